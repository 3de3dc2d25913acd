package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.SplashActivity;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.TextExtractor;

import de.blinkt.openvpn.core.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiTest extends AndroidPart {

    @Test
    public void splashFillsTheServerListFromTheBackend() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> Constant.serverModels.size() == 3);
        assertEquals("01 - New York.", Constant.serverModels.get(0).getLocation());
        assertTrue(Constant.serverModels.get(0).isAllow_free());
        assertTrue(!Constant.serverModels.get(2).isAllow_free());
    }

    @Test
    public void connectFetchesAccessAndConfigAndStartsTheVpnWithThem() {
        Constant.SERVERID = 2;
        Constant.SERVERNAME = "London.";
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dashboard, R.id.buttonConnect);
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
        waitUntil(() -> "Unknown server 99".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ProfileManager.getConnectedVpnProfile());
    }

    @Test
    public void placeNamesKeepLettersSpacesAndDotsAndAreStableWhenExtractedAgain() {
        assertEquals("New York.", TextExtractor.extractExpextedText("01 - New York."));
        assertEquals("New York.", TextExtractor.extractExpextedText(TextExtractor.extractExpextedText("01 - New York.")));
        assertEquals("Kırşehir", TextExtractor.extractExpextedText("(7) Kırşehir "));
    }
}
