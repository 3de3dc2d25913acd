package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

/**
 * Stand-in for the OpenVPN for Android library's entry point, which no registry serves.
 */
public class OpenVpnApi {

    private static final Pattern REMOTE = Pattern.compile("(?m)^\\s*remote\\s+(\\S+)\\s+(\\d+)");

    /**
     * Reads the config's remote host and port, keeps the profile and starts the VPN service with
     * it. A config without a remote is refused.
     */
    public static void startVpn(Context context, String inlineConfig, String username, String password) throws IOException {
        Matcher remote = REMOTE.matcher(inlineConfig == null ? "" : inlineConfig);
        if (!remote.find()) {
            throw new IOException("The config names no remote");
        }
        ProfileManager.setConnectedVpnProfile(new String[]{remote.group(1), remote.group(2), username, password});
        context.startService(new Intent(context, OpenVPNService.class));
    }
}
