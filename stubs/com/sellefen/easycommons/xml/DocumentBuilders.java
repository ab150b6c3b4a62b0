// Stand-in.
package com.sellefen.easycommons.xml;

import javax.xml.parsers.*;

public class DocumentBuilders {
	public static DocumentBuilder takeDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}
	public static void releaseDocumentBuilder(DocumentBuilder builder) {}
}
