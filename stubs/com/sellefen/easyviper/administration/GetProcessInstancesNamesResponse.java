// Stand-in.
package com.sellefen.easyviper.administration;

import java.util.*;
import javax.xml.bind.annotation.*;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetProcessInstancesNamesResponse {
	private List<String> processDefinitionName = new ArrayList<>();
	public List<String> getProcessDefinitionName() { return processDefinitionName; }
}
