// Stand-in.
package com.sellefen.easyesb.component.bpel.impl;

import com.sellefen.easycommons.xml.DocumentBuilders;
import com.sellefen.easyesb.component.bpel.api.*;
import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.*;
import com.sellefen.easyesb.soa.api.util.MessageUtil;
import com.sellefen.easyesb.soa10.api.type.ProviderEndpointType;
import java.net.URL;
import java.util.*;
import javax.xml.namespace.QName;
import org.w3c.dom.*;

public class BPELComponentBehaviourImpl implements BPELComponentBehaviour, Behaviour {
	private final List<ActivityListener> listeners = new ArrayList<>();
	private final Map<QName, Element> processes = new HashMap<>();
	private final Map<QName, List<String>> instances = new HashMap<>();
	private final BPELComponent component;
	public BPELComponentBehaviourImpl(BPELComponent component) { this.component = component; }
	public List<ProviderEndpointType> store(URL url) throws ESBException {
		Element process;
		try {
			process = DocumentBuilders.takeDocumentBuilder().parse(url.toString()).getDocumentElement();
		} catch (Exception e) {
			throw new ESBException(e);
		}
		String ns = process.getAttribute("targetNamespace"), name = process.getAttribute("name");
		QName endpoint = new QName(ns, name + "ServiceEndpoint");
		processes.put(endpoint, process);
		instances.put(new QName(ns, name), new ArrayList<>(Collections.singletonList(name + "-1")));
		component.getNode().register(endpoint, component);
		return Collections.singletonList(new ProviderEndpointType(new QName(ns, name + "Service"), endpoint));
	}
	public List<String> getProcessInstancesNames(QName processName) {
		return new ArrayList<>(instances.getOrDefault(processName, Collections.emptyList()));
	}
	public void addActivityListener(ActivityListener listener) { listeners.add(listener); }
	public void execute(Exchange exchange) throws ESBException {
		Element process = processes.get(exchange.getDestination());
		if (process == null) return;
		String name = process.getAttribute("name");
		List<String> names = instances.get(new QName(process.getAttribute("targetNamespace"), name));
		String instance = names.get(names.size() - 1);
		names.add(name + "-" + (names.size() + 1));
		run(instance, process, exchange);
	}
	private void run(String instance, Element activity, Exchange exchange) throws ESBException {
		for (ActivityListener listener : listeners) listener.activityChanged(instance, activity, "started");
		if ("reply".equals(activity.getLocalName())) MessageUtil.getInstance().createOutMessage(exchange, exchange.getMessageIn().getBody().getPayload());
		for (Node child = activity.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element) run(instance, (Element) child, exchange);
		for (ActivityListener listener : listeners) listener.activityChanged(instance, activity, "ended");
	}
}
