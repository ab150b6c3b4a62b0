// Stand-in.
package com.sellefen.easyesb.technical.service.registry;

public class RegistryServiceImpl {}
