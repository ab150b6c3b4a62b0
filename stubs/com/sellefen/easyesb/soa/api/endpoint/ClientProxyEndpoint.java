// Stand-in.
package com.sellefen.easyesb.soa.api.endpoint;

import java.util.*;
import javax.xml.namespace.QName;

public class ClientProxyEndpoint extends ClientEndpoint {
	private final Map<String, Object> externalListeners = new HashMap<>();
	public void setProviderServiceName(QName name) {}
	public void setProviderEndpointName(QName name) {}
	public Map<String, Object> getExternalListeners() { return externalListeners; }
}
