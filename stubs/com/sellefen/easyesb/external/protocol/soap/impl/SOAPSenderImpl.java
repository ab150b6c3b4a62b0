// Stand-in.
package com.sellefen.easyesb.external.protocol.soap.impl;

import com.sellefen.easyesb.transporter.api.transport.TransportException;
import javax.xml.soap.*;
import org.w3c.dom.Document;

public class SOAPSenderImpl {
	public Document send(String address, Document payload) throws TransportException {
		try {
			SOAPMessage request = MessageFactory.newInstance().createMessage();
			request.getSOAPBody().addDocument(payload);
			SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
			SOAPMessage response = connection.call(request, address);
			connection.close();
			return response == null ? null : response.getSOAPBody().extractContentAsDocument();
		} catch (SOAPException e) {
			throw new TransportException(e);
		}
	}
}
