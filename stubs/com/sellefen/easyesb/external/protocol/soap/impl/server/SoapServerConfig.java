// Stand-in.
package com.sellefen.easyesb.external.protocol.soap.impl.server;

public class SoapServerConfig {
	public SoapServerConfig(int port) {}
}
