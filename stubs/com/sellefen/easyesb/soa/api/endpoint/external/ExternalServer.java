// Stand-in.
package com.sellefen.easyesb.soa.api.endpoint.external;

public interface ExternalServer {}
