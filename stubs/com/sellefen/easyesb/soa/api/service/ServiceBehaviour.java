// Stand-in.
package com.sellefen.easyesb.soa.api.service;

import com.sellefen.easyesb.soa.api.*;
import com.sellefen.easyesb.soa10.api.element.EndpointInitialContext;

public interface ServiceBehaviour {
	BusPart createProviderEndpoint(String name, Class<? extends BusPart> type, EndpointInitialContext context) throws ESBException;
}
