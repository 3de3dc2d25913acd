package com.calriza.freevpn.Util;

/**
 * The user's subscription, as PremiumActivity last found it.
 */
public class Premium {

    public static boolean IS_PREMIUM = false;
    public static String PREMIUM_START_DATE = "";
    public static String PREMIUM_EXPIRE_DATE = "";
    public static String TAX_ID = "";
    public static boolean IS_CHECKED = false;
}
