package com.sellefen.easyesb.viper.behaviour.command.impl;

import com.sellefen.easyesb.component.bpel.api.BPELComponent;
import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.soa.api.Behaviour;

/**
 * Command behaviour of the BPEL component; no command operation is named, so it leaves every exchange alone.
 */
public class ViperComponentCommandBehaviourImpl implements Behaviour {

	public ViperComponentCommandBehaviourImpl(BPELComponent component) {
	}

	public void execute(Exchange exchange) {
	}
}
