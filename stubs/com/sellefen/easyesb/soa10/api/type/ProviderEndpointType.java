// Stand-in.
package com.sellefen.easyesb.soa10.api.type;

import javax.xml.namespace.QName;

public class ProviderEndpointType {
	private final QName service;
	private final QName name;
	public ProviderEndpointType(QName service, QName name) {
		this.service = service;
		this.name = name;
	}
	public QName getService() { return service; }
	public QName getName() { return name; }
}
