// Stand-in.
package com.sellefen.easyviper.administration;

import javax.xml.bind.annotation.*;
import javax.xml.namespace.QName;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetProcessInstancesNames {
	private QName processDefinitionNameDataModel;
	public QName getProcessDefinitionNameDataModel() { return processDefinitionNameDataModel; }
	public void setProcessDefinitionNameDataModel(QName processDefinitionNameDataModel) { this.processDefinitionNameDataModel = processDefinitionNameDataModel; }
}
