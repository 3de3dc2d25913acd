/*
 * Finds the pager and the three Lottie views in the source view and assigns them to
 * WalkthroughActivity's fields; it sets no click listeners. unbind clears those fields once and
 * throws if it is called again.
 */
package com.calriza.freevpn.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calriza.freevpn.R;

public class WalkthroughActivity_ViewBinding implements Unbinder {
    private WalkthroughActivity target;

    public WalkthroughActivity_ViewBinding(WalkthroughActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WalkthroughActivity_ViewBinding(WalkthroughActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type, and
        // names the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", ViewPager.class);
        target.animation_view3 = Utils.findRequiredViewAsType(source, R.id.animation_view3, "field 'animation_view3'", LottieAnimationView.class);
        target.animation_view2 = Utils.findRequiredViewAsType(source, R.id.animation_view2, "field 'animation_view2'", LottieAnimationView.class);
        target.animation_view1 = Utils.findRequiredViewAsType(source, R.id.animation_view1, "field 'animation_view1'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        WalkthroughActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.animation_view3 = null;
        target.animation_view2 = null;
        target.animation_view1 = null;
    }
}
