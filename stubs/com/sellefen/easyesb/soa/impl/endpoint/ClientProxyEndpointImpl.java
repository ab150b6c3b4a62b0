// Stand-in.
package com.sellefen.easyesb.soa.impl.endpoint;

import com.sellefen.easyesb.soa.api.endpoint.ClientProxyEndpoint;

public class ClientProxyEndpointImpl extends ClientProxyEndpoint {}
