package com.calriza.freevpn.Util;

/**
 * The "Status" values of the VPN service's "MESSAGE" broadcasts, and the label for a lost
 * connection.
 */
public class AttibuteValue {

    public static final String VALUE_LEVEL_CONNECTED = "CONNECTED";
    public static final String VALUE_LEVEL_NOT_CONNECTED = "NOTCONNECTED";
    public static final String VALUE_NO_PROCCESS_RUNNING = "NOPROCESS";
    public static final String VALUE_CONNECTION_LOST = "Connection lost";
}
