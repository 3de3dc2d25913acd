/*
 * Drives the main VPN screen, which shows one of four looks (ready to connect, connecting,
 * connected, not connected) in either a day or a night theme. A connect tap runs
 * LoadServerAccess(), then getConfigFileRequest(), then connectVpn(), and the bound VPN service is
 * used to stop the tunnel again. Status broadcasts with the action "MESSAGE" come back into
 * ConnectValue(), which moves the screen from one look to the next and starts the elapsed-time
 * loop. Broadcasts with the action "MODE", sent by the theme switches, repaint the current look in
 * the new theme. State is shared through the static Constant fields (selected server id and name,
 * theme flag, disconnect flags), a set of private flags that the reset paths keep in step, and the
 * app's SharedPreferences file, which holds the shown server name.
 */
package com.calriza.freevpn.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.calriza.api.Api.ApiService;
import com.calriza.api.Api.ApiServiceCreate;
import com.calriza.api.Model.AuthDataField;
import com.calriza.api.Model.AuthDataModel;
import com.calriza.api.Model.Base.BaseModel;
import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.AttibuteValue;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.EncryptionKeyCreator;
import com.calriza.freevpn.Util.Premium;
import com.calriza.freevpn.Util.TextExtractor;
import com.calriza.freevpn.Util.UniqueId;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.calriza.freevpn.Util.Constant.CONST_AND;
import static com.calriza.freevpn.Util.Constant.CONST_EQUAL;
import static com.calriza.freevpn.Util.Constant.CONST_JOKER;
import static com.calriza.freevpn.Util.Constant.MODE_STATUS;
import static com.calriza.freevpn.Util.Constant.UrlID;
import static com.calriza.freevpn.Util.Constant.VpnConnectStd;
import static com.calriza.freevpn.Util.Constant.VpnDisconnect;
import static com.calriza.freevpn.Util.Constant.VpnDisconnectList;

/**
 * Views are injected by ButterKnife in onCreate(), so no view field below may be touched before
 * that call.
 */
public class DashboardActivity extends AppCompatActivity {
    @BindView(R.id.animation_view_bg)
    ImageView animation_view_bg;

    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;

    @BindView(R.id.buttonConnect)
    Button buttonConnect;

    @BindView(R.id.imageViewMenu)
    ImageView imageViewMenu;

    @BindView(R.id.imageViewMorning)
    ImageView imageViewMorning;

    @BindView(R.id.imageViewNight)
    ImageView imageViewNight;

    @BindView(R.id.linearLayoutUpl)
    LinearLayout linearLayoutUpl;

    @BindView(R.id.linearLayoutCountry)
    LinearLayout linearLayoutCountry;

    @BindView(R.id.linearLayoutTime)
    LinearLayout linearLayoutTime;

    @BindView(R.id.textViewServerName)
    TextView textViewServerName;

    @BindView(R.id.textViewServerNameLocation)
    TextView textViewServerNameLocation;

    @BindView(R.id.imageViewSelect)
    ImageView imageViewSelect;

    @BindView(R.id.imageViewLoca)
    ImageView imageViewLoca;

    @BindView(R.id.LocaText)
    TextView LocaText;

    @BindView(R.id.imageViewTime)
    ImageView imageViewTime;

    @BindView(R.id.imageViewLocastion)
    ImageView imageViewLocastion;

    @BindView(R.id.textViewVpnUpl)
    TextView textViewVpnUpl;

    @BindView(R.id.textViewVpnDown)
    TextView textViewVpnDown;

    @BindView(R.id.textViewConnectTime)
    TextView textViewConnectTime;

    @BindView(R.id.buttonPremium)
    LinearLayout buttonPremium;

    @BindView(R.id.buttonConnected)
    Button buttonConnected;

    @BindView(R.id.linearLayoutVpnTime)
    LinearLayout linearLayoutVpnTime;

    @BindView(R.id.linearLayoutServerDate)
    LinearLayout linearLayoutServerDate;

    @BindView(R.id.linearLayoutLocationLoadingNight)
    LinearLayout linearLayoutLocationLoadingNight;

    @BindView(R.id.linearLayoutTimeLoadingNight)
    LinearLayout linearLayoutTimeLoadingNight;

    @BindView(R.id.linearLayoutLocationLoading)
    LinearLayout linearLayoutLocationLoading;

    @BindView(R.id.linearLayoutTimeLoading)
    LinearLayout linearLayoutTimeLoading;

    /**
     * Lottie loaders that take the place of the static location and time icons while connecting;
     * the connected, not-connected and ready looks hide them again.
     */
    @BindView(R.id.imageViewLoading)
    LottieAnimationView imageViewLoading;

    @BindView(R.id.imageViewLoadingTime)
    LottieAnimationView imageViewLoadingTime;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.linearLayoutBuy)
    LinearLayout linearLayoutBuy;

    @BindView(R.id.linearLayoutSelection)
    LinearLayout linearLayoutSelection;

    @BindView(R.id.buttonPremiumNav)
    LinearLayout buttonPremiumNav;

    /**
     * Filters for the two in-app broadcast actions. They are built in onCreate() and used when the
     * receivers are registered in onResume().
     */
    private IntentFilter mIntentFilter;
    private IntentFilter mIntentFilterMode;
    /**
     * Set in LoadServerAccess() and reused by getConfigFileRequest(), which only runs from that
     * call's success callback, so it is never read before being set.
     */
    private ApiService service;

    /**
     * mStatus and mValue hold the extras of the last status broadcast. mDeviceId is stored by
     * LoadServerAccess() because createUrl() reads it later.
     */
    private String fileName, mStatus, mValue,mInlineConfig,mDeviceId;
    /**
     * Drawable resource id of the flag found by LoadServerName().
     */
    private int id;
    private int Imageid;
    /**
     * Static, and set when the bind completes. stopVpn() checks it for null because binding is
     * asynchronous and may not have finished when a reset runs.
     */
    private static OpenVPNService mVPNService;
    private boolean isBindedService = false;
    /** The receivers are registered at the first onResume() and unregistered in onDestroy(). */
    private boolean isRegisteredReceiver = false;
    /**
     * Screen state that the theme receiver reads: 0 ready to connect, 1 connecting, 2 connected, 3
     * not connected. ConnectValue() sets 4 after a lost process.
     */
    private int VpnValue = 0;
    /**
     * CoonectedStatus turns true at the first connected status of a session, so later status
     * messages neither restart the timer nor replay the connected look. DisconnectedStatus turns
     * true once the user or a reset ended the session, so a late status or a failed request does
     * not draw the not-connected look over the ready look.
     */
    private Boolean CoonectedStatus = false, DisconnectedStatus = false;

    /**
     * SystemClock.uptimeMillis() stops while the device is in deep sleep, so the shown duration
     * leaves out sleep time.
     */
    long MillisecondTime, StartTime,UpdateTime = 0L ;
    long TimeBuff;
    /**
     * Created in onCreate() on the main thread, so the timer runnable runs on the UI thread and
     * may write to views.
     */
    Handler handler;
    int Seconds, Minutes, MilliSeconds, Hour;

    private String serverName;
    /**
     * False while a connection is being made or held, true after a reset. The timer loop prints
     * zeros while it is true.
     */
    private boolean TimeStatus = false;
    private int notconnect = 0;

    @SuppressLint("NewApi")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must come right after setContentView() so the @BindView fields are filled before any
        // view is used below.
        ButterKnife.bind(this);
        // Writes the value "1" under "status" into the app's preferences file on every creation.
        setSharedSettings();

        mIntentFilter = new IntentFilter("MESSAGE");
        mIntentFilterMode = new IntentFilter("MODE");
        handler = new Handler();

        // At start only the night toggle shows, which matches what MorningMode() leaves visible.
        imageViewMorning.setVisibility(View.GONE);
        // Zero label shown until the timer loop first runs.
        textViewConnectTime.setText("0 " + getResources().getString(R.string.hour) + "\n 0 " + getResources().getString(R.string.Minute) + "\n 0 " + getResources().getString(R.string.Second));

        // Only onCreate() calls this, so the premium entries are hidden only when the screen is
        // created while Premium.IS_PREMIUM is already true.
        PreVisible();
    }

    /**
     * Shows the selected server. The extracted name is turned into one key that must name both a
     * drawable (the flag) and a string (the shown name). Example: an extracted "New Zealand."
     * becomes "newzealand". The dotless ı is replaced by i so it matches ASCII resource names.
     */
    private void LoadServerName() {
        serverName = Constant.SERVERNAME;
        // An empty name means no server is chosen, and the placeholder label and icon stay.
        if (serverName != "") {
            fileName = TextExtractor.extractExpextedText(serverName).toLowerCase().replace(".", "").replace(" ", "").replace("ı", "i").trim();
            id = getResources().getIdentifier(fileName, "drawable", getPackageName());

            textViewServerName.setText(getStringFromResourcesByName(fileName));
            imageViewLoca.setBackground(getResources().getDrawable(id));
            // Flags are drawn 140 by 80 pixels. The placeholder location icons elsewhere use 70 by
            // 80.
            imageViewLoca.getLayoutParams().height = 80;
            imageViewLoca.getLayoutParams().width = 140;
            // Stores the localized name so that ConnectValue() can put it back into both labels on
            // each connected status.
            setSharedServer(textViewServerName.getText().toString());
        }
    }

    /**
     * onStart() and onResume() run the same two steps, so on a normal start both run twice. Each
     * step must therefore stay harmless to repeat.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("dd", "ddddd");
        // When the shared VpnDisconnectList flag is true, the tunnel is torn down first. The new
        // server is loaded after that, because VPNDisconnect() keeps the chosen server id and
        // name.
        if (VpnDisconnectList) {
            VPNDisconnect();
        }

        LoadServerName();
    }

    /**
     * Hides the premium entries in the screen and the drawer, and the buy row, for premium users.
     */
    private void PreVisible() {
        if (Premium.IS_PREMIUM) {
            buttonPremiumNav.setVisibility(View.GONE);
            buttonPremium.setVisibility(View.GONE);
            linearLayoutBuy.setVisibility(View.GONE);
        }
    }


    /**
     * True only when there is an active network that is connected or connecting. A null
     * NetworkInfo means offline. Connecting, opening the list, the external menu actions and both
     * receivers check it first.
     */
    protected boolean NetworkControl() {
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnectedOrConnecting();
    }

    /**
     * Restarts the timer loop. The loop of an earlier connection is removed first, so only one
     * copy of the runnable runs; ConnectValue() uses CoonectedStatus to start it once per connection.
     */
    private void Startime() {
        StartTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 0);
    }

    /**
     * Timer loop. It posts itself again with no delay, so the label is redrawn on every pass of
     * the main looper. StopTime() only zeroes the counters and never removes this callback, so
     * the loop keeps running until Startime() replaces it or onDestroy() removes it. TimeStatus is
     * what switches it between counting and showing zeros.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            // TimeBuff is only ever set to zero, so UpdateTime equals the time elapsed since
            // Startime().
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;
            UpdateTime = TimeBuff + MillisecondTime;
            // Example: 125400 ms elapsed gives Seconds 125, Minutes 2 and Hour 0. After the
            // modulo, Seconds is 5, and "%02d" prints it as "05". 3725000 ms gives 1 h 2 min 5 s.
            Seconds = (int) (UpdateTime / 1000);
            Minutes = Seconds / 60;
            Hour = Minutes / 60;

            Seconds = Seconds % 60;
            Minutes = Minutes % 60;

            // After a reset the loop keeps firing, so this branch is what turns the label to zeros
            // instead of freezing the last count.
            if (TimeStatus==false){
                textViewConnectTime.setText(Hour + " " + getResources().getString(R.string.hour) + "\n" + Minutes + " " + getResources().getString(R.string.Minute) + "\n" + String.format("%02d", Seconds) + " " + getResources().getString(R.string.Second));
            }else {
                textViewConnectTime.setText("0 "+getResources().getString(R.string.hour)+"\n 0" + " " + getResources().getString(R.string.Minute) + "\n 0" + " " + getResources().getString(R.string.Second));
            }

            handler.postDelayed(this, 0);
        }
    };

    /**
     * Zeroes the counters only. The label shows zeros because callers also set TimeStatus to true,
     * and the next Startime() takes a fresh StartTime.
     */
    private void StopTime() {
        MillisecondTime = 0L;
        StartTime = 0L;
        TimeBuff = 0L;
        UpdateTime = 0L;
        Seconds = 0;
        Minutes = 0;
        Hour = 0;
        MilliSeconds = 0;
    }

    /**
     * Clears the shared server choice and sets the theme flag back to its day value.
     * finishAffinity() then closes every activity of this task, so back leaves the app instead of
     * returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constant.SERVERID = -1;
        Constant.MODE_STATUS = false;
        Constant.SERVERNAME = "";

        finishAffinity();
    }

    /**
     * The cast to LocalBinder works only because the service runs in this process. The binder
     * hands back the service object that stopVpn() uses.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
            mVPNService = binder.getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process dies, not on unbindService(). A null
            // value makes stopVpn() skip the management call.
            mVPNService = null;
        }
    };

    @SuppressLint("SetTextI18n")
    private BroadcastReceiver mReceiverMode = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkControl()) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("MODE")) {
                        // VpnValue picks the look and MODE_STATUS picks its night or day version.
                        // Other values, such as 4, repaint nothing.
                        if (VpnValue == 0) {
                            if (Constant.MODE_STATUS) {
                                DisConnectNight();
                            } else {
                                DisConnectMorning();
                            }
                        } else if (VpnValue == 1) {
                            if (Constant.MODE_STATUS) {
                                ConnectingNight();
                            } else {
                                ConnectingMorning();
                            }
                        } else if (VpnValue == 2) {
                            if (Constant.MODE_STATUS) {
                                ConnectedNight();
                            } else {
                                ConnectedMorning();
                            }
                        }else if(VpnValue==3){
                            if (Constant.MODE_STATUS) {
                                NotConnectedNight();
                            } else {
                                NotConnectedMorning();
                            }
                        }
                    }
                }
            } else {
                // Offline: stops the tunnel, clears the server choice and the timer, and shows the
                // ready look with the theme's placeholder location icon and the "select country"
                // label.
                Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                VpnValue = 0;
                stopVpn();
                Constant.SERVERID = -1;
                Constant.SERVERNAME = "";
                DisconnectedStatus = true;
                CoonectedStatus = false;
                TimeStatus=true;
                StopTime();
                if (Constant.MODE_STATUS) {
                    DisConnectNight();
                    textViewServerName.setText(getResources().getString(R.string.select_country));
                    imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
                    imageViewLoca.getLayoutParams().height = 80;
                    imageViewLoca.getLayoutParams().width = 70;

                } else {
                    DisConnectMorning();
                    textViewServerName.setText(getResources().getString(R.string.select_country));
                    imageViewLoca.setBackground(getResources().getDrawable(R.drawable.morning_location));
                    imageViewLoca.getLayoutParams().height = 80;
                    imageViewLoca.getLayoutParams().width = 70;
                }
            }

        }
    };

    @SuppressLint("SetTextI18n")
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkControl()) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("MESSAGE")) {
                        // Prefixing "" turns a missing extra into the text "null" instead of null,
                        // so the equals() and indexOf() calls in ConnectValue() always have a
                        // string to work on.
                        mStatus = "" + intent.getStringExtra("Status");
                        mValue = "" + intent.getStringExtra("MSG");
                        ConnectValue();
                    }
                }
            } else {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                stopVpn();
                VpnValue = 0;
                Constant.SERVERID = -1;
                Constant.SERVERNAME = "";
                DisconnectedStatus = true;
                CoonectedStatus = false;
                TimeStatus=true;
                StopTime();

                if (Constant.MODE_STATUS) {
                    DisConnectNight();
                    textViewServerName.setText(getResources().getString(R.string.select_country));
                    imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
                    imageViewLoca.getLayoutParams().height = 80;
                    imageViewLoca.getLayoutParams().width = 70;
                } else {
                    DisConnectMorning();
                    textViewServerName.setText(getResources().getString(R.string.select_country));
                    imageViewLoca.setBackground(getResources().getDrawable(R.drawable.lokasyon_morning));
                    imageViewLoca.getLayoutParams().height = 80;
                    imageViewLoca.getLayoutParams().width = 70;
                }
            }
        }
    };

    /**
     * Moves the screen on from the last status. Connected starts the timer once and refreshes the
     * names and traffic. A lost process only relabels the connect button. Not connected resets
     * free users whose tunnel had come up, and shows premium users the not-connected look unless
     * they have already disconnected.
     */
    public void ConnectValue() {
        if (mStatus.equals(AttibuteValue.VALUE_LEVEL_CONNECTED)) {
            // Only the first connected status of a session starts the timer and draws the look.
            // Later ones, such as traffic updates, skip this block.
            if (CoonectedStatus == false) {
                Startime();
                if (Constant.MODE_STATUS) {
                    ConnectedNight();
                } else {
                    ConnectedMorning();
                }
                CoonectedStatus = true;
            }
            // Marks that a tunnel came up since the last connect tap, which clears the flag. A
            // later not-connected status for a free user is then taken as the end of this session.
            VpnDisconnect = true;
            VpnValue = 2;
            // The label text comes back from preferences, where LoadServerName() stored the
            // localized name.
            textViewServerName.setText(getSharedServer());
            textViewServerNameLocation.setText(getSharedServer());

            // traffic message looks like "<down> - <up>"
            if (mValue.indexOf("↓") != -1) {
                // Example: "↓ 12 KB - ↑ 3 KB" splits into "↓ 12 KB " and " ↑ 3 KB", and the first
                // part is shown as download. A message without the arrow leaves both counters as
                // they were.
                String traffic[] = mValue.split("-");
                textViewVpnDown.setText(traffic[0]);
                textViewVpnUpl.setText(traffic[1]);
            }

        } else if (mStatus.equals(AttibuteValue.VALUE_NO_PROCCESS_RUNNING)) {

            // Only the connect button's text changes here. The look stays as it was.
            setConnnectionStatus(AttibuteValue.VALUE_CONNECTION_LOST);
            VpnValue = 4;

        } else if (mStatus.equals(AttibuteValue.VALUE_LEVEL_NOT_CONNECTED)) {

            // Free users: a not-connected status that arrives before the tunnel came up, while
            // VpnDisconnect is still false, is ignored here.
            if (Premium.IS_PREMIUM == false) {
                if (VpnDisconnect) {
                    stopVpn();
                    VpnValue = 0;
                    notconnect = 0;
                    Constant.SERVERID = -1;
                    Constant.SERVERNAME = "";
                    DisconnectedStatus = true;
                    CoonectedStatus = false;
                    TimeStatus=true;
                    StopTime();
                    serverName = null;

                    if (Constant.MODE_STATUS) {
                        DisConnectNight();
                        textViewServerName.setText(getResources().getString(R.string.select_country));
                        imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
                        imageViewLoca.getLayoutParams().height = 80;
                        imageViewLoca.getLayoutParams().width = 70;

                    } else {
                        DisConnectMorning();
                        textViewServerName.setText(getResources().getString(R.string.select_country));
                        imageViewLoca.setBackground(getResources().getDrawable(R.drawable.morning_location));
                        imageViewLoca.getLayoutParams().height = 80;
                        imageViewLoca.getLayoutParams().width = 70;
                    }

                    // Stays disabled until the next connect tap enables it again.
                    buttonConnected.setEnabled(false);
                }
            }else {
                // Premium users see the not-connected look, unless a reset or a disconnect tap has
                // already set DisconnectedStatus.
                if (DisconnectedStatus == false) {
                    if (Constant.MODE_STATUS) {
                        NotConnectedNight();

                    } else {
                        NotConnectedMorning();

                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Both receivers are registered as not exported, so only broadcasts from this app reach
        // them. They stay registered while another screen is on top, so a status that arrives
        // then still reaches this one. The service is bound here and unbound in onPause(), so
        // mVPNService is only kept up to date while the screen is in the foreground.
        if (!isRegisteredReceiver) {
            isRegisteredReceiver = true;
            ContextCompat.registerReceiver(this, mReceiver, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, mReceiverMode, mIntentFilterMode, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // bindService() returns whether binding started. The flag keeps onPause() from unbinding a
        // connection that was never made.
        isBindedService = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (VpnDisconnectList) {
            VPNDisconnect();
        }

        LoadServerName();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the flag before unbinding means a second onPause() without an onResume() in
        // between does not unbind twice.
        if (isBindedService) {
            isBindedService = false;
            unbindService(mConnection);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers and the timer loop would otherwise keep this screen alive.
        if (isRegisteredReceiver) {
            isRegisteredReceiver = false;
            unregisterReceiver(mReceiver);
            unregisterReceiver(mReceiverMode);
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Shows the given text on the connect button.
     */
    private void setConnnectionStatus(String message) {
        buttonConnect.setText(message);

    }

    /**
     * First step of a connect. The device id and the selected server id produce a key, and the
     * access call sends both ids together with the key. The reply's auth data gives the config
     * file path and the credentials used by the next steps. Retrofit on Android runs these
     * callbacks on the main thread, so they may touch views directly.
     */
    private void LoadServerAccess() {
        mDeviceId = UniqueId.getUniqueId(getBaseContext());
        String encryptionKey = EncryptionKeyCreator.createEncryptionKey(mDeviceId, String.valueOf(Constant.SERVERID));
        // Stored in the field so that getConfigFileRequest() can reuse the same service.
        service = ApiServiceCreate.getInstance().getApiService();
        service.getServerAccess(encryptionKey, mDeviceId, Constant.SERVERID).enqueue(new Callback<BaseModel<AuthDataField>>() {
            @Override
            public void onResponse(Call<BaseModel<AuthDataField>> call, Response<BaseModel<AuthDataField>> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        AuthDataField serverAccess = response.body().getData();
                        // Reached only when the HTTP call succeeded and the body reports a true
                        // status. The server's message and the not-connected screen are shown
                        // otherwise.
                        getConfigFileRequest(serverAccess.getAuth());

                    } else {
                        // The server's own message is shown as the toast text before the
                        // not-connected look.
                        Toast.makeText(getBaseContext(), response.body().getMessages(), Toast.LENGTH_LONG).show();
                        ConnectFailed();
                    }
                } else {
                    Toast.makeText(getBaseContext(), response.message(), Toast.LENGTH_LONG).show();
                    ConnectFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<AuthDataField>> call, Throwable t) {
                // The message can be null, which Log does not take.
                Log.d("e", String.valueOf(t.getMessage()));
                ConnectFailed();
            }
        });
    }

    /**
     * Second step: downloads the config text from the URL that createUrl() builds, then passes it
     * with the auth username and password to connectVpn(). The callback captures auth, so auth
     * must stay effectively final.
     */
    private void getConfigFileRequest(AuthDataModel auth) {

        final String url = createUrl(auth.getConfigFile());
        service.getConfigFile(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The raw body is kept in a field and passed on unchanged as the inline
                    // config.
                    mInlineConfig = response.body();
                    connectVpn(mInlineConfig, auth.getUsername(), auth.getPassword());
                } else {
                    ConnectFailed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("2", String.valueOf(t.getMessage()));
                ConnectFailed();
            }
        });

    }

    /**
     * Appends two name-and-value pairs to the config path, each joined by CONST_EQUAL: the device
     * id, led by CONST_JOKER, then a key built from the device id alone, led by CONST_AND. It
     * reads mDeviceId, so it must run after LoadServerAccess() has set it.
     */
    private String createUrl(String configFile) {
        String encryptionKey = EncryptionKeyCreator.createEncryptionKey(mDeviceId);
        return configFile
                .concat(CONST_JOKER + "device_id" + CONST_EQUAL + mDeviceId)
                .concat(CONST_AND + "encription_key" + CONST_EQUAL + encryptionKey);
    }

    private void connectVpn(String mInlineConfig, String username, String password){
        // An exception from starting the VPN, such as for a config that names no server, ends on
        // the not-connected screen.
        try {
            // Hands the config and credentials to the VPN library, which reports progress through
            // the "MESSAGE" broadcasts that mReceiver handles.
            OpenVpnApi.startVpn(getBaseContext(),mInlineConfig, username, password);
        } catch (Exception e) {
            e.printStackTrace();
            ConnectFailed();
        }
    }

    /**
     * A connect attempt that failed before the VPN started ends on the not-connected screen,
     * unless the user has disconnected meanwhile, as ConnectValue() does for a late status.
     */
    private void ConnectFailed() {
        if (DisconnectedStatus == false) {
            if (Constant.MODE_STATUS) {
                NotConnectedNight();
            } else {
                NotConnectedMorning();
            }
        }
    }

    /**
     * Marks the connected profile as disconnected first. Then, when the service is bound and its
     * management link exists, it asks that link to stop the tunnel. With no bound service, only
     * the profile mark changes.
     */
    private void stopVpn(){
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        if (mVPNService != null && mVPNService.getManagement() != null)
            mVPNService.getManagement().stopVPN(false);
    }


    /**
     * Not-connected look for the night theme. It also performs the full session reset (server
     * choice cleared, DisconnectedStatus true, timer zeroed), so calling it ends the session state
     * as well.
     */
    private void NotConnectedNight(){
        animation_view.setAnimation("baglanmadi_gece.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setVisibility(View.INVISIBLE);
        buttonConnected.setVisibility(View.VISIBLE);
        buttonConnected.setText(getResources().getString(R.string.disconnected));
        buttonConnected.setBackground(getResources().getDrawable(R.drawable.disconnect_button));
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.setVisibility(View.GONE);
        imageViewLoadingTime.setVisibility(View.GONE);
        imageViewTime.setBackground(getResources().getDrawable(R.drawable.time));
        imageViewLocastion.setBackground(getResources().getDrawable(R.drawable.locasyon));
        imageViewLocastion.setVisibility(View.VISIBLE);
        imageViewTime.setVisibility(View.VISIBLE);
        imageViewLoading.setBackground(getResources().getDrawable(R.drawable.locasyon));
        imageViewLoadingTime.setBackground(getResources().getDrawable(R.drawable.time));
        linearLayoutVpnTime.setVisibility(View.VISIBLE);
        linearLayoutServerDate.setVisibility(View.VISIBLE);
        textViewServerName.setText(getResources().getString(R.string.select_country));
        imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
        imageViewLoca.getLayoutParams().height = 80;
        imageViewLoca.getLayoutParams().width = 70;
        textViewServerNameLocation.setText("");
        LocaText.setText(getResources().getString(R.string.connect_txt));
        // Sets state 0, not 3, so a later theme switch draws the ready look instead of this one.
        VpnValue = 0;
        Constant.SERVERID = -1;
        Constant.SERVERNAME = "";
        DisconnectedStatus = true;
        CoonectedStatus = false;
        TimeStatus = true;
        StopTime();
        serverName = null;
        textViewVpnUpl.setText("0 KB");
        textViewVpnDown.setText("0 KB");
    }

    /**
     * Day-theme twin of NotConnectedNight(); it differs only in the animation and icon drawables.
     */
    private void NotConnectedMorning(){
        animation_view.setAnimation("hayalet_baglanamadi_gunduz.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setVisibility(View.INVISIBLE);
        buttonConnected.setVisibility(View.VISIBLE);
        buttonConnected.setText(getResources().getString(R.string.disconnected));
        buttonConnected.setBackground(getResources().getDrawable(R.drawable.disconnect_button));
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.setVisibility(View.GONE);
        imageViewLoadingTime.setVisibility(View.GONE);
        imageViewTime.setBackground(getResources().getDrawable(R.drawable.time));
        imageViewLocastion.setBackground(getResources().getDrawable(R.drawable.morning_location));
        imageViewLocastion.setVisibility(View.VISIBLE);
        imageViewTime.setVisibility(View.VISIBLE);
        imageViewLoading.setBackground(getResources().getDrawable(R.drawable.morning_location));
        imageViewLoadingTime.setBackground(getResources().getDrawable(R.drawable.morning_time));
        linearLayoutVpnTime.setVisibility(View.VISIBLE);
        linearLayoutServerDate.setVisibility(View.VISIBLE);
        textViewServerName.setText(getResources().getString(R.string.select_country));
        imageViewLoca.setBackground(getResources().getDrawable(R.drawable.morning_location));
        imageViewLoca.getLayoutParams().height = 80;
        imageViewLoca.getLayoutParams().width = 70;
        textViewServerNameLocation.setText("");
        LocaText.setText(getResources().getString(R.string.connect_txt));
        VpnValue = 0;
        Constant.SERVERID = -1;
        Constant.SERVERNAME = "";
        DisconnectedStatus = true;
        CoonectedStatus = false;
        TimeStatus = true;
        StopTime();
        serverName = null;
        textViewVpnUpl.setText("0 KB");
        textViewVpnDown.setText("0 KB");
    }

    /**
     * Connecting look: the disconnect button shows the connecting text, looping Lottie loaders
     * replace the static icons, and the time and server panels are hidden until the tunnel comes
     * up. It only changes views; the connect tap sets VpnValue to 1.
     */
    private void ConnectingNight() {
        animation_view.setAnimation("loading_gece.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setVisibility(View.INVISIBLE);
        buttonConnected.setVisibility(View.VISIBLE);
        buttonConnected.setText(getResources().getString(R.string.connecting));
        buttonConnected.setBackground(getResources().getDrawable(R.drawable.button_connecting));
        imageViewLoading.setAnimation("gece_loading1.json");
        imageViewLoadingTime.setAnimation("gece_loading2.json");
        imageViewLoading.setVisibility(View.VISIBLE);
        imageViewLoadingTime.setVisibility(View.VISIBLE);
        imageViewLocastion.setVisibility(View.GONE);
        imageViewTime.setVisibility(View.GONE);
        linearLayoutLocationLoadingNight.setVisibility(View.VISIBLE);
        linearLayoutTimeLoadingNight.setVisibility(View.VISIBLE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.playAnimation();
        linearLayoutVpnTime.setVisibility(View.GONE);
        linearLayoutServerDate.setVisibility(View.GONE);
        imageViewLoading.loop(true);
        imageViewLoadingTime.playAnimation();
        imageViewLoadingTime.loop(true);
        // Clearing the backgrounds keeps the static icons that other looks set from showing behind
        // the loader animation.
        imageViewLoading.setBackground(null);
        imageViewLoadingTime.setBackground(null);
    }

    /**
     * Day twin of ConnectingNight(); it uses day assets and shows the day loading rows instead of
     * the night ones.
     */
    private void ConnectingMorning() {
        animation_view.setAnimation("hayalet_loading_gunduz.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setVisibility(View.INVISIBLE);
        buttonConnected.setVisibility(View.VISIBLE);
        buttonConnected.setText(getResources().getString(R.string.connecting));
        buttonConnected.setBackground(getResources().getDrawable(R.drawable.button_connecting));
        imageViewLoading.setAnimation("gunduz_loading_01.json");
        imageViewLoadingTime.setAnimation("gunduz_loading_02.json");
        imageViewLoading.setVisibility(View.VISIBLE);
        imageViewLoadingTime.setVisibility(View.VISIBLE);
        imageViewLocastion.setVisibility(View.GONE);
        imageViewTime.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.VISIBLE);
        linearLayoutTimeLoading.setVisibility(View.VISIBLE);
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        imageViewLoading.playAnimation();
        imageViewLoading.loop(true);

        linearLayoutVpnTime.setVisibility(View.GONE);
        linearLayoutServerDate.setVisibility(View.GONE);
        imageViewLoadingTime.playAnimation();
        imageViewLoadingTime.loop(true);
        imageViewLoading.setBackground(null);
        imageViewLoadingTime.setBackground(null);
    }


    /**
     * Connected look: copies the chosen server name into the location label and zeroes the traffic
     * counters, which ConnectValue() fills in from later statuses.
     */
    private void ConnectedNight() {
        animation_view.setAnimation("baglandi_gece.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setVisibility(View.INVISIBLE);
        buttonConnected.setVisibility(View.VISIBLE);
        buttonConnected.setText(getResources().getString(R.string.connected));
        buttonConnected.setBackground(getResources().getDrawable(R.drawable.button_connected));
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.setVisibility(View.GONE);
        imageViewLoadingTime.setVisibility(View.GONE);
        imageViewTime.setBackground(getResources().getDrawable(R.drawable.time));
        imageViewLocastion.setBackground(getResources().getDrawable(R.drawable.locasyon));
        imageViewLocastion.setVisibility(View.VISIBLE);
        imageViewTime.setVisibility(View.VISIBLE);
        linearLayoutVpnTime.setVisibility(View.VISIBLE);
        linearLayoutServerDate.setVisibility(View.VISIBLE);
        LocaText.setText(getResources().getString(R.string.location_txt));
        textViewServerNameLocation.setText(textViewServerName.getText().toString());
        textViewVpnUpl.setText("0 KB");
        textViewVpnDown.setText("0 KB");

    }
    /**
     * Day twin of ConnectedNight(), with day icon drawables.
     */
    private void ConnectedMorning() {
        animation_view.setAnimation("hayalet_baglandi_gunduz.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setVisibility(View.INVISIBLE);
        buttonConnected.setVisibility(View.VISIBLE);
        buttonConnected.setText(getResources().getString(R.string.connected));
        buttonConnected.setBackground(getResources().getDrawable(R.drawable.button_connected));
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.setVisibility(View.GONE);
        imageViewLoadingTime.setVisibility(View.GONE);
        imageViewTime.setBackground(getResources().getDrawable(R.drawable.morning_time_));
        imageViewLocastion.setBackground(getResources().getDrawable(R.drawable.locasyon_large));
        imageViewLocastion.setVisibility(View.VISIBLE);
        imageViewTime.setVisibility(View.VISIBLE);
        linearLayoutVpnTime.setVisibility(View.VISIBLE);
        linearLayoutServerDate.setVisibility(View.VISIBLE);
        LocaText.setText(getResources().getString(R.string.location_txt));
        textViewServerNameLocation.setText(textViewServerName.getText().toString());
        textViewVpnUpl.setText("0 KB");
        textViewVpnDown.setText("0 KB");
    }

    /**
     * Ready-to-connect look: shows the connect button and hides the other one. It only changes
     * views; callers do the state reset and then set the placeholder server label and icon.
     */
    private void DisConnectNight(){
        animation_view.setAnimation("baglan_gece.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setText(getResources().getString(R.string.connect));
        buttonConnect.setBackground(getResources().getDrawable(R.drawable.connect_button));
        buttonConnect.setVisibility(View.VISIBLE);
        buttonConnected.setVisibility(View.GONE);
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.setVisibility(View.GONE);
        imageViewLoadingTime.setVisibility(View.GONE);
        imageViewTime.setBackground(getResources().getDrawable(R.drawable.time));
        imageViewLocastion.setBackground(getResources().getDrawable(R.drawable.locasyon));
        imageViewLocastion.setVisibility(View.VISIBLE);
        imageViewTime.setVisibility(View.VISIBLE);
        imageViewLoading.setBackground(getResources().getDrawable(R.drawable.locasyon));
        imageViewLoadingTime.setBackground(getResources().getDrawable(R.drawable.time));
        linearLayoutVpnTime.setVisibility(View.VISIBLE);
        linearLayoutServerDate.setVisibility(View.VISIBLE);
        textViewServerNameLocation.setText("");
        LocaText.setText(getResources().getString(R.string.connect_txt));
        textViewVpnUpl.setText("0 KB");
        textViewVpnDown.setText("0 KB");

    }

    /**
     * Day twin of DisConnectNight(); unlike the night version, it also writes zeros straight into
     * the time label.
     */
    private void DisConnectMorning(){
        animation_view.setAnimation("hayalet_baglan_gunduz.json");
        animation_view.playAnimation();
        animation_view.loop(true);
        buttonConnect.setText(getResources().getString(R.string.connect));
        buttonConnect.setBackground(getResources().getDrawable(R.drawable.coonect_morning));
        buttonConnect.setVisibility(View.VISIBLE);
        buttonConnected.setVisibility(View.GONE);
        linearLayoutLocationLoadingNight.setVisibility(View.GONE);
        linearLayoutTimeLoadingNight.setVisibility(View.GONE);
        linearLayoutLocationLoading.setVisibility(View.GONE);
        linearLayoutTimeLoading.setVisibility(View.GONE);
        imageViewLoading.setVisibility(View.GONE);
        imageViewLoadingTime.setVisibility(View.GONE);
        imageViewTime.setBackground(getResources().getDrawable(R.drawable.morning_time_));
        imageViewLocastion.setBackground(getResources().getDrawable(R.drawable.locasyon_large));
        imageViewLocastion.setVisibility(View.VISIBLE);
        imageViewTime.setVisibility(View.VISIBLE);
        linearLayoutVpnTime.setVisibility(View.VISIBLE);
        linearLayoutServerDate.setVisibility(View.VISIBLE);
        textViewConnectTime.setText("0 " + getResources().getString(R.string.hour) + "\n 0 " + getResources().getString(R.string.Minute) + "\n 0 " + getResources().getString(R.string.Second));
        textViewServerNameLocation.setText("");
        LocaText.setText(getResources().getString(R.string.connect_txt));
        textViewVpnUpl.setText("0 KB");
        textViewVpnDown.setText("0 KB");

    }
    /**
     * Handles the main screen's taps: the theme switches, connect and disconnect, the server list,
     * the premium entries and the drawer toggle.
     */
    @OnClick({R.id.buttonConnected,R.id.imageViewNight,R.id.buttonConnect,R.id.linearLayoutSelection,R.id.imageViewMorning,
            R.id.buttonPremium,R.id.imageViewMenu,R.id.buttonPremiumNav})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewMorning:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MorningMode();
                }
                break;
            case R.id.imageViewNight:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NightMode();
                }
                break;
            case R.id.buttonConnect:
                if (NetworkControl()) {
                    // -1 means no server is chosen, so the user is asked to pick one and nothing
                    // is sent.
                    if (Constant.SERVERID == -1) {
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.select_country), Toast.LENGTH_LONG).show();
                    } else {
                        // The request is only queued here. Its callbacks run later on the main
                        // thread, after the flags below are set, so DisconnectedStatus is already
                        // false when ConnectFailed() checks it.
                        LoadServerAccess();
                        VpnValue = 1;
                        // Clearing VpnDisconnect means a not-connected status for a free user is
                        // ignored until this attempt connects.
                        VpnDisconnect = false;
                        VpnConnectStd = false;
                        DisconnectedStatus = false;
                        buttonConnected.setEnabled(true);
                        TimeStatus=false;
                        if (MODE_STATUS) {
                            ConnectingNight();
                        } else {
                            ConnectingMorning();
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                }
                break;
            // User disconnect: stops the tunnel, clears the shared server choice and the timer,
            // and shows the ready look with the theme's placeholder icon.
            case R.id.buttonConnected:
                stopVpn();
                VpnValue = 0;
                notconnect = 0;
                Constant.SERVERID = -1;
                Constant.SERVERNAME = "";
                DisconnectedStatus = true;
                CoonectedStatus = false;
                TimeStatus=true;
                StopTime();
                serverName = null;

                if (Constant.MODE_STATUS) {
                    DisConnectNight();
                    textViewServerName.setText(getResources().getString(R.string.select_country));
                    imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
                    imageViewLoca.getLayoutParams().height = 80;
                    imageViewLoca.getLayoutParams().width = 70;

                } else {
                    DisConnectMorning();
                    textViewServerName.setText(getResources().getString(R.string.select_country));
                    imageViewLoca.setBackground(getResources().getDrawable(R.drawable.morning_location));
                    imageViewLoca.getLayoutParams().height = 80;
                    imageViewLoca.getLayoutParams().width = 70;
                }

                buttonConnected.setEnabled(false);
                break;
            case R.id.linearLayoutAccount:
                startActivity(new Intent(getBaseContext(), ProfileActivity.class));
                break;

            case R.id.linearLayoutSelection:
                if (NetworkControl()) {
                    // Cleared before the list opens. onStart() and onResume() act on it only when
                    // it is true.
                    VpnDisconnectList = false;
                    startActivity(new Intent(getBaseContext(), ServerListActivity.class));
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.buttonPremium:
                // Both premium entries open PremiumActivity with the same "Value" extra of 4.
                startActivity(new Intent(getBaseContext(), PremiumActivity.class).putExtra("Value", 4));
                break;


            case R.id.imageViewMenu:
                // Opens or closes the drawer on the left edge, whichever state it is not in now.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.buttonPremiumNav:
                startActivity(new Intent(getBaseContext(), PremiumActivity.class).putExtra("Value", 4));
                break;
            default:
                break;
        }
    }

    /**
     * Reset used when VpnDisconnectList is set. It works like the disconnect tap, but it keeps the
     * shared server id and name, so the LoadServerName() call that follows can show the newly
     * chosen server.
     */
    private void VPNDisconnect() {
        stopVpn();
        VpnValue = 0;
        DisconnectedStatus = true;
        CoonectedStatus = false;
        TimeStatus=true;
        StopTime();

        if (MODE_STATUS) {
            DisConnectNight();
            textViewServerName.setText(getResources().getString(R.string.select_country));
            imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
            imageViewLoca.getLayoutParams().height = 80;
            imageViewLoca.getLayoutParams().width = 70;

        } else {
            DisConnectMorning();
            textViewServerName.setText(getResources().getString(R.string.select_country));
            imageViewLoca.setBackground(getResources().getDrawable(R.drawable.morning_location));
            imageViewLoca.getLayoutParams().height = 80;
            imageViewLoca.getLayoutParams().width = 70;
        }

        buttonConnected.setEnabled(false);
    }

    /**
     * Drawer entries. The entries that open mail, sharing or the store page check for a network
     * first and show a toast when offline.
     */
    @OnClick({R.id.linearLayoutContact,R.id.linearLayoutPrivacy,R.id.linearLayoutUse,R.id.linearLayoutShare,R.id.linearLayoutRate,
            R.id.linearLayoutAccount})
    public void OnClickedMenu(View view) {
        switch (view.getId()) {
            case R.id.linearLayoutContact:
                if (NetworkControl()) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Free VPN");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@company.example"});
                    startActivity(Intent.createChooser(emailIntent, "Select"));
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.linearLayoutPrivacy:
                // The shared UrlID is set before PrivacyActivity starts. The privacy entry (1) and
                // the usage entry (2) open the same activity and differ only in this value.
                UrlID = 1;
                startActivity(new Intent(getBaseContext(), PrivacyActivity.class));
                break;
            case R.id.linearLayoutUse:
                UrlID = 2;
                startActivity(new Intent(getBaseContext(), PrivacyActivity.class));
                break;
            case R.id.linearLayoutShare:
                if (NetworkControl()) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    // Shares the app's store page link as plain text through the system chooser.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calriza.freevpn");
                    startActivity(Intent.createChooser(sharingIntent, "Share"));
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.linearLayoutRate:
                if (NetworkControl()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calriza.freevpn")));
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network), Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.linearLayoutAccount:
                startActivity(new Intent(getBaseContext(), ProfileActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The close button shuts the drawer. Any other id bound here falls through to the default case
     * and does nothing.
     */
    @OnClick({R.id.imageViewClose, R.id.linearLayoutAccount})
    public void onClickedMenu(View view) {
        switch (view.getId()) {
            case R.id.imageViewClose:
                drawerLayout.closeDrawer(Gravity.LEFT);
            default:
                break;
        }
    }

    /**
     * Looks up a string by its resource name. The name must exist as a string resource, because
     * getIdentifier() returns 0 for an unknown name.
     */
    private String getStringFromResourcesByName(String tag) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(tag, "string", packageName);

        return getString(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is only logged; no result data is read.
        if (requestCode == 1) {
            Log.d("ww", "ee");
        }
    }

    /**
     * Sets the shared theme flag first, then recolors the fixed parts of the screen. The
     * placeholder location icon is swapped only when no server is chosen, so a chosen flag stays.
     * The closing broadcast, limited to this package, makes mReceiverMode redraw the state look in
     * the new theme.
     */
    @SuppressLint("NewApi")
    private void NightMode() {
        MODE_STATUS = true;
        animation_view_bg.setBackground(getResources().getDrawable(R.drawable.bg_gece));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linearLayoutSelection.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        }
        imageViewMenu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        buttonConnect.setBackground(getResources().getDrawable(R.drawable.connect_button));
        imageViewNight.setVisibility(View.GONE);
        imageViewMorning.setVisibility(View.VISIBLE);
        linearLayoutUpl.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        linearLayoutCountry.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        linearLayoutTime.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorTime)));
        textViewServerName.setTextColor(getResources().getColor(R.color.colorWhite));
        imageViewSelect.setBackgroundTintList(null);
        // With a server chosen, the flag drawn by LoadServerName() stays as it is.
        if (Constant.SERVERID == -1) {
            imageViewLoca.setBackground(getResources().getDrawable(R.drawable.locasyon));
            imageViewLoca.getLayoutParams().height = 80;
            imageViewLoca.getLayoutParams().width = 70;
        }
        imageViewLoadingTime.setBackground(getResources().getDrawable(R.drawable.time));
        imageViewLoading.setBackground(getResources().getDrawable(R.drawable.locasyon));
        LocaText.setTextColor(getResources().getColor(R.color.colorWhite));
        textViewServerNameLocation.setTextColor(getResources().getColor(R.color.colorWhite));
        textViewConnectTime.setTextColor(getResources().getColor(R.color.colorWhite));
        sendBroadcast(new Intent("MODE").setPackage(getPackageName()));

    }

    /**
     * Day twin of NightMode(). It clears the tints to null so the layouts' own backgrounds show,
     * then broadcasts MODE so the state look is redrawn.
     */
    @SuppressLint("NewApi")
    private void MorningMode(){
        MODE_STATUS = false;
        animation_view_bg.setBackground(getResources().getDrawable(R.drawable.bg_gunduz));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linearLayoutSelection.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        }
        buttonConnect.setBackground(getResources().getDrawable(R.drawable.coonect_morning));
        imageViewNight.setVisibility(View.VISIBLE);
        imageViewMorning.setVisibility(View.GONE);
        imageViewMenu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        linearLayoutUpl.setBackgroundTintList(null);
        linearLayoutCountry.setBackgroundTintList(null);
        linearLayoutTime.setBackgroundTintList(null);
        imageViewSelect.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSelectimage2)));
        textViewServerName.setTextColor(getResources().getColor(R.color.colorAccent));
        if (Constant.SERVERID == -1) {
            imageViewLoca.setBackground(getResources().getDrawable(R.drawable.morning_location));
            imageViewLoca.getLayoutParams().height = 80;
            imageViewLoca.getLayoutParams().width = 70;
        }

        imageViewLoading.setBackground(getResources().getDrawable(R.drawable.locasyon_large));
        imageViewLoadingTime.setBackground(getResources().getDrawable(R.drawable.morning_time_));
        LocaText.setTextColor(getResources().getColor(R.color.colorList));
        textViewServerNameLocation.setTextColor(getResources().getColor(R.color.colorList));
        textViewConnectTime.setTextColor(getResources().getColor(R.color.colorList));
        sendBroadcast(new Intent("MODE").setPackage(getPackageName()));
    }

    /**
     * commit() writes synchronously on the calling thread, here the main thread.
     */
    private void setSharedSettings() {
        SharedPreferences sharedPreferences = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("status", "1");
        editor.commit();
    }

    /**
     * Saves the shown server name under "SERVER"; commit() finishes the write before it returns.
     */
    private void setSharedServer(String server) {
        SharedPreferences sharedPreferences = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SERVER", server);
        editor.commit();
    }

    /**
     * Returns "" when nothing was stored. Any exception from the read is caught, and the ""
     * default is returned.
     */
    private String getSharedServer() {
        String server = "";
        SharedPreferences sharedPreferences = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
        try {
            server = sharedPreferences.getString("SERVER", "");
        } catch (Exception exp) {

        }
        return server;
    }

}
