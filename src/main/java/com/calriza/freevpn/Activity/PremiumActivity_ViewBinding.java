/*
 * Wires PremiumActivity's layout to the activity. The constructor finds the close icon and the
 * three plan buttons in the given root view, stores the close icon in the activity's field, and
 * routes each click through a debouncing listener to onClicked. unbind reverses this once,
 * clearing the field and the listeners; a second call throws IllegalStateException.
 */
package com.calriza.freevpn.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calriza.freevpn.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  private PremiumActivity target;

  private View imageViewCloseView;

  private View buttonMonthView;

  private View buttonWeekView;

  private View buttonYearView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * inflated the layout.
   */
  public PremiumActivity_ViewBinding(PremiumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PremiumActivity_ViewBinding(final PremiumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.imageViewClose, "field 'imageViewClose' and method 'onClicked'");
    target.imageViewClose = Utils.castView(view, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    imageViewCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so rapid repeated
    // taps reach onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMonth, "method 'onClicked'");
    buttonMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWeek, "method 'onClicked'");
    buttonWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonYear, "method 'onClicked'");
    buttonYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PremiumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewClose = null;

    imageViewCloseView.setOnClickListener(null);
    imageViewCloseView = null;
    buttonMonthView.setOnClickListener(null);
    buttonMonthView = null;
    buttonWeekView.setOnClickListener(null);
    buttonWeekView = null;
    buttonYearView.setOnClickListener(null);
    buttonYearView = null;
  }
}
