// Stand-in.
package com.sellefen.easyesb.soa.api.config;

public class Configuration {
	public void setRegistryServiceClass(Class<?> type) {}
	public void setRegistryServiceBehaviourClass(Class<?> type) {}
}
