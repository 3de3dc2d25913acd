/*
 * Binds PrivacyActivity's title text, WebView and back icon from a root view, and forwards back
 * icon clicks through a debouncing listener to OnClick. unbind clears the fields and the listener,
 * and throws IllegalStateException if called twice.
 */
package com.calriza.freevpn.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calriza.freevpn.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View imageViewBackView;

  /**
   * Searches the window decor view, which holds the content only after setContentView.
   */
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails for a missing id or a view of the wrong type instead of leaving
    // the field null.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'OnClick'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.webView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
