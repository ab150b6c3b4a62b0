// Stand-in.
package com.sellefen.easyesb.exchange10.api.type;

public enum PatternType { IN_ONLY, IN_OUT }
