// Stand-in.
package com.sellefen.easyesb.soa.impl.endpoint.behaviour.specific;

import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.Behaviour;
import com.sellefen.easyesb.soa.api.endpoint.ClientEndpoint;

public class ClientProxyBehaviourImpl implements Behaviour {
	public ClientProxyBehaviourImpl(ClientEndpoint endpoint) {}
	public void execute(Exchange exchange) {}
}
