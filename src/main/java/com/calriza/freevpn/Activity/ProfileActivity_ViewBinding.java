/*
 * Wires ProfileActivity's two text fields and its back-image click to the inflated views, and
 * undoes that wiring on unbind. The one-argument constructor searches the activity window's decor
 * view, so setContentView must have run first. An absent id throws an exception that names the
 * field or method given in the description string.
 */
package com.calriza.freevpn.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calriza.freevpn.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    private View imageViewBackView;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        target.textViewPre = Utils.findRequiredViewAsType(source, R.id.textViewPre, "field 'textViewPre'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'Click'");
        imageViewBackView = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after another, so a
        // quick double tap runs Click and its finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Click();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewPre = null;
        target.textViewDate = null;

        imageViewBackView.setOnClickListener(null);
        imageViewBackView = null;
    }
}
