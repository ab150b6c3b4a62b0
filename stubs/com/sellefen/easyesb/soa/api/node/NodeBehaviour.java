// Stand-in.
package com.sellefen.easyesb.soa.api.node;

import com.sellefen.easyesb.soa.api.*;
import com.sellefen.easyesb.soa.api.component.ComponentBehaviour;
import com.sellefen.easyesb.soa.api.endpoint.ClientEndpoint;
import com.sellefen.easyesb.soa10.api.element.EndpointInitialContext;
import javax.xml.namespace.QName;

public interface NodeBehaviour extends ComponentBehaviour {
	BusPart createComponent(QName name, Class<? extends BusPart> type) throws ESBException;
	ClientEndpoint createClientEndpoint(QName name, Class<? extends ClientEndpoint> type, Class<? extends Behaviour> behaviour, EndpointInitialContext context) throws ESBException;
}
