/*
 * Disconnects the VPN as soon as it comes to the front. onResume binds to OpenVPNService, marks
 * the connected profile as disconnected, broadcasts a "MESSAGE" intent with CONNECT true and
 * finishes. When the binding arrives, the service connection stops the VPN through the management
 * interface, and onPause unbinds. A dialog path also exists: yes stops the VPN and broadcasts
 * true, no broadcasts false, and cancelling only finishes.
 */
package com.calriza.freevpn.Activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calriza.freevpn.R;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

public class DisconnectVpnActivity extends AppCompatActivity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Null until the binding delivers the service and again after onServiceDisconnected, and each
     * use here checks for null first.
     */
    protected OpenVPNService mService;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to the local OpenVPNService: cast the IBinder and get the service instance
            OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
            mService = binder.getService();
            // The binding connects only after onResume() has returned, so the VPN is stopped here.
            if (mService.getManagement() != null) {
                // When getManagement returns null, nothing is stopped on this path.
                mService.getManagement().stopVPN(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Cleared so the guarded calls in onResume and onClick skip the stop once the service
            // has gone away.
            mService = null;
        }

        // Only writes an empty line to standard output, and mService keeps whatever value it had.
        @Override
        public void onBindingDied(ComponentName name) {
            System.out.println();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            System.out.println();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE creates the service if it is not running, so the connection callback
        // can still arrive.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);


        // On this path the broadcast always reports CONNECT true.
        Boolean connectSingle = true;
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        // mService is set here only if an earlier binding has not been cleared. Otherwise this
        // block is skipped, and the stop is left to onServiceConnected.
        if (mService != null && mService.getManagement() != null) {
            mService.getManagement().stopVPN(false);
        }
        Log.i("Ok", connectSingle + "");

        // An implicit broadcast with action "MESSAGE" carrying the boolean extra CONNECT, the same
        // shape onClick sends.
        Intent broadcastIntent = new Intent("MESSAGE");
        broadcastIntent.putExtra("CONNECT", connectSingle);
        sendBroadcast(broadcastIntent);


        // Finishing leads to onPause, which undoes the binding made above. A running service's
        // connection is already queued by then, so onServiceConnected() still stops the VPN.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bindService in onResume, so each resume binds once and each pause unbinds
        // once. unbindService throws for a connection that is not bound.
        unbindService(mConnection);
    }

    /**
     * Builds a yes/no dialog. Both buttons report to onClick with this activity as listener, and
     * cancelling reports to onCancel.
     */
    private void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_cancel);
        builder.setMessage(R.string.cancel_connection_query);
        builder.setNegativeButton(android.R.string.no, this);
        builder.setPositiveButton(android.R.string.yes, this);
        builder.setOnCancelListener(this);
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Boolean connectSingle = false;
        // Only BUTTON_POSITIVE stops the VPN. Any other button leaves connectSingle false and
        // still broadcasts, so receivers get CONNECT false.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            connectSingle = true;
            ProfileManager.setConntectedVpnProfileDisconnected(this);
            if (mService != null && mService.getManagement() != null) {
                mService.getManagement().stopVPN(false);
            }
        }

        Log.i("Ok", connectSingle + "");

        Intent broadcastIntent = new Intent("MESSAGE");
        broadcastIntent.putExtra("CONNECT", connectSingle);
        sendBroadcast(broadcastIntent);

        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling finishes without any broadcast, unlike the no button.
        finish();
    }
}
