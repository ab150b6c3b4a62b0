/*
 * Handles Subscribe exchanges by reading the consumer's WS-Addressing Address from the request,
 * storing its service namespace and endpoint name under a fresh UUID, and replying with a
 * SubscribeResponse that carries that id and the current time. The constructor registers this
 * object as an activity listener on the component's BPELComponentBehaviour, so that behaviour has
 * to be findable when this one is created. Each activityChanged call then sends one in-only Notify
 * exchange through the component's node to every stored consumer. The consumers map is the state
 * shared by both paths, and it is a ConcurrentHashMap so that iterating it never fails on a
 * subscribe made at the same time.
 */
package com.sellefen.easyesb.viper.behaviour.notification.impl;

import com.sellefen.easycommons.xml.DocumentBuilders;
import com.sellefen.easyesb.component.bpel.api.BPELComponent;
import com.sellefen.easyesb.component.bpel.api.BPELComponentBehaviour;
import com.sellefen.easyesb.component.bpel.api.BPELComponentBehaviour.ActivityListener;
import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.exchange10.api.type.PatternType;
import com.sellefen.easyesb.soa.api.Behaviour;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.util.MessageUtil;

import java.io.StringReader;
import java.time.OffsetDateTime;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Subscribes notification consumers and sends them a Notify each time an activity of a process instance starts or ends.
 */
public class ViperComponentNotificationBehaviourImpl implements Behaviour, ActivityListener {

	/**
	 * The operation name is compared as QName.toString(), the "{namespace}localPart" form, so the
	 * exchange operation has to use that exact form to match.
	 */
	private static final String SUBSCRIBE = new QName("http://sellefen.com/easyviper/notification", "Subscribe").toString();

	/**
	 * Format template with two placeholders: the subscription id first, then the current time; the
	 * reference address is fixed text and is not taken from the request.
	 */
	private static final String SUBSCRIBE_RESPONSE = "<wsnt:SubscribeResponse xmlns:wsnt=\"http://docs.oasis-open.org/wsn/b-2\"><wsnt:SubscriptionReference>"
			+ "<wsa:Address xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">http://petalslink.com/easyviper/NotificationService/::SubscriptionService@SubscriptionEndpoint</wsa:Address>"
			+ "<wsa:ReferenceParameters xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"><rpimpl:SubscriptionId xmlns:rpimpl=\"http://www.sellefen.com/wsstar/wsnb/ws-resource\">%s</rpimpl:SubscriptionId></wsa:ReferenceParameters>"
			+ "</wsnt:SubscriptionReference><wsnt:CurrentTime>%s</wsnt:CurrentTime>"
			+ "<wsnt:TerminationTime xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/></wsnt:SubscribeResponse>";

	/**
	 * Four placeholders, in order: process name, instance, activity name and state. The values are
	 * inserted without XML escaping, so they must contain no quote, < or &, or parse throws
	 * ESBException.
	 */
	private static final String NOTIFY = "<wsnt:Notify xmlns:wsnt=\"http://docs.oasis-open.org/wsn/b-2\"><wsnt:NotificationMessage><wsnt:Message>"
			+ "<activity process=\"%s\" instance=\"%s\" name=\"%s\" state=\"%s\"/></wsnt:Message></wsnt:NotificationMessage></wsnt:Notify>";

	/**
	 * Maps a subscription id to the consumer's QName (service namespace and endpoint name);
	 * entries are only ever added.
	 */
	private final Map<String, QName> consumers = new ConcurrentHashMap<>();

	private final BPELComponent component;

	public ViperComponentNotificationBehaviourImpl(BPELComponent component) {
		this.component = component;
		component.findBehaviour(BPELComponentBehaviour.class).addActivityListener(this);
	}

	/**
	 * Any operation other than Subscribe returns at once, leaving the exchange without an out
	 * message.
	 */
	public void execute(Exchange exchange) throws ESBException {
		if (!SUBSCRIBE.equals(exchange.getOperation())) {
			return;
		}
		// The consumer is named namespace::service@endpoint.
		String address = exchange.getMessageIn().getBody().getPayload().getElementsByTagNameNS("http://www.w3.org/2005/08/addressing", "Address").item(0).getTextContent().trim();
		String id = UUID.randomUUID().toString();
		// For the address "urn:demo::ConsumerService@ConsumerEndpoint", the namespace is
		// "urn:demo" and the local part is "ConsumerEndpoint"; the service name between "::" and
		// "@" is dropped. Without "::", indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException, which is not wrapped in ESBException. Without "@",
		// lastIndexOf gives -1, so the local part is the whole address.
		consumers.put(id, new QName(address.substring(0, address.indexOf("::")), address.substring(address.lastIndexOf('@') + 1)));
		// OffsetDateTime.toString gives ISO-8601 text with the zone offset, which goes into
		// CurrentTime.
		MessageUtil.getInstance().createOutMessage(exchange, parse(String.format(SUBSCRIBE_RESPONSE, id, OffsetDateTime.now())));
	}

	public void activityChanged(String instance, Element activity, String state) throws ESBException {
		// The process name comes from the name attribute of the root element of the activity's own
		// document, so the activity must belong to the process definition's document.
		String process = activity.getOwnerDocument().getDocumentElement().getAttribute("name");
		// With no consumers nothing is sent. An ESBException from send for one consumer propagates
		// and skips the consumers after it.
		for (QName consumer : consumers.values()) {
			Exchange exchange = new Exchange();
			exchange.setDestination(consumer);
			exchange.setPattern(PatternType.IN_ONLY);
			MessageUtil.getInstance().createInMessageStructure(exchange);
			// Each consumer gets its own exchange and its own freshly parsed payload, so no
			// Document is shared between messages.
			exchange.getMessageIn().getBody().setPayload(parse(String.format(NOTIFY, process, instance, activity.getLocalName(), state)));
			component.getNode().send(exchange);
		}
	}

	/**
	 * Every failure, including a parser that cannot be obtained, comes out as an ESBException
	 * wrapping the cause.
	 */
	private static Document parse(String xml) throws ESBException {
		DocumentBuilder builder = null;
		try {
			builder = DocumentBuilders.takeDocumentBuilder();
			return builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new ESBException(e);
		} finally {
			// Runs on every path, so builder is still null here when takeDocumentBuilder itself
			// threw.
			DocumentBuilders.releaseDocumentBuilder(builder);
		}
	}
}
