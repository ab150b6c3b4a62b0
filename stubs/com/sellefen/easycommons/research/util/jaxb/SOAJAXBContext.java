// Stand-in.
package com.sellefen.easycommons.research.util.jaxb;

import javax.xml.bind.*;
import javax.xml.transform.dom.DOMResult;
import org.w3c.dom.Document;

public class SOAJAXBContext {
	public static SOAJAXBContext getInstance() { return new SOAJAXBContext(); }
	public Document unmarshallAnyElement(Object element) throws JAXBException {
		DOMResult result = new DOMResult();
		JAXBContext.newInstance(element.getClass()).createMarshaller().marshal(element, result);
		return (Document) result.getNode();
	}
	public <T> T marshallAnyType(Document document, Class<T> type) throws JAXBException {
		return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(document, type).getValue();
	}
}
