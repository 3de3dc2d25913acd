package com.calriza.freevpn.Util;

import com.calriza.api.Api.ApiServiceCreate;
import com.calriza.api.Model.ServerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * State that the screens share for as long as the process lives.
 */
public class Constant {

    /** The chosen server's id, -1 while none is chosen. */
    public static int SERVERID = -1;
    /** The chosen server's place name, as TextExtractor gives it. */
    public static String SERVERNAME = "";
    /** true for the night theme, false for the day theme. */
    public static boolean MODE_STATUS = false;
    /** The page PrivacyActivity shows: 1 the privacy policy, else the terms of use. */
    public static int UrlID = 1;
    public static boolean VpnConnectStd = false;
    public static boolean VpnDisconnect = false;
    public static boolean VpnDisconnectList = false;
    public static List<ServerModel> serverModels = new ArrayList<>();

    public static final String PrivacyURL = ApiServiceCreate.BASE_URL + "privacy";
    public static final String UseURL = ApiServiceCreate.BASE_URL + "terms";

    public static final String CONST_JOKER = "?";
    public static final String CONST_EQUAL = "=";
    public static final String CONST_AND = "&";
}
