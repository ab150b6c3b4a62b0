// Stand-in.
package com.sellefen.easyesb.soa.api.endpoint;

import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.*;

public class ClientEndpoint extends BusPart {
	public Exchange createExchange() { return new Exchange(); }
	public Exchange sendSync(Exchange exchange, long timeout) throws ESBException {
		execute(exchange);
		getNode().send(exchange);
		return exchange;
	}
}
