// Stand-in.
package com.sellefen.easyesb.soa.api.util;

import com.sellefen.easyesb.exchange10.api.element.*;
import org.w3c.dom.Document;

public class MessageUtil {
	public static MessageUtil getInstance() { return new MessageUtil(); }
	public void createInMessageStructure(Exchange exchange) {
		MessageIn message = new MessageIn();
		message.setBody(new Body());
		exchange.setMessageIn(message);
	}
	public void createOutMessage(Exchange exchange, Document payload) {
		Message message = new Message();
		message.setBody(new Body());
		message.getBody().setPayload(payload);
		exchange.setMessageOut(message);
	}
}
