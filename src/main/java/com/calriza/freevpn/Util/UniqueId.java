/*
 * Returns a random UUID for this install, kept in the app-named private preferences and created
 * and saved on the first call.
 */
package com.calriza.freevpn.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calriza.freevpn.R;

import java.util.UUID;

/**
 * An id made on first use and kept for this install.
 */
public class UniqueId {

    public static String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        String id = prefs.getString("UNIQUE_ID", "");
        // commit writes synchronously, so a call made right after sees the same id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("UNIQUE_ID", id).commit();
        }
        return id;
    }
}
