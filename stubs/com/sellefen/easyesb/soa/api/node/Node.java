// Stand-in.
package com.sellefen.easyesb.soa.api.node;

import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.*;
import com.sellefen.easyesb.soa.api.endpoint.ClientEndpoint;
import com.sellefen.easyesb.soa.api.service.Service;
import com.sellefen.easyesb.soa10.api.element.EndpointInitialContext;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import java.util.*;
import javax.xml.namespace.QName;

public class Node implements NodeBehaviour {
	private final Map<QName, BusPart> parts = new HashMap<>();
	public <B> B findBehaviour(Class<B> type) { return type.cast(this); }
	public BusPart createComponent(QName name, Class<? extends BusPart> type) throws ESBException {
		BusPart component = BusPart.create(type, name, this);
		register(name, component);
		return component;
	}
	public ClientEndpoint createClientEndpoint(QName name, Class<? extends ClientEndpoint> type, Class<? extends Behaviour> behaviour, EndpointInitialContext context) throws ESBException {
		ClientEndpoint endpoint = BusPart.create(type, name, this);
		endpoint.addBehaviourClass(behaviour);
		return endpoint;
	}
	public Service createService(QName name, Class<? extends Service> type) throws ESBException {
		return BusPart.create(type, name, this);
	}
	public void register(QName name, BusPart part) { parts.put(name, part); }
	public void send(Exchange exchange) throws ESBException {
		BusPart part = parts.get(exchange.getDestination());
		if (part == null) throw new ESBException(new IllegalArgumentException("No part at " + exchange.getDestination()));
		part.execute(exchange);
	}
	public void stop() throws TransportException {}
}
