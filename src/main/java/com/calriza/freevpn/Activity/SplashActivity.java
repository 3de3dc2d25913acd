/*
 * Shows the splash layout while two things start together: an asynchronous fetch of the server
 * list into Constant.serverModels, and a three-second timer. When the timer fires it checks
 * connectivity. It then opens WalkthroughActivity on a first run or PremiumActivity otherwise,
 * without waiting for the fetch to finish.
 */
package com.calriza.freevpn.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calriza.api.Api.ApiServiceCreate;
import com.calriza.api.Model.Base.BaseModel;
import com.calriza.api.Model.ServersDataField;
import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.EncryptionKeyCreator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
       LoadData();
       LoadSplash();
    }

    private void LoadData() {
        // The key from EncryptionKeyCreator goes with the request. Retrofit's enqueue runs the
        // call off the main thread and delivers the callback on the main thread.
        String encryptionKey=EncryptionKeyCreator.createEncryptionKey();
        ApiServiceCreate.getInstance().getApiService()
                .getServerList(encryptionKey).enqueue(new Callback<BaseModel<ServersDataField>>() {
            @Override
            public void onResponse(Call<BaseModel<ServersDataField>> call, Response<BaseModel<ServersDataField>> response) {
                // An HTTP error has no body and a refusal no data: both leave the list unchanged.
                if (response.body() != null && response.body().getData() != null) {
                    Constant.serverModels=response.body().getData().getServers();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<ServersDataField>> call, Throwable t) {

            }
        });
    }

    private boolean isFirstRun() {
        // Preferences are stored under the app name. A missing status key reads as empty, which
        // counts as a first run.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String status = "";
        // getString throws ClassCastException if status was stored as another type; status then
        // stays empty, and this also reports a first run.
        try {
            status = prefs.getString("status", "");
        } catch (Exception e) {
            Log.d("Error:", e.toString());
        }
        if (status.equals("")) { // First Run
            return true;
        } else {
            return false;
        }
    }

    protected boolean NetworkControl() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, and the null check turns
        // that into false.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    private void LoadSplash() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline, only a toast shows and no timer is posted again, so the user stays
                // on this screen.
                if (!NetworkControl()){
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                }else{
                if (isFirstRun()){
                    Intent intent = new Intent(getBaseContext(), WalkthroughActivity.class);
                    startActivity(intent);
                }else{
                    // Returning users skip the intro. The splash is never finished here, so it
                    // stays beneath the next screen.
                    Intent intent = new Intent(getBaseContext(), PremiumActivity.class);
                    intent.putExtra("Value",3);
                    startActivity(intent);
                }
            }}
        }, 3000);
    }
}
