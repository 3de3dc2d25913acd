/*
 * Presents week, month and year subscription choices and drives them through the IabHelper billing
 * wrapper. On creation it reads the "Value" extra into ResultCode, writes a status preference,
 * posts the current Premium state to the server and starts billing setup. Once setup succeeds, a
 * PURCHASES_UPDATED receiver is registered, an async inventory query starts, and a blocking query
 * in checkPremium sets the static Premium fields to premium or not premium. Both outcomes post the
 * state again through LoadPre. Button taps set SubscribeValue, which the async inventory listener
 * later uses to pick the SKU to inspect, and successful purchases open SplashActivity.
 */
package com.calriza.freevpn.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriza.api.Api.ApiServiceCreate;
import com.calriza.api.Model.Base.BaseModel;
import com.calriza.api.Model.PaymentResponseModel;
import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.EncryptionKeyCreator;
import com.calriza.freevpn.Util.JWTCodeCreator;
import com.calriza.freevpn.Util.Premium;
import com.calriza.freevpn.Util.UniqueId;
import com.calriza.freevpn.payment.util.IabBroadcastReceiver;
import com.calriza.freevpn.payment.util.IabException;
import com.calriza.freevpn.payment.util.IabHelper;
import com.calriza.freevpn.payment.util.IabResult;
import com.calriza.freevpn.payment.util.Inventory;
import com.calriza.freevpn.payment.util.Purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IabBroadcastListener so the receiver registered during billing setup can trigger a
 * fresh inventory query.
 */
public class PremiumActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {

    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;

    /**
     * Copied from the "Value" intent extra, and 0 when the extra is absent. A value of 3 sends the
     * user to DashboardActivity, 5 sets Constant.VpnConnectStd, and other values do neither.
     */
    private int ResultCode;
    public final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * SKU ids of the three subscription products; checkPremium looks them up in the order month,
     * week, year.
     */
    public final String freeMonth = "month";
    public final String freeWeek = "week";
    public final String freeYear = "year";

    private IabHelper mHelper;
    private IabBroadcastReceiver mBroadcastReceiver;

    /**
     * These two flags record the last subscription state seen by the inventory and purchase
     * listeners.
     */
    private boolean mSubscribedToDelaroy = false;
    private boolean mAutoRenewEnabled = false;
    /**
     * SKU of the subscription known to be held, empty when none is known. The buy methods pass it
     * as the old SKU so the new purchase replaces it.
     */
    private String FreeVPNSku = "";
    /**
     * Request code handed to launchPurchaseFlow; onActivityResult forwards results to mHelper,
     * which matches them by this code.
     */
    private final int RC_REQUEST = 10001;

    /**
     * Formatted purchase details filled by setPremiumDetails and copied into Premium by
     * setAsPremium. All three are empty when no purchase exists.
     */
    private String orderTime = "";
    private String expireTime = "";
    private String transactionId = "";
    /**
     * Plan the user last tapped: 1 is week, 2 month, 3 year, and 0 before any tap.
     */
    private int SubscribeValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ButterKnife.bind(this);

        initAll();
    }

    /**
     * The order matters. ResultCode must be read before checkPremiumState and setAsNotPremium use
     * it, and controlTaxId here posts whatever Premium state is already in memory, before billing
     * setup updates it.
     */
    private void initAll() {
        ResultCode = getIntent().getIntExtra("Value", 0);
        setSharedSettings();
        controlTaxId();

        checkPremiumState();
        createPaymentModules();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after onDestroy has nulled mHelper are ignored.
        if(mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void receivedBroadcast() {
        // Runs when the PURCHASES_UPDATED broadcast arrives. If an async query is already running,
        // this request is dropped.
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if billing setup succeeded, so it is unregistered only in that
        // case.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            // Nulling mHelper lets the listeners and onActivityResult detect that the activity is
            // gone and return early.
            mHelper = null;
        }
    }

    @OnClick({R.id.buttonWeek, R.id.buttonMonth, R.id.buttonYear, R.id.imageViewClose})
    public void onClicked(View view) {
        // For each plan button, an existing Premium.IS_PREMIUM opens the dashboard instead of
        // buying. Otherwise the purchase flow starts, and SubscribeValue is set before any later
        // inventory query reads it.
        switch (view.getId()) {
            case R.id.buttonWeek:
                if(Premium.IS_PREMIUM){
                    startActivity(new Intent(getBaseContext(), DashboardActivity.class));
                }else{
                    buyPremiumWeek();
                    SubscribeValue = 1;
                }
                break;
            case R.id.buttonMonth:
                if(Premium.IS_PREMIUM){
                    startActivity(new Intent(getBaseContext(), DashboardActivity.class));
                }else {
                    buyPremiumMonth();
                    SubscribeValue = 2;
                }
                break;
            case R.id.buttonYear:
                if(Premium.IS_PREMIUM){
                    startActivity(new Intent(getBaseContext(), DashboardActivity.class));
                }else {
                    buyPremiumYear();
                    SubscribeValue = 3;
                }
                break;
            case R.id.imageViewClose:
                // Only the close icon finishes just this activity; back press calls finishAffinity
                // instead.
                finish();
                break;
        }
    }

    private void checkPremiumState() {
        // Runs before billing setup, so ResultCode 3 opens the dashboard now and may open it again
        // from setAsPremium or setAsNotPremium once the inventory check finishes.
        if(ResultCode == 3){
            startActivity(new Intent(getBaseContext(), DashboardActivity.class));
        }else if(ResultCode == 5){
            Constant.VpnConnectStd = true;
        }
    }

    private void createPaymentModules() {
        // The helper is created with the key constant and with debug logging off; everything else
        // waits for the asynchronous setup callback.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // When billing cannot be set up, finishAffinity runs after 3000 ms rather than
                // leaving the plans on screen.
                if (!result.isSuccess()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAffinity();
                        }
                    }, 3000);
                    return;
                }
                // Guards against onDestroy having run while setup was pending.
                if (mHelper == null) return;

                mBroadcastReceiver = new IabBroadcastReceiver(PremiumActivity.this);

                // Listens for purchases changed outside the app so receivedBroadcast can query the
                // inventory again.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {}

                // The async query above updates FreeVPNSku and the details for the chosen plan,
                // while this blocking query decides the Premium flags and navigation.
                checkPremium();
            }
        });
    }

    private void checkPremium() {
        try {
            // Synchronous query. Any owned subscription among the three SKUs marks the user
            // premium; when several are owned, month wins over week and week over year. An
            // IabException only logs, leaving the Premium fields unchanged.
            Inventory inventory = mHelper.queryInventory();
            Purchase Month = inventory.getPurchase(freeMonth);
            if(Month == null) {
                Month = inventory.getPurchase(freeWeek);
            }
            if(Month == null) {
                Month = inventory.getPurchase(freeYear);
            }

            if(Month == null) {
                setAsNotPremium();
            }else{
                setPremiumDetails(Month);
                setAsPremium();
            }
        } catch (IabException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles async inventory results. On failure it falls back to the blocking checkPremium. On
     * success it inspects only the SKU matching SubscribeValue, so SubscribeValue 2 reads the
     * month purchase. FreeVPNSku and mAutoRenewEnabled change only when that purchase is
     * auto-renewing, but setPremiumDetails always runs and clears the details when the purchase is
     * null.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if(mHelper == null) return;
            Purchase subMonth,subWeek,subYear,Subscribe=null;

            if (result.isFailure()) {
                checkPremium();
            } else if (result.isSuccess()) {

                if(SubscribeValue == 1){
                    subWeek = inventory.getPurchase(freeWeek);
                    if (subWeek != null && subWeek.isAutoRenewing()) {
                        FreeVPNSku = freeWeek;
                        mAutoRenewEnabled = true;
                    }
                    Subscribe = subWeek;
                }
                else if(SubscribeValue == 2) {
                    subMonth = inventory.getPurchase(freeMonth);
                    if (subMonth != null && subMonth.isAutoRenewing()) {
                        FreeVPNSku = freeMonth;
                        mAutoRenewEnabled = true;
                    }
                    Subscribe = subMonth;
                }
                else{
                    subYear = inventory.getPurchase(freeYear);
                    if (subYear != null && subYear.isAutoRenewing()) {
                        FreeVPNSku = freeYear;
                        mAutoRenewEnabled = true;
                    }
                    Subscribe = subYear;
                }

                mSubscribedToDelaroy = (Subscribe != null && verifyDeveloperPayload(Subscribe));
                setPremiumDetails(Subscribe);
            }
        }
    };

    /**
     * Called when the purchase flow ends. A failure returns with no changes. For each of the three
     * SKUs the subscription fields are updated and SplashActivity is started; an unknown SKU only
     * logs.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            if (mHelper == null) return;

            if (result.isFailure()) {
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                return;
            }

            if (purchase.getSku().equals(freeMonth)) {
                mSubscribedToDelaroy = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                FreeVPNSku = purchase.getSku();
                Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                startActivity(intent);
            }else if (purchase.getSku().equals(freeWeek)) {
                mSubscribedToDelaroy = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                FreeVPNSku = purchase.getSku();
                Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                startActivity(intent);
            }else if (purchase.getSku().equals(freeYear)) {
                mSubscribedToDelaroy = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                FreeVPNSku = purchase.getSku();
                Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                startActivity(intent);
            }else{
                Log.d("sd","error");
            }
        }
    };

    /**
     * Starts a month subscription purchase and does nothing when subscriptions are not supported.
     * If another plan is held, it is passed as oldSkus so the store treats this as a plan change:
     * FreeVPNSku "week" gives oldSkus [week], while FreeVPNSku "month" or empty gives null. The
     * developer payload is empty.
     */
    public void buyPremiumMonth()
    {
        if (!mHelper.subscriptionsSupported()) return;

        List<String> oldSkus = null;
        if (!TextUtils.isEmpty(FreeVPNSku) && !FreeVPNSku.equals(freeMonth)) {
            oldSkus = new ArrayList<>();
            oldSkus.add(FreeVPNSku);
        }
        try {
            mHelper.launchPurchaseFlow(this, freeMonth, "subs",
                    oldSkus, RC_REQUEST, mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {}
    }

    /**
     * Same steps as buyPremiumMonth, with the year SKU.
     */
    public void buyPremiumYear()
    {
        if (!mHelper.subscriptionsSupported()) return;

        List<String> oldSkus = null;
        if (!TextUtils.isEmpty(FreeVPNSku) && !FreeVPNSku.equals(freeYear)) {
            oldSkus = new ArrayList<>();
            oldSkus.add(FreeVPNSku);
        }
        try {
            mHelper.launchPurchaseFlow(this, freeYear, "subs",
                    oldSkus, RC_REQUEST, mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {}
    }

    /**
     * Same steps as buyPremiumMonth, with the week SKU.
     */
    public void buyPremiumWeek()
    {
        if (!mHelper.subscriptionsSupported()) return;

        List<String> oldSkus = null;
        if (!TextUtils.isEmpty(FreeVPNSku) && !FreeVPNSku.equals(freeWeek)) {
            oldSkus = new ArrayList<>();
            oldSkus.add(FreeVPNSku);
        }
        try {
            mHelper.launchPurchaseFlow(this, freeWeek, "subs",
                    oldSkus, RC_REQUEST, mPurchaseFinishedListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {}
    }

    // The payload is read but not checked; every purchase is accepted.
    private boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

        }
    };

    /**
     * Fills transactionId, orderTime and expireTime from a purchase, or clears all three when it
     * is null. The expiry is always 30 calendar days after the purchase time, whichever plan was
     * bought, so a purchase on day D gets an expiry of D plus 30. The orderId comes from the
     * purchase's original JSON; if parsing fails the error is logged and orderId stays empty.
     */
    private void setPremiumDetails(Purchase Month) {
        if(Month == null){
            transactionId = "";
            orderTime = "";
            expireTime = "";
            return;
        }

        long time = Month.getPurchaseTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        Date currentPurchase = new Date(time);

        Calendar currentPurchaseTime = Calendar.getInstance();
        currentPurchaseTime.setTime(currentPurchase);
        currentPurchaseTime.add(Calendar.DATE, 30);
        Date currentPurchaseExpire = currentPurchaseTime.getTime();

        String orderId = "";
        try {
            JSONObject jsonObject = new JSONObject(Month.getOriginalJson());
            orderId = jsonObject.getString("orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        transactionId = orderId;
        orderTime = sdf.format(currentPurchase);
        expireTime = sdf.format(currentPurchaseExpire);
    }

    /**
     * Publishes the details to the shared Premium fields, posts them to the server, then opens the
     * dashboard. IS_CHECKED becomes true in both this method and setAsNotPremium.
     */
    private void setAsPremium() {
        Premium.IS_PREMIUM = true;
        Premium.PREMIUM_START_DATE = orderTime;
        Premium.PREMIUM_EXPIRE_DATE = expireTime;
        Premium.TAX_ID = transactionId;
        Premium.IS_CHECKED = true;

        controlTaxId();

        startActivity(new Intent(getBaseContext(), DashboardActivity.class));
    }

    private void setAsNotPremium() {
        Premium.IS_PREMIUM = false;
        Premium.PREMIUM_START_DATE = "";
        Premium.PREMIUM_EXPIRE_DATE = "";
        Premium.TAX_ID = "";
        Premium.IS_CHECKED = true;

        controlTaxId();

        // A user without a subscription goes to the dashboard only when launched with ResultCode
        // 3; otherwise the plans stay on screen.
        if(ResultCode == 3){
            startActivity(new Intent(getBaseContext(), DashboardActivity.class));
        }
    }

    /**
     * Just delegates to LoadPre.
     */
    private void controlTaxId() {
        LoadPre();
    }

    private void setSharedSettings() {
        // Writes status "1" to the preferences file named after the app_name string. commit writes
        // synchronously on the calling thread.
        SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit();
        editor.putString("status", "1");
        editor.commit();
    }

    /**
     * Posts the current Premium state to the payment API. The state ("active" or "expired"), the
     * expiry date and the order id are packed into a JWT, which EncryptionKeyCreator combines with
     * the device id, and all three values go in the request. enqueue runs the call asynchronously;
     * its result changes no state here, and failures only log the message.
     */
    private void LoadPre(){
        String authorizationKey = UniqueId.getUniqueId(getBaseContext());
        String exDate = Premium.PREMIUM_EXPIRE_DATE;

        String taxNumber = Premium.TAX_ID;
        String userState = Premium.IS_PREMIUM ? "active" : "expired";

        String jwt = JWTCodeCreator.createJWTCode(userState,exDate,taxNumber);
        String Encryption = EncryptionKeyCreator.createEncryptionKey(jwt,authorizationKey);

        Call<BaseModel<PaymentResponseModel>> call = ApiServiceCreate.getInstance().getApiService().postUserPayment(Encryption,authorizationKey,jwt);
        call.enqueue(new Callback<BaseModel<PaymentResponseModel>>() {
            @Override
            public void onResponse(Call<BaseModel<PaymentResponseModel>> call, Response<BaseModel<PaymentResponseModel>> response) {
                response.message();
            }

            @Override
            public void onFailure(Call<BaseModel<PaymentResponseModel>> call, Throwable t) {
                Log.d("pre",String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities below this
        // one in the task that share its affinity.
        finishAffinity();
    }

}
