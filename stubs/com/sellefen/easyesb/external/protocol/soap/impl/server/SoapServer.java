// Stand-in.
package com.sellefen.easyesb.external.protocol.soap.impl.server;

import com.sellefen.easyesb.soa.api.endpoint.external.ExternalServer;

public class SoapServer implements ExternalServer {
	public SoapServer(SoapServerConfig config) {}
	public void stop() {}
}
