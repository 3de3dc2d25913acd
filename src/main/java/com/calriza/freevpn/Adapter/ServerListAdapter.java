/*
 * Backs the server ListView: each row reuses or inflates item_server, then turns the server's
 * location into a resource key. It looks up both a flag drawable and a name string under that key.
 * Row ids are server ids, and the text colour follows the shared theme flag at the moment the row
 * is bound.
 */
package com.calriza.freevpn.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calriza.api.Model.ServerModel;
import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.TextExtractor;

import java.util.List;

/**
 * A row per server with its flag and name, found by the resource name that DashboardActivity
 * derives from the location, in the theme's text colour.
 */
public class ServerListAdapter extends BaseAdapter {

    private final List<ServerModel> serverModels;
    private final Context context;

    public ServerListAdapter(List<ServerModel> serverModels, Context context) {
        this.serverModels = serverModels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return serverModels.size();
    }

    @Override
    public Object getItem(int position) {
        return serverModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return serverModels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_server, parent, false);
        // Example: "01 - New York." becomes "New York." after extraction, then "new york.", and
        // dropping dots and spaces gives "newyork". That is the name of both the flag drawable and
        // the display string; the last replace maps the dotless ı to i.
        String name = TextExtractor.extractExpextedText(serverModels.get(position).getLocation()).toLowerCase()
                .replace(".", "").replace(" ", "").replace("ı", "i").trim();
        ImageView flag = row.findViewById(R.id.imageViewFlag);
        TextView text = row.findViewById(R.id.textViewName);
        // getIdentifier returns 0 when no resource has that name.
        flag.setImageResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        text.setText(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        text.setTextColor(context.getResources().getColor(Constant.MODE_STATUS ? R.color.colorWhite : R.color.colorList));
        return row;
    }
}
