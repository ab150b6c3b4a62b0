// Stand-in.
package com.sellefen.easyesb.exchange10.api.element;

public class Message {
	private Body body;
	public Body getBody() { return body; }
	public void setBody(Body body) { this.body = body; }
}
