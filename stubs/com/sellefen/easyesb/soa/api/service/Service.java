// Stand-in.
package com.sellefen.easyesb.soa.api.service;

import com.sellefen.easyesb.soa.api.*;
import com.sellefen.easyesb.soa10.api.element.EndpointInitialContext;
import javax.xml.namespace.QName;

public class Service extends BusPart implements ServiceBehaviour {
	public BusPart createProviderEndpoint(String name, Class<? extends BusPart> type, EndpointInitialContext context) throws ESBException {
		BusPart endpoint = create(type, new QName(getQName().getNamespaceURI(), name), getNode());
		getNode().register(endpoint.getQName(), endpoint);
		return endpoint;
	}
}
