package de.blinkt.openvpn.core;

import android.content.Context;

/**
 * Stand-in for the OpenVPN for Android library's profile store: keeps the profile that the VPN
 * service runs. Forgetting it does not end a running connection: the service's management does.
 */
public class ProfileManager {

    private static String[] connectedProfile;

    /** Keeps a profile: remote host, remote port, username and password. */
    public static synchronized void setConnectedVpnProfile(String[] profile) {
        connectedProfile = profile;
    }

    public static synchronized String[] getConnectedVpnProfile() {
        return connectedProfile;
    }

    public static synchronized void setConntectedVpnProfileDisconnected(Context context) {
        connectedProfile = null;
    }
}
