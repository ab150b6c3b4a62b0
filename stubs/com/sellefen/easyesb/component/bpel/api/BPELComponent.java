// Stand-in.
package com.sellefen.easyesb.component.bpel.api;

import com.sellefen.easyesb.soa.api.BusPart;

public class BPELComponent extends BusPart {}
