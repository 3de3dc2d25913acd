/*
 * Runs the intro by chaining animation listeners. The first view's end moves the pager to page 1
 * and starts the second animation. Its end moves to page 2 and starts the third, whose end opens
 * PremiumActivity and closes this screen. Each listener is added inside the previous one's end
 * callback, so the steps keep a fixed order and nothing advances until the first animation ends.
 * AppsFlyer is set up in each onCreate with a listener that only logs.
 */
package com.calriza.freevpn.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.calriza.freevpn.Adapter.CustomPagerAdapter;
import com.calriza.freevpn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Three-page intro that advances by itself as each Lottie animation finishes, then opens
 * PremiumActivity. It also starts AppsFlyer attribution tracking.
 */
public class WalkthroughActivity extends AppCompatActivity {

    @BindView(R.id.ViewPager)
    ViewPager viewPager;

    @BindView(R.id.animation_view3)
    LottieAnimationView animation_view3;

    @BindView(R.id.animation_view2)
    LottieAnimationView animation_view2;

    @BindView(R.id.animation_view1)
    LottieAnimationView animation_view1;

    /**
     * Static, so these values are shared by every instance of this activity.
     */
    private static int currentPage;
    private static int NUM_PAGES;
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        ButterKnife.bind(this);
        LoadData();
        LoadAutoSlider();
        Appsflyer();
    }

    /**
     * The conversion and attribution callbacks only log each key and value of the map they
     * receive, and the failure callbacks only log their message; nothing is stored.
     */
    private void Appsflyer() {
        AppsFlyerConversionListener Af_listener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // init registers the key and listener with the AppsFlyer singleton before startTracking
        // uses the application object to begin tracking.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, Af_listener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.getApplication());

    }


    private void LoadAutoSlider() {
        // Matches the three images LoadData hands the pager.
        NUM_PAGES = 3;
        // loop(false) makes the first animation end once instead of repeating, which lets its end
        // listener fire.
        animation_view1.loop(false);
        animation_view1.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                viewPager.setCurrentItem(1, true);
                // The second view gets its asset only now, when page 1 appears, and is then
                // started.
                animation_view2.setAnimation("intro_page_gece_02_hayalet.json");
                animation_view2.playAnimation();
                animation_view2.loop(false);
                // This listener is added inside the first end callback, so it is attached only
                // after the first animation has ended.
                animation_view2.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        viewPager.setCurrentItem(2, true);
                        // Page 2 plays the last animation once; its end leads on to
                        // PremiumActivity by the route that SplashActivity gives a returning user.
                        animation_view3.playAnimation();
                        animation_view3.loop(false);
                        animation_view3.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                Intent intent = new Intent(getBaseContext(), PremiumActivity.class);
                                intent.putExtra("Value", 3);
                                startActivity(intent);
                                // finish removes the walkthrough from the back stack, so Back from
                                // PremiumActivity does not show it again.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }

    private void LoadData() {
        List<Integer> ImageList = new ArrayList<>();
        ImageList.add(R.drawable.ic_launcher_background);
        // Three entries, one for each intro page, handed to the adapter with the base context.
        ImageList.add(R.drawable.ic_launcher_background);
        ImageList.add(R.drawable.ic_launcher_background);
        CustomPagerAdapter cpa = new CustomPagerAdapter(this.getBaseContext(), ImageList);
        viewPager.setAdapter(cpa);
    }
}
