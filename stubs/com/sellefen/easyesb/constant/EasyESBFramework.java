// Stand-in.
package com.sellefen.easyesb.constant;

public class EasyESBFramework {
	private static final EasyESBFramework INSTANCE = new EasyESBFramework();
	public static EasyESBFramework getInstance() { return INSTANCE; }
}
