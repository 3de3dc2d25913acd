/*
 * Tests the premium screen and what the premium state changes. A free user coming from the splash
 * (Value 3) reaches the dashboard with the purchase entries visible, and the backend records the
 * payment as expired. The purchase buttons alone change nothing. A store purchase hides the
 * entries, unlocks a paid server and is reported as active. The profile shows the month the
 * subscription ends.
 */
package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.PremiumActivity;
import com.calriza.freevpn.Activity.ProfileActivity;
import com.calriza.freevpn.Activity.ServerListActivity;
import com.calriza.freevpn.Activity.SplashActivity;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.Premium;
import com.calriza.freevpn.Util.UniqueId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends AndroidPart {

    /**
     * The tests pass Value 3 for the path after the splash and 4 for the dashboard's entries and
     * the server list.
     */
    private PremiumActivity premium(int value) {
        return Robolectric.buildActivity(PremiumActivity.class, new Intent().putExtra("Value", value)).setup().get();
    }

    @Test
    public void anUnpaidUserFromTheSplashReachesTheDashboardWithPurchaseEntriesAndReportsExpired() {
        premium(3);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        assertFalse(Premium.IS_PREMIUM);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.buttonPremium).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.buttonPremiumNav).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linearLayoutBuy).getVisibility());
        waitUntil(() -> "expired".equals(backend.getPayments().get(UniqueId.getUniqueId(app))));
    }

    @Test
    public void purchaseButtonsLeaveTheUserUnpaid() {
        PremiumActivity activity = premium(4);
        for (int button : new int[]{R.id.buttonWeek, R.id.buttonMonth, R.id.buttonYear}) {
            click(activity, button);
            assertFalse(Premium.IS_PREMIUM);
            // Without a store purchase in the inventory the flag stays false, and no screen
            // starts.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void closeFinishesTheScreenAndBackClosesTheApp() {
        PremiumActivity activity = premium(4);
        click(activity, R.id.imageViewClose);
        assertTrue(activity.isFinishing());
        activity = premium(4);
        // Closing and back both finish the activity; back is called directly rather than sent as a
        // key event.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchaseMakesThePremiumDashboardAndServerList() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> Constant.serverModels.size() == 3);
        // The server list must be loaded first, so that the paid server with id 3 exists to be
        // picked.
        becomePremium(System.currentTimeMillis());
        click(premium(4), R.id.buttonWeek);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        assertEquals(View.GONE, dashboard.findViewById(R.id.buttonPremium).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.buttonPremiumNav).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.linearLayoutBuy).getVisibility());

        ServerListActivity list = Robolectric.buildActivity(ServerListActivity.class).setup().get();
        // Position 2 is the third server, id 3, which a free user cannot select.
        shadowOf((ListView) list.findViewById(R.id.serverList)).performItemClick(2);
        assertEquals(3, Constant.SERVERID);
        assertTrue(list.isFinishing());
        waitUntil(() -> "active".equals(backend.getPayments().get(UniqueId.getUniqueId(app))));
    }

    @Test
    public void profileShowsThePremiumTypeAndTheMonthThirtyDaysAfterThePurchase() {
        Calendar purchase = Calendar.getInstance();
        purchase.set(2026, Calendar.JANUARY, 10, 10, 0, 0);
        // The purchase time is set explicitly so that the expected end month is fixed: thirty days
        // later falls in the following month.
        becomePremium(purchase.getTimeInMillis());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Premium account", ((TextView) profile.findViewById(R.id.textViewPre)).getText().toString());
        assertEquals("Premium ends: 2026/02", ((TextView) profile.findViewById(R.id.textViewDate)).getText().toString());
    }
}
