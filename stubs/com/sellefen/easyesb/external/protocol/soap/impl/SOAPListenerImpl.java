// Stand-in.
package com.sellefen.easyesb.external.protocol.soap.impl;

import com.sellefen.easyesb.external.protocol.soap.impl.server.SoapServer;
import com.sellefen.easyesb.soa.api.endpoint.ClientProxyEndpoint;

public class SOAPListenerImpl {
	public SOAPListenerImpl(ClientProxyEndpoint endpoint, SoapServer server) {}
}
