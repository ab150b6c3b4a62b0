// Stand-in.
package com.sellefen.easyesb.exchange10.api.element;

import com.sellefen.easyesb.exchange10.api.type.*;
import javax.xml.namespace.QName;

public class Exchange {
	private QName destination;
	private String operation;
	private MessageIn messageIn;
	private Message messageOut;
	public QName getDestination() { return destination; }
	public void setDestination(QName destination) { this.destination = destination; }
	public String getOperation() { return operation; }
	public void setOperation(String operation) { this.operation = operation; }
	public MessageIn getMessageIn() { return messageIn; }
	public void setMessageIn(MessageIn messageIn) { this.messageIn = messageIn; }
	public Message getMessageOut() { return messageOut; }
	public void setMessageOut(Message messageOut) { this.messageOut = messageOut; }
	public void setPattern(PatternType pattern) {}
	public void setStatus(StatusType status) {}
	public void setInterfaceName(QName interfaceName) {}
}
