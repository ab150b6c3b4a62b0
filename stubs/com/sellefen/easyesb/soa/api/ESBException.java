// Stand-in.
package com.sellefen.easyesb.soa.api;

public class ESBException extends Exception {
	public ESBException(Throwable cause) { super(cause); }
}
