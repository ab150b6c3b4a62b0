/*
 * Answers only the getProcessInstancesNames operation; any other operation returns at once with no
 * out message. The request payload is read into a GetProcessInstancesNames object through
 * SOAJAXBContext. Its process QName is then passed to the component's BPELComponentBehaviour, and
 * the returned instance names are sent back in a GetProcessInstancesNamesResponse as the out
 * message.
 */
package com.sellefen.easyesb.viper.behaviour.observation.impl;

import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easyesb.component.bpel.api.BPELComponent;
import com.sellefen.easyesb.component.bpel.api.BPELComponentBehaviour;
import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.Behaviour;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.util.MessageUtil;
import com.sellefen.easyviper.administration.GetProcessInstancesNames;
import com.sellefen.easyviper.administration.GetProcessInstancesNamesResponse;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

/**
 * Answers the observation requests made to the BPEL component, such as the names of a process's instances.
 */
public class ViperComponentObservationBehaviourImpl implements Behaviour {

	/**
	 * Compared as QName.toString(), the "{namespace}localPart" form, so the exchange operation
	 * must use that exact form.
	 */
	private static final String GET_PROCESS_INSTANCES_NAMES = new QName("http://sellefen.com/easyviper/observation", "getProcessInstancesNames").toString();

	private final BPELComponent component;

	public ViperComponentObservationBehaviourImpl(BPELComponent component) {
		this.component = component;
	}

	public void execute(Exchange exchange) throws ESBException {
		if (!GET_PROCESS_INSTANCES_NAMES.equals(exchange.getOperation())) {
			return;
		}
		try {
			SOAJAXBContext context = SOAJAXBContext.getInstance();
			// Reads the payload Document into a GetProcessInstancesNames object.
			GetProcessInstancesNames request = context.marshallAnyType(exchange.getMessageIn().getBody().getPayload(), GetProcessInstancesNames.class);
			GetProcessInstancesNamesResponse response = new GetProcessInstancesNamesResponse();
			// The instance names go into the response's processDefinitionName list; a process that
			// the behaviour does not know adds whatever list it returns for that name.
			response.getProcessDefinitionName().addAll(component.findBehaviour(BPELComponentBehaviour.class).getProcessInstancesNames(request.getProcessDefinitionNameDataModel()));
			MessageUtil.getInstance().createOutMessage(exchange, context.unmarshallAnyElement(response));
		} catch (JAXBException e) {
			// Only JAXB failures are wrapped here; any runtime exception from the lookup passes
			// through unchanged.
			throw new ESBException(e);
		}
	}
}
