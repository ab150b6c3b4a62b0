// Stand-in.
package com.sellefen.easyesb.soa.impl.endpoint;

import com.sellefen.easyesb.soa.api.endpoint.ProviderProxyEndpoint;

public class ProviderProxyEndpointImpl extends ProviderProxyEndpoint {}
