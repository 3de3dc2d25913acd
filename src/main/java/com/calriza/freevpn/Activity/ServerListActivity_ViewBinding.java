/*
 * Connects ServerListActivity's five fields to views in the given source, and routes list taps to
 * onItemSelected and back-image clicks to Click. The two views that carry listeners are kept in
 * their own fields, so unbind can detach those listeners after it clears the activity's
 * references. A view that is absent or of the wrong type throws, and the description string names
 * the field and method involved.
 */
package com.calriza.freevpn.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calriza.freevpn.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ServerListActivity_ViewBinding implements Unbinder {
    private ServerListActivity target;

    private View serverListView;
    private View imageViewBackView;

    public ServerListActivity_ViewBinding(ServerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServerListActivity_ViewBinding(final ServerListActivity target, View source) {
        this.target = target;

        View view;
        // The list view is found once and then cast, because the same view serves both the field
        // and the item-click method.
        view = Utils.findRequiredView(source, R.id.serverList, "field 'serverList' and method 'onItemSelected'");
        target.serverList = Utils.castView(view, R.id.serverList, "field 'serverList'", ListView.class);
        serverListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on; the row view and id are dropped, so
                // onItemSelected indexes its own list.
                target.onItemSelected(position);
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'rootLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'Click'");
        target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        imageViewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Click();
            }
        });
        target.textViewTxt = Utils.findRequiredViewAsType(source, R.id.textViewTxt, "field 'textViewTxt'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        ServerListActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serverList = null;
        target.rootLayout = null;
        target.imageViewBack = null;
        target.textViewTxt = null;
        target.loading = null;

        ((AdapterView<?>) serverListView).setOnItemClickListener(null);
        serverListView = null;
        imageViewBackView.setOnClickListener(null);
        imageViewBackView = null;
    }
}
