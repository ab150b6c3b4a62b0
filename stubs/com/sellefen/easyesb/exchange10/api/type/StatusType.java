// Stand-in.
package com.sellefen.easyesb.exchange10.api.type;

public enum StatusType { ACTIVE }
