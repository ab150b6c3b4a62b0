// Stand-in.
package com.sellefen.easyesb.soa;

import com.sellefen.easyesb.soa.api.ESBKernelFactory;
import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.node.Node;
import javax.xml.namespace.QName;

public class ESBKernelFactoryImpl implements ESBKernelFactory {
	public Node createNode(QName name, Configuration configuration) { return new Node(); }
}
