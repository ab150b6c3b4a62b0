// Stand-in.
package com.sellefen.easyesb.exchange10.api.element;

import org.w3c.dom.Document;

public class Body {
	private Document payload;
	public Document getPayload() { return payload; }
	public void setPayload(Document payload) { this.payload = payload; }
}
