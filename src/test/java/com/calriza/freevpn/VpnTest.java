package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.DisconnectVpnActivity;
import com.calriza.freevpn.Util.Constant;

import de.blinkt.openvpn.core.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VpnTest extends AndroidPart {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private int elapsedSeconds() {
        String[] time = text(R.id.textViewConnectTime).replaceAll("[^\\d\n]", "").split("\n");
        return (Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) * 60 + Integer.parseInt(time[2]);
    }

    private void connect() {
        Constant.SERVERID = 1;
        Constant.SERVERNAME = "New York.";
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
        click(dashboard, R.id.buttonConnect);
        assertEquals("Connecting…", text(R.id.buttonConnected));
        waitUntil(() -> text(R.id.buttonConnected).equals("Connected"));
    }

    private void assertDisconnectedScreen() {
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.buttonConnect).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.buttonConnected).getVisibility());
        assertEquals("Select a country", text(R.id.textViewServerName));
        assertEquals(-1, Constant.SERVERID);
    }

    @Test
    public void connectShowsTheConnectedScreenWithServerTimerAndTraffic() {
        connect();
        assertEquals("New York", text(R.id.textViewServerNameLocation));
        waitUntil(() -> text(R.id.textViewVpnDown).matches("↓ [1-9]\\d* "));
        assertTrue(text(R.id.textViewVpnUpl), text(R.id.textViewVpnUpl).matches(" ↑ [1-9]\\d*"));
        int seconds = elapsedSeconds();
        run(2000);
        assertTrue(text(R.id.textViewConnectTime), elapsedSeconds() >= seconds + 1);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        run(100);
        assertTrue(text(R.id.textViewConnectTime), text(R.id.textViewConnectTime).startsWith("1 Hour\n1 Minute\n"));
    }

    /** The copies of the dashboard's timer loop waiting in the main looper. */
    private int timerLoops() {
        int loops = 0;
        for (Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
             message != null; message = ReflectionHelpers.getField(message, "next")) {
            loops += message.getCallback() == dashboard.runnable ? 1 : 0;
        }
        return loops;
    }

    private long dashboardReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getBroadcastReceiver().getClass().getEnclosingClass() == DashboardActivity.class).count();
    }

    @Test
    public void aReconnectRunsOneTimerAndLeavingTheScreenReleasesItAndTheReceivers() {
        connect();
        click(dashboard, R.id.buttonConnected);
        Constant.SERVERID = 1;
        click(dashboard, R.id.buttonConnect);
        waitUntil(() -> text(R.id.buttonConnected).equals("Connected"));
        assertEquals(1, timerLoops());
        controller.pause().resume();
        assertEquals(2, dashboardReceivers());
        controller.pause().stop().destroy();
        assertEquals(0, dashboardReceivers());
        assertEquals(0, timerLoops());
    }

    @Test
    public void disconnectButtonEndsTheConnectionAndClearsTheServer() {
        connect();
        click(dashboard, R.id.buttonConnected);
        assertDisconnectedScreen();
        waitUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "NOTCONNECTED".equals(i.getStringExtra("Status"))));
    }

    @Test
    public void aPremiumUserWhoseConnectionEndsGetsTheNotConnectedScreen() {
        becomePremium(System.currentTimeMillis());
        connect();
        vpnService.getManagement().stopVPN(false);
        waitUntil(() -> text(R.id.buttonConnected).equals("Not connected"));
        assertEquals(R.drawable.disconnect_button, shadowOf(dashboard.findViewById(R.id.buttonConnected).getBackground()).getCreatedFromResId());
    }

    @Test
    public void credentialsThatTheEndpointRefusesEndInNotConnected() {
        becomePremium(System.currentTimeMillis());
        Constant.SERVERID = 1;
        Constant.SERVERNAME = "New York.";
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dashboard, R.id.buttonConnect);
        waitUntil(() -> ProfileManager.getConnectedVpnProfile() != null);
        ProfileManager.getConnectedVpnProfile()[3] = "not-the-issued-password";
        waitUntil(() -> text(R.id.buttonConnected).equals("Not connected"));
    }

    @Test
    public void aLostNetworkToastsAndResetsTheScreen() {
        connect();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        waitUntil(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
        assertDisconnectedScreen();
    }

    @Test
    public void theNotificationsDisconnectEndsTheConnection() {
        connect();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent disconnect = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(DisconnectVpnActivity.class.getName(),
                app.getPackageManager().resolveActivity(disconnect, 0).activityInfo.name);

        // Not setup(): it idles the main looper, which the dashboard's running timer never leaves.
        DisconnectVpnActivity activity = Robolectric.buildActivity(DisconnectVpnActivity.class, disconnect)
                .create().start().resume().get();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "MESSAGE".equals(i.getAction()) && i.getBooleanExtra("CONNECT", false)));
        waitUntil(() -> shadowOf(notifications).getAllNotifications().isEmpty());
        assertDisconnectedScreen();
    }

    @Test
    public void backOnTheDashboardClearsTheServerAndClosesTheApp() {
        Constant.SERVERID = 1;
        Constant.SERVERNAME = "New York.";
        Constant.MODE_STATUS = true;
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
        assertEquals(-1, Constant.SERVERID);
        assertEquals("", Constant.SERVERNAME);
        assertEquals(false, Constant.MODE_STATUS);
    }
}
