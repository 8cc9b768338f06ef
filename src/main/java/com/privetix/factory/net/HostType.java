/*
 * Integer identifiers, one to four, used to select a network host.
 */
package com.privetix.factory.net;

public class HostType {

     public static final int GRE_WORDS = 1;

     public static final int LOGIN_HOST = 2;

     public static final int ORDER_HOST = 3;

     public static final int GRE = 4;

}
