package com.calriza.freevpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calriza.freevpn.Activity.DashboardActivity;
import com.calriza.freevpn.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: a first run from SplashActivity, with the backend stand-in on this
 * machine, printing each screen that the app reaches and the texts on it, up to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AndroidPart {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            run(500);
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
            if (screen instanceof DashboardActivity) {
                return;
            }
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
