// Stand-in.
package com.sellefen.easyesb.soa10.api.element;

public class EndpointInitialContext {
	public void setNumberOfThreads(int numberOfThreads) {}
}
