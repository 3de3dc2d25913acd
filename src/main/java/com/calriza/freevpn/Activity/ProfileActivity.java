/*
 * Shows the account's plan on the profile screen. After ButterKnife binds the two text views in
 * onCreate, LoadData reads the shared Premium values and writes either the premium type with the
 * expiry year and month, or the standard type with N/A. The back image's click handler closes the
 * screen.
 */
package com.calriza.freevpn.Activity;

import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.Premium;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.textViewPre)
    TextView textViewPre;

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        LoadData();
    }

    private void LoadData() {

        // Premium.IS_PREMIUM is read only in onCreate, so a change made while this screen is open
        // shows only when the screen is created again.
        if (Premium.IS_PREMIUM) {

            SimpleDateFormat afterFormat = null;
            SimpleDateFormat afterFormatPackage = null;
            String strDate = null;
            // android.icu.text.SimpleDateFormat exists only from API 24 (N), so every use of it
            // sits behind the same version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                afterFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.getDefault());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The expiry is shown to the month. A value matching yyyy/MM/dd hh:mm:ss is parsed
                // and then formatted again as just its yyyy/MM part.
                afterFormatPackage = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
            }
            try {
                Date end = null;
                // The start date is only parsed to validate it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    afterFormat.parse(Premium.PREMIUM_START_DATE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    end = afterFormat.parse(Premium.PREMIUM_EXPIRE_DATE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    strDate = afterFormatPackage.format(end);
                }
                textViewPre.setText(getResources().getText(R.string.pre_type));
                // Only the premium branch makes the date view visible; the standard branch keeps
                // the layout's visibility and only sets the N/A text.
                textViewDate.setVisibility(View.VISIBLE);
                textViewDate.setText(getResources().getString(R.string.pr_date) + ": " + strDate);

            } catch (ParseException e) {
                // A start or expiry string that does not match the pattern lands here and is only
                // printed, so both views keep their layout text.
                e.printStackTrace();
            }
        } else {
            textViewPre.setText(getResources().getText(R.string.std_type));
            textViewDate.setText(getResources().getString(R.string.pr_date) + ":N/A");
        }
    }

    @OnClick(R.id.imageViewBack)
    void Click() {
        finish();
    }
}
