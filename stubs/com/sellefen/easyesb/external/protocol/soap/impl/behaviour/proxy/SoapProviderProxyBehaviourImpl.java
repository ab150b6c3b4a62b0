// Stand-in.
package com.sellefen.easyesb.external.protocol.soap.impl.behaviour.proxy;

import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.*;
import com.sellefen.easyesb.soa.api.endpoint.ProviderProxyEndpoint;
import com.sellefen.easyesb.soa.api.util.MessageUtil;

public class SoapProviderProxyBehaviourImpl implements Behaviour {
	private final ProviderProxyEndpoint endpoint;
	public SoapProviderProxyBehaviourImpl(ProviderProxyEndpoint endpoint) { this.endpoint = endpoint; }
	public void execute(Exchange exchange) throws ESBException {
		MessageUtil.getInstance().createOutMessage(exchange, endpoint.getExternalSenders().get("soap").send(endpoint.getExternalAddress(), exchange.getMessageIn().getBody().getPayload()));
	}
}
