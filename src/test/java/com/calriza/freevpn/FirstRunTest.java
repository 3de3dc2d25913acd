/*
 * Follows a first launch end to end. The splash starts the walkthrough, whose pager moves itself
 * to pages 1 and 2, then starts the premium screen with Value 3 and finishes. The premium screen
 * then leads to the dashboard. A second splash launch must skip the walkthrough and go straight to
 * the premium screen with Value 3.
 */
package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.PremiumActivity;
import com.calriza.freevpn.Activity.SplashActivity;
import com.calriza.freevpn.Activity.WalkthroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AndroidPart {

    @Test
    public void firstRunWalksThroughToTheDashboardAndTheNextLaunchSkipsTheWalkthrough() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(3000);
        // Built from the intent the splash started and only created, so the page listener is
        // attached before the pages begin to move.
        ActivityController<WalkthroughActivity> controller = Robolectric.buildActivity(WalkthroughActivity.class,
                shadowOf(app).getNextStartedActivity()).create();
        WalkthroughActivity walkthrough = controller.get();
        List<Integer> pages = new ArrayList<>();
        ViewPager pager = walkthrough.findViewById(R.id.ViewPager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        assertEquals(0, pager.getCurrentItem());
        // Starting and showing the activity sets the pager moving; pages records each selection
        // after the initial page 0.
        controller.start().resume().visible();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList(1, 2), pages);
        assertEquals(3, shadowOf(app).peekNextStartedActivity().getIntExtra("Value", 0));
        assertTrue(walkthrough.isFinishing());
        launch(PremiumActivity.class);
        launch(DashboardActivity.class);

        // Clears the starts left from the first launch, so the second launch's intent is the next
        // one in the queue.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(3000);
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(3, next.getIntExtra("Value", 0));
        launch(PremiumActivity.class);
        launch(DashboardActivity.class);
    }
}
