// Stand-in.
package com.sellefen.easyesb.soa.api.component;

import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.service.Service;
import javax.xml.namespace.QName;

public interface ComponentBehaviour {
	Service createService(QName name, Class<? extends Service> type) throws ESBException;
}
