package com.calriza.freevpn;

import static org.junit.Assert.assertEquals;

import com.calriza.freevpn.Activity.SplashActivity;
import com.calriza.freevpn.Activity.WalkthroughActivity;
import com.calriza.freevpn.Util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AndroidPart {

    @Test
    public void splashFillsTheServerListFromTheBackend() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> Constant.serverModels.size() == 3);
        assertEquals("01 - New York.", Constant.serverModels.get(0).getLocation());
        run(3000);
        launch(WalkthroughActivity.class);
    }
}
