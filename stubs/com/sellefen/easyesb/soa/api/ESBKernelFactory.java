// Stand-in.
package com.sellefen.easyesb.soa.api;

import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.node.Node;
import javax.xml.namespace.QName;

public interface ESBKernelFactory {
	Node createNode(QName name, Configuration configuration) throws ESBException;
}
