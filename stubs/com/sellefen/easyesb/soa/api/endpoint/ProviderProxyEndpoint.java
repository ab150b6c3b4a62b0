// Stand-in.
package com.sellefen.easyesb.soa.api.endpoint;

import com.sellefen.easyesb.external.protocol.soap.impl.SOAPSenderImpl;
import com.sellefen.easyesb.soa.api.BusPart;
import java.net.URI;
import java.util.*;

public class ProviderProxyEndpoint extends BusPart {
	private final Map<String, SOAPSenderImpl> externalSenders = new HashMap<>();
	private String externalAddress;
	public String getExternalAddress() { return externalAddress; }
	public void setExternalAddress(String externalAddress) { this.externalAddress = externalAddress; }
	public void setWSDLDescriptionAddress(URI address) {}
	public Map<String, SOAPSenderImpl> getExternalSenders() { return externalSenders; }
}
