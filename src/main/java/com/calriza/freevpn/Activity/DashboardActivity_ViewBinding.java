/*
 * Wires a DashboardActivity's views to its fields and click handlers. The constructor finds each
 * view by resource id, casts it into the activity's field and attaches debounced click listeners
 * that forward to the activity's handlers. unbind() undoes this by clearing the activity fields
 * and detaching every listener. Between the two calls the binder holds the activity and each
 * clickable view, and unbind may run only once. A lookup throws when an id is missing from the
 * layout, and the message names the field or method involved.
 */
package com.calriza.freevpn.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calriza.freevpn.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is also how a
   * second unbind is detected.
   */
  private DashboardActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still detach
   * their listeners after clearing the activity fields. The menu rows and the close icon have no
   * activity field, so these are their only references.
   */
  private View buttonConnectView;
  private View linearLayoutSelectionView;
  private View imageViewNightView;
  private View imageViewMorningView;
  private View imageViewMenuView;
  private View buttonConnectedView;
  private View buttonPremiumView;
  private View buttonPremiumNavView;
  private View linearLayoutAccountView;
  private View linearLayoutShareView;
  private View linearLayoutContactView;
  private View linearLayoutPrivacyView;
  private View linearLayoutUseView;
  private View linearLayoutRateView;
  private View imageViewCloseView;

  /**
   * Searches the window's decor view, so ids are found anywhere in the activity's window, drawer
   * included. If the layout has not been inflated yet, the first required lookup throws.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so the anonymous listeners can
   * capture it, which means each listener keeps its own reference to the activity, separate from
   * the field.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target take two steps: find the plain View, then
    // cast it. That way the same View can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.buttonConnect, "field 'buttonConnect' and method 'onClicked'");
    // castView throws if the view at this id is not a Button. The target type is fixed here, so a
    // field type change in the activity must match it here.
    target.buttonConnect = Utils.castView(view, R.id.buttonConnect, "field 'buttonConnect'", Button.class);
    buttonConnectView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before it
    // re-enables, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Eight controls share onClicked, so the view v passed in is the only thing that tells
        // them apart.
        target.onClicked(v);
      }
    });
    // Views without a handler are found and cast in one call and are not remembered by the binder,
    // since only their activity field needs clearing.
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
    target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'imageViewLoading'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutSelection, "field 'linearLayoutSelection' and method 'onClicked'");
    target.linearLayoutSelection = Utils.castView(view, R.id.linearLayoutSelection, "field 'linearLayoutSelection'", LinearLayout.class);
    linearLayoutSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewNight, "field 'imageViewNight' and method 'onClicked'");
    target.imageViewNight = Utils.castView(view, R.id.imageViewNight, "field 'imageViewNight'", ImageView.class);
    imageViewNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Unlike animation_view, this one is cast to ImageView, so the view at animation_view_bg must
    // be an ImageView or the cast throws.
    target.animation_view_bg = Utils.findRequiredViewAsType(source, R.id.animation_view_bg, "field 'animation_view_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewMorning, "field 'imageViewMorning' and method 'onClicked'");
    target.imageViewMorning = Utils.castView(view, R.id.imageViewMorning, "field 'imageViewMorning'", ImageView.class);
    imageViewMorningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewMenu, "field 'imageViewMenu' and method 'onClicked'");
    target.imageViewMenu = Utils.castView(view, R.id.imageViewMenu, "field 'imageViewMenu'", ImageView.class);
    imageViewMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.textViewServerName = Utils.findRequiredViewAsType(source, R.id.textViewServerName, "field 'textViewServerName'", TextView.class);
    // A button separate from buttonConnect, with its own id, that also goes to onClicked.
    view = Utils.findRequiredView(source, R.id.buttonConnected, "field 'buttonConnected' and method 'onClicked'");
    target.buttonConnected = Utils.castView(view, R.id.buttonConnected, "field 'buttonConnected'", Button.class);
    buttonConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // From here to drawerLayout, each view is only assigned to a field, so a click on any of them
    // is not routed by this binder.
    target.linearLayoutCountry = Utils.findRequiredViewAsType(source, R.id.linearLayoutCountry, "field 'linearLayoutCountry'", LinearLayout.class);
    target.linearLayoutTime = Utils.findRequiredViewAsType(source, R.id.linearLayoutTime, "field 'linearLayoutTime'", LinearLayout.class);
    target.linearLayoutUpl = Utils.findRequiredViewAsType(source, R.id.linearLayoutUpl, "field 'linearLayoutUpl'", LinearLayout.class);
    target.imageViewSelect = Utils.findRequiredViewAsType(source, R.id.imageViewSelect, "field 'imageViewSelect'", ImageView.class);
    target.imageViewLoca = Utils.findRequiredViewAsType(source, R.id.imageViewLoca, "field 'imageViewLoca'", ImageView.class);
    target.linearLayoutLocationLoadingNight = Utils.findRequiredViewAsType(source, R.id.linearLayoutLocationLoadingNight, "field 'linearLayoutLocationLoadingNight'", LinearLayout.class);
    target.linearLayoutLocationLoading = Utils.findRequiredViewAsType(source, R.id.linearLayoutLocationLoading, "field 'linearLayoutLocationLoading'", LinearLayout.class);
    target.linearLayoutTimeLoading = Utils.findRequiredViewAsType(source, R.id.linearLayoutTimeLoading, "field 'linearLayoutTimeLoading'", LinearLayout.class);
    target.linearLayoutTimeLoadingNight = Utils.findRequiredViewAsType(source, R.id.linearLayoutTimeLoadingNight, "field 'linearLayoutTimeLoadingNight'", LinearLayout.class);
    target.imageViewLoadingTime = Utils.findRequiredViewAsType(source, R.id.imageViewLoadingTime, "field 'imageViewLoadingTime'", LottieAnimationView.class);
    target.linearLayoutVpnTime = Utils.findRequiredViewAsType(source, R.id.linearLayoutVpnTime, "field 'linearLayoutVpnTime'", LinearLayout.class);
    target.linearLayoutServerDate = Utils.findRequiredViewAsType(source, R.id.linearLayoutServerDate, "field 'linearLayoutServerDate'", LinearLayout.class);
    target.textViewServerNameLocation = Utils.findRequiredViewAsType(source, R.id.textViewServerNameLocation, "field 'textViewServerNameLocation'", TextView.class);
    target.imageViewTime = Utils.findRequiredViewAsType(source, R.id.imageViewTime, "field 'imageViewTime'", ImageView.class);
    target.imageViewLocastion = Utils.findRequiredViewAsType(source, R.id.imageViewLocastion, "field 'imageViewLocastion'", ImageView.class);
    target.LocaText = Utils.findRequiredViewAsType(source, R.id.LocaText, "field 'LocaText'", TextView.class);
    target.textViewConnectTime = Utils.findRequiredViewAsType(source, R.id.textViewConnectTime, "field 'textViewConnectTime'", TextView.class);
    target.textViewVpnUpl = Utils.findRequiredViewAsType(source, R.id.textViewVpnUpl, "field 'textViewVpnUpl'", TextView.class);
    target.textViewVpnDown = Utils.findRequiredViewAsType(source, R.id.textViewVpnDown, "field 'textViewVpnDown'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonPremium, "field 'buttonPremium' and method 'onClicked'");
    // Bound as a LinearLayout, not a Button, so the layout element for buttonPremium must be a
    // LinearLayout or a subclass.
    target.buttonPremium = Utils.castView(view, R.id.buttonPremium, "field 'buttonPremium'", LinearLayout.class);
    buttonPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPremiumNav, "field 'buttonPremiumNav' and method 'onClicked'");
    target.buttonPremiumNav = Utils.castView(view, R.id.buttonPremiumNav, "field 'buttonPremiumNav'", LinearLayout.class);
    buttonPremiumNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.linearLayoutBuy = Utils.findRequiredViewAsType(source, R.id.linearLayoutBuy, "field 'linearLayoutBuy'", LinearLayout.class);
    // Menu rows get no activity field, and only the View is kept for unbind. The account row is
    // bound to two handlers whose names differ only in the case of the first letter.
    view = Utils.findRequiredView(source, R.id.linearLayoutAccount, "method 'OnClickedMenu' and method 'onClickedMenu'");
    linearLayoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both run on the same click, OnClickedMenu first and then onClickedMenu. Reordering these
        // lines changes which handler sees the click first.
        target.OnClickedMenu(v);
        target.onClickedMenu(v);
      }
    });
    // The share, contact, privacy, use and rate rows each call only OnClickedMenu.
    view = Utils.findRequiredView(source, R.id.linearLayoutShare, "method 'OnClickedMenu'");
    linearLayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutContact, "method 'OnClickedMenu'");
    linearLayoutContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutPrivacy, "method 'OnClickedMenu'");
    linearLayoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutUse, "method 'OnClickedMenu'");
    linearLayoutUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutRate, "method 'OnClickedMenu'");
    linearLayoutRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedMenu(v);
      }
    });
    // The close icon calls only the lowercase onClickedMenu, the same handler the account row
    // calls second.
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onClickedMenu'");
    imageViewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedMenu(v);
      }
    });
  }

  /**
   * Reverses the constructor: clears the activity's fields, then detaches each stored listener.
   */
  @Override
  public void unbind() {
    // Reading target and clearing it before anything else makes a second call throw, instead of
    // running on an already released activity.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity no longer holds
    // views after unbind.
    target.buttonConnect = null;
    target.animation_view = null;
    target.imageViewLoading = null;
    target.linearLayoutSelection = null;
    target.imageViewNight = null;
    target.animation_view_bg = null;
    target.imageViewMorning = null;
    target.imageViewMenu = null;
    target.textViewServerName = null;
    target.buttonConnected = null;
    target.linearLayoutCountry = null;
    target.linearLayoutTime = null;
    target.linearLayoutUpl = null;
    target.imageViewSelect = null;
    target.imageViewLoca = null;
    target.linearLayoutLocationLoadingNight = null;
    target.linearLayoutLocationLoading = null;
    target.linearLayoutTimeLoading = null;
    target.linearLayoutTimeLoadingNight = null;
    target.imageViewLoadingTime = null;
    target.linearLayoutVpnTime = null;
    target.linearLayoutServerDate = null;
    target.textViewServerNameLocation = null;
    target.imageViewTime = null;
    target.imageViewLocastion = null;
    target.LocaText = null;
    target.textViewConnectTime = null;
    target.textViewVpnUpl = null;
    target.textViewVpnDown = null;
    target.drawerLayout = null;
    target.buttonPremium = null;
    target.buttonPremiumNav = null;
    target.linearLayoutBuy = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners hold the activity and would keep it reachable from the views.
    buttonConnectView.setOnClickListener(null);
    buttonConnectView = null;
    linearLayoutSelectionView.setOnClickListener(null);
    linearLayoutSelectionView = null;
    imageViewNightView.setOnClickListener(null);
    imageViewNightView = null;
    imageViewMorningView.setOnClickListener(null);
    imageViewMorningView = null;
    imageViewMenuView.setOnClickListener(null);
    imageViewMenuView = null;
    buttonConnectedView.setOnClickListener(null);
    buttonConnectedView = null;
    buttonPremiumView.setOnClickListener(null);
    buttonPremiumView = null;
    buttonPremiumNavView.setOnClickListener(null);
    buttonPremiumNavView = null;
    linearLayoutAccountView.setOnClickListener(null);
    linearLayoutAccountView = null;
    linearLayoutShareView.setOnClickListener(null);
    linearLayoutShareView = null;
    linearLayoutContactView.setOnClickListener(null);
    linearLayoutContactView = null;
    linearLayoutPrivacyView.setOnClickListener(null);
    linearLayoutPrivacyView = null;
    linearLayoutUseView.setOnClickListener(null);
    linearLayoutUseView = null;
    linearLayoutRateView.setOnClickListener(null);
    linearLayoutRateView = null;
    imageViewCloseView.setOnClickListener(null);
    imageViewCloseView = null;
  }
}
