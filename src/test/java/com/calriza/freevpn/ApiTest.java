package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.SplashActivity;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.TextExtractor;

import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ApiTest extends AndroidPart {

    /** Stops the backend; the next test starts another. */
    private void stopBackend() throws IOException {
        backend.stop();
        backend = null;
    }

    /** Answers in the backend's place: grants access, with a config file URL, and the rest HTTP 503. */
    private HttpServer failingBackend() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        byte[] access = ("{\"status\":true,\"messages\":\"\",\"data\":{\"auth\":{\"config_file\":"
                + "\"http://localhost:8080/config/1\",\"username\":\"u1\",\"password\":\"p\"}}}").getBytes(StandardCharsets.UTF_8);
        failing.createContext("/", exchange -> {
            boolean granted = exchange.getRequestURI().getPath().equals("/access");
            // A length of -1 tells HttpServer there is no body, so the 503 answers are empty.
            exchange.sendResponseHeaders(granted ? 200 : 503, granted ? access.length : -1);
            if (granted) {
                exchange.getResponseBody().write(access);
            }
            exchange.close();
        });
        failing.start();
        return failing;
    }

    /**
     * Connects to server 1 from a fresh dashboard and returns the button's label once it leaves
     * "Connecting…", waiting up to a minute of app time.
     */
    private String connectOnce() {
        Constant.SERVERID = 1;
        Constant.SERVERNAME = "New York.";
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dashboard, R.id.buttonConnect);
        TextView button = dashboard.findViewById(R.id.buttonConnected);
        waitUntil(() -> !button.getText().toString().equals("Connecting…"));
        return button.getText().toString();
    }

    @Test
    public void splashFillsTheServerListFromTheBackend() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> Constant.serverModels.size() == 3);
        assertEquals("01 - New York.", Constant.serverModels.get(0).getLocation());
        assertTrue(Constant.serverModels.get(0).isAllow_free());
        assertTrue(!Constant.serverModels.get(2).isAllow_free());
    }

    @Test
    public void anHttpErrorLeavesTheServerListAsItWas() throws IOException {
        stopBackend();
        HttpServer failing = failingBackend();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // There is no condition to wait for, so this runs a second of app time and then checks
            // that the list stayed empty.
            run(1000);
            assertTrue(Constant.serverModels.isEmpty());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void connectFetchesAccessAndConfigAndStartsTheVpnWithThem() {
        Constant.SERVERID = 2;
        Constant.SERVERNAME = "London.";
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dashboard, R.id.buttonConnect);
        // The stored profile reflects the config and credentials fetched for server 2, as its
        // first four entries show.
        waitUntil(() -> ProfileManager.getConnectedVpnProfile() != null);
        String[] profile = ProfileManager.getConnectedVpnProfile();
        assertEquals("localhost", profile[0]);
        assertEquals("1194", profile[1]);
        assertTrue(profile[2], profile[2].startsWith("u2-"));
        assertTrue(profile[3].length() > 0);
    }

    @Test
    public void anUnknownServerToastsTheBackendsMessage() {
        Constant.SERVERID = 99;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dashboard, R.id.buttonConnect);
        // The toast carries the backend's message for the unknown id, and no profile is stored.
        waitUntil(() -> "Unknown server 99".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ProfileManager.getConnectedVpnProfile());
    }

    @Test
    public void aConnectThatFailsBeforeTheVpnStartsEndsNotConnected() throws IOException {
        stopBackend();
        // Nothing answers, so the access request fails.
        assertEquals("Not connected", connectOnce());
        // The second attempt fails at a later stage, after access is granted, and the label must
        // still return to "Not connected".
        HttpServer failing = failingBackend();
        try {
            // Access is granted, and the config file download answers 503.
            assertEquals("Not connected", connectOnce());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void placeNamesKeepLettersSpacesAndDotsAndAreStableWhenExtractedAgain() {
        assertEquals("New York.", TextExtractor.extractExpextedText("01 - New York."));
        assertEquals("New York.", TextExtractor.extractExpextedText(TextExtractor.extractExpextedText("01 - New York.")));
        // Digits, brackets and the trailing space are removed, while letters such as ı and ş stay,
        // because \p{L} matches any Unicode letter.
        assertEquals("Kırşehir", TextExtractor.extractExpextedText("(7) Kırşehir "));
    }
}
