// Stand-in.
package com.sellefen.easyesb.component.bpel.api;

import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa10.api.type.ProviderEndpointType;
import java.net.URL;
import java.util.List;
import javax.xml.namespace.QName;
import org.w3c.dom.Element;

public interface BPELComponentBehaviour {
	List<ProviderEndpointType> store(URL url) throws ESBException;
	List<String> getProcessInstancesNames(QName processName);
	void addActivityListener(ActivityListener listener);
	interface ActivityListener {
		void activityChanged(String instance, Element activity, String state) throws ESBException;
	}
}
