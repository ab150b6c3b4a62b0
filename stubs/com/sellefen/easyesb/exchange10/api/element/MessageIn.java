// Stand-in.
package com.sellefen.easyesb.exchange10.api.element;

public class MessageIn extends Message {}
