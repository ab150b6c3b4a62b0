// Stand-in.
package com.sellefen.easyesb.soa.impl.config;

import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.endpoint.external.ExternalServer;

public class ConfigurationImpl extends Configuration {
	public ConfigurationImpl(boolean withExplorer, String registryHost, int registryPort, ExternalServer[] servers) {}
}
