// Stand-in.
package com.sellefen.easyesb.transporter.api.transport;

import com.sellefen.easyesb.soa.api.ESBException;

public class TransportException extends ESBException {
	public TransportException(Throwable cause) { super(cause); }
}
