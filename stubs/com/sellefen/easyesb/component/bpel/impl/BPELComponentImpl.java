// Stand-in.
package com.sellefen.easyesb.component.bpel.impl;

import com.sellefen.easyesb.component.bpel.api.BPELComponent;

public class BPELComponentImpl extends BPELComponent {}
