// Stand-in.
package com.sellefen.easyesb.soa.api;

import com.sellefen.easyesb.exchange10.api.element.Exchange;

public interface Behaviour {
	void execute(Exchange exchange) throws ESBException;
}
