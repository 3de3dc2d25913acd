package com.calriza.freevpn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.calriza.freevpn.Activity.PremiumActivity;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.Premium;
import com.calriza.freevpn.payment.util.IabHelper;
import com.calriza.freevpn.payment.util.Purchase;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part for the app under Robolectric: runs the main looper with the clock
 * advancing, creates the VPN service that the app binds and starts, and launches the activities
 * that the app starts. Starts the backend stand-in once, on this machine.
 */
public abstract class AndroidPart {

    protected static BackendServer backend;
    protected Application app;
    protected OpenVPNService vpnService;

    @Before
    public void setUpAndroid() throws Exception {
        if (backend == null) {
            backend = new BackendServer(8080, 1194).start();
        }
        app = RuntimeEnvironment.getApplication();
        Constant.SERVERID = -1;
        Constant.SERVERNAME = "";
        Constant.MODE_STATUS = false;
        Constant.VpnDisconnect = false;
        Constant.VpnDisconnectList = false;
        Constant.serverModels = new ArrayList<>();
        Premium.IS_PREMIUM = false;
        IabHelper.setTestPurchase(null);
        ProfileManager.setConntectedVpnProfileDisconnected(app);
        vpnService = Robolectric.buildService(OpenVPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OpenVPNService.class), vpnService.onBind(null));
    }

    /**
     * Ends the VPN connection, also one whose start is still pending, so that its last broadcast
     * can't reach the next test.
     */
    @After
    public void endVpnConnection() {
        run(100);
        waitUntil(() -> !vpnService.getManagement().stopVPN(false));
        run(100);
    }

    /** Runs the app for about the given time of its clock, with real time for network threads. */
    protected void run(long millis) {
        waitUntil(() -> false, millis, false);
    }

    protected void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 60000, true);
    }

    private void waitUntil(BooleanSupplier condition, long millis, boolean required) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long time = 0; time < millis && !condition.getAsBoolean(); time += 20) {
            Intent service = shadowOf(app).getNextStartedService();
            // Robolectric lists the app's bindings, made with this action, as started too.
            if (service != null && !"de.blinkt.openvpn.START_SERVICE".equals(service.getAction())) {
                vpnService.onStartCommand(service, 0, 1);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (required) {
            assertTrue("condition not met in time", condition.getAsBoolean());
        }
    }

    /** Makes the user premium the only way the app allows: a purchase in the store's inventory. */
    protected void becomePremium(long purchaseTime) {
        IabHelper.setTestPurchase(new Purchase("month", "GPA.0001", purchaseTime, true));
        Robolectric.buildActivity(PremiumActivity.class, new Intent().putExtra("Value", 4)).setup();
        assertTrue(Premium.IS_PREMIUM);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Clicks a view and lets the app handle it. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(100);
    }

    /** Launches the activity that the app started last, which must be of the given class. */
    protected <T extends Activity> T launch(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts that a screen shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is laid out with no width shows nothing, as a word whose control is gone.
        if (view.getVisibility() != View.VISIBLE || (view.isLaidOut() && view.getWidth() == 0)) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
