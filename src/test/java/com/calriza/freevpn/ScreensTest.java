/*
 * Drives the dashboard and the screens around it through views and touches. It covers the day and
 * night switch, the side drawer and the drawer's rows for profile, policy pages, share, contact
 * and rating. It also covers the premium entries, choosing free and paid servers, the profile of a
 * free user, and connecting with no server chosen. Backgrounds are compared by the resource id
 * Robolectric records for each drawable. Shared state in Constant carries a choice from one screen
 * to the next.
 */
package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.PremiumActivity;
import com.calriza.freevpn.Activity.PrivacyActivity;
import com.calriza.freevpn.Activity.ProfileActivity;
import com.calriza.freevpn.Activity.ServerListActivity;
import com.calriza.freevpn.Activity.SplashActivity;
import com.calriza.freevpn.Util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AndroidPart {

    private DashboardActivity dashboard() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Robolectric remembers which resource a drawable was loaded from, so backgrounds can be
     * compared by id.
     */
    private static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void dayAndNightSwitchRecoloursAndRedrawsTheScreen() {
        DashboardActivity dashboard = dashboard();
        // Night mode sets the shared flag, swaps the background and connect button drawables, and
        // shows the morning toggle in place of the night one.
        click(dashboard, R.id.imageViewNight);
        assertTrue(Constant.MODE_STATUS);
        assertEquals(R.drawable.bg_gece, drawn(dashboard.findViewById(R.id.animation_view_bg)));
        assertEquals(R.drawable.connect_button, drawn(dashboard.findViewById(R.id.buttonConnect)));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.imageViewMorning).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.imageViewNight).getVisibility());
        click(dashboard, R.id.imageViewMorning);
        assertFalse(Constant.MODE_STATUS);
        assertEquals(R.drawable.bg_gunduz, drawn(dashboard.findViewById(R.id.animation_view_bg)));
        // Back in day mode, the connect button uses the day drawable again.
        assertEquals(R.drawable.coonect_morning, drawn(dashboard.findViewById(R.id.buttonConnect)));
    }

    /** A finger on the middle of a view, as the window delivers it. */
    private void tap(DashboardActivity dashboard, View view) {
        // Window coordinates are needed because the events go to the decor view, which routes them
        // by position to the view under the finger, as a real tap would.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Down and up share one timestamp, so the pair reads as a quick tap.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            dashboard.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        }
        run(100);
    }

    @Test
    public void aTapOnAThemeToggleWordSwitchesTheThemeAndTheWordGoesWithItsToggle() {
        DashboardActivity dashboard = dashboard();
        View night = dashboard.findViewById(R.id.imageViewNight);
        ViewGroup toggles = (ViewGroup) night.getParent();
        // Each word is taken as the sibling right after its toggle icon, following the layout's
        // order.
        TextView nightWord = (TextView) toggles.getChildAt(toggles.indexOfChild(night) + 1);
        TextView morningWord = (TextView) toggles.getChildAt(toggles.indexOfChild(dashboard.findViewById(R.id.imageViewMorning)) + 1);
        assertEquals("Night mode", nightWord.getText().toString());
        // While night mode is off, the morning word is laid out with zero width, so it shows
        // nothing.
        assertEquals(0, morningWord.getWidth());
        // Tapping the word rather than the icon must still switch the theme, and afterwards the
        // night word collapses to zero width.
        tap(dashboard, nightWord);
        assertTrue(Constant.MODE_STATUS);
        assertEquals(0, nightWord.getWidth());
        tap(dashboard, morningWord);
        assertFalse(Constant.MODE_STATUS);
    }

    /** Plays the renderer's part: drawing is what moves a sliding drawer on. */
    private void settle(DrawerLayout drawer) {
        // Fifty rounds of 20 ms of app time, each followed by computeScroll, give the drawer about
        // a second to finish sliding.
        for (int i = 0; i < 50; i++) {
            run(20);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensFromTheMenuAndClosesFromItsCloseIcon() {
        DashboardActivity dashboard = dashboard();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
        click(dashboard, R.id.imageViewMenu);
        settle(drawer);
        // settle must run first, since the click only starts the slide.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        click(dashboard, R.id.imageViewClose);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        DashboardActivity dashboard = dashboard();
        // Each drawer row starts its screen; launch checks the class and builds the screen from
        // the started intent.
        click(dashboard, R.id.linearLayoutAccount);
        launch(ProfileActivity.class);
        click(dashboard, R.id.linearLayoutPrivacy);
        PrivacyActivity privacy = launch(PrivacyActivity.class);
        assertEquals(Constant.PrivacyURL, shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream page = new URL(Constant.PrivacyURL).openStream()) {
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Privacy policy"));
        }
        click(dashboard, R.id.linearLayoutUse);
        PrivacyActivity terms = launch(PrivacyActivity.class);
        // The terms row sets UrlID to 2, and PrivacyActivity picks the terms URL and title by it.
        assertEquals(2, Constant.UrlID);
        assertEquals(Constant.UseURL, shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Terms of use", ((TextView) terms.findViewById(R.id.textViewTitle)).getText().toString());

        click(dashboard, R.id.linearLayoutShare);
        // Share and contact each go through a chooser that wraps the real intent, so the payload
        // is read from EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("com.calriza.freevpn"));
        click(dashboard, R.id.linearLayoutContact);
        Intent contact = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        assertEquals("help@company.example", ((Intent) contact.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Contact starts exactly one activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        click(dashboard, R.id.linearLayoutRate);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // With no active network, rating shows a toast instead of opening the store page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(dashboard, R.id.linearLayoutRate);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void premiumEntriesOpenThePremiumScreen() {
        DashboardActivity dashboard = dashboard();
        click(dashboard, R.id.buttonPremium);
        // Both premium entries pass Value 4.
        assertEquals(4, shadowOf(app).peekNextStartedActivity().getIntExtra("Value", 0));
        launch(PremiumActivity.class);
        click(dashboard, R.id.buttonPremiumNav);
        assertEquals(4, shadowOf(app).peekNextStartedActivity().getIntExtra("Value", 0));
        launch(PremiumActivity.class);
    }

    @Test
    public void aFreeServerChosenFromTheListShowsOnTheDashboard() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> Constant.serverModels.size() == 3);
        // Night mode is set before the screens are built, so the list gets its night background
        // and white row text.
        Constant.MODE_STATUS = true;
        DashboardActivity dashboard = dashboard();
        click(dashboard, R.id.linearLayoutSelection);
        ServerListActivity list = launch(ServerListActivity.class);
        assertEquals(R.drawable.list_bg_night, drawn(list.findViewById(R.id.ConstraintLayout)));
        ListView servers = list.findViewById(R.id.serverList);
        // The adapter is asked for row 0 directly; its name comes from the string resource derived
        // from "01 - New York.".
        TextView row = servers.getAdapter().getView(0, null, servers).findViewById(R.id.textViewName);
        assertEquals("New York", row.getText().toString());
        assertEquals(list.getResources().getColor(R.color.colorWhite), row.getCurrentTextColor());

        // Picking the free first server stores id 1 and closes the list.
        shadowOf(servers).performItemClick(0);
        assertTrue(list.isFinishing());
        assertEquals(1, Constant.SERVERID);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // The new dashboard shows the chosen server's name and flag, read from the shared state.
        dashboard = dashboard();
        assertEquals("New York", ((TextView) dashboard.findViewById(R.id.textViewServerName)).getText().toString());
        assertEquals(R.drawable.newyork, drawn(dashboard.findViewById(R.id.imageViewLoca)));
    }

    @Test
    public void aServerThatIsNotFreeOpensThePremiumScreenForAFreeUser() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> Constant.serverModels.size() == 3);
        ServerListActivity list = Robolectric.buildActivity(ServerListActivity.class).setup().get();
        assertEquals(R.drawable.list_bg_morning, drawn(list.findViewById(R.id.ConstraintLayout)));
        // A free user picking the paid third server gets the premium screen with Value 4, while
        // the list stays open and no server is chosen.
        shadowOf((ListView) list.findViewById(R.id.serverList)).performItemClick(2);
        assertEquals(4, shadowOf(app).peekNextStartedActivity().getIntExtra("Value", 0));
        launch(PremiumActivity.class);
        assertFalse(list.isFinishing());
        assertEquals(-1, Constant.SERVERID);
    }

    @Test
    public void profileShowsTheStandardTypeForAFreeUser() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Standard account", ((TextView) profile.findViewById(R.id.textViewPre)).getText().toString());
        // With no end date there is no space after the colon, unlike the text the premium profile
        // shows.
        assertEquals("Premium ends:N/A", ((TextView) profile.findViewById(R.id.textViewDate)).getText().toString());
    }

    @Test
    public void connectWithoutAServerAsksForOne() {
        DashboardActivity dashboard = dashboard();
        click(dashboard, R.id.buttonConnect);
        // With no server chosen, SERVERID stays -1 and the connect button stays visible.
        assertEquals("Select a country", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.buttonConnect).getVisibility());
    }
}
