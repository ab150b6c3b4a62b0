// Stand-in.
package com.sellefen.easyesb.soa.api;

import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.node.Node;
import java.util.*;
import javax.xml.namespace.QName;

public abstract class BusPart {
	private final List<Behaviour> behaviours = new ArrayList<>();
	QName name;
	Node node;
	public static <P extends BusPart> P create(Class<P> type, QName name, Node node) throws ESBException {
		try {
			P part = type.newInstance();
			part.name = name;
			part.node = node;
			return part;
		} catch (ReflectiveOperationException e) {
			throw new ESBException(e);
		}
	}
	public QName getQName() { return name; }
	public Node getNode() { return node; }
	public void addBehaviourClass(Class<? extends Behaviour> type) throws ESBException {
		try {
			behaviours.add((Behaviour) type.getConstructors()[0].newInstance(this));
		} catch (ReflectiveOperationException e) {
			throw new ESBException(e);
		}
	}
	public <B> B findBehaviour(Class<B> type) {
		if (type.isInstance(this)) return type.cast(this);
		for (Behaviour behaviour : behaviours) if (type.isInstance(behaviour)) return type.cast(behaviour);
		return null;
	}
	public void execute(Exchange exchange) throws ESBException {
		for (Behaviour behaviour : behaviours) behaviour.execute(exchange);
	}
}
