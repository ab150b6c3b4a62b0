// Stand-in.
package com.sellefen.easyesb.soa.impl.service;

import com.sellefen.easyesb.soa.api.service.Service;

public class BusinessServiceImpl extends Service {}
