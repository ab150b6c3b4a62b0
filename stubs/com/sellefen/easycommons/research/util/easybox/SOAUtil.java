// Stand-in.
package com.sellefen.easycommons.research.util.easybox;

public class SOAUtil {
	public static SOAUtil getInstance() { return new SOAUtil(); }
	public SOAUtil getXmlContext(Object framework) { return this; }
	public SOAUtil getXmlObjectFactory() { return this; }
	public <T> T create(Class<T> type) throws ReflectiveOperationException { return type.newInstance(); }
}
