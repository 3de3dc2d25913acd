/*
 * Shows a page in a WebView and picks it by the shared Constant.UrlID: 1 loads Constant.PrivacyURL
 * with the nav_privacy title, and any other value loads Constant.UseURL with the nav_user title.
 */
package com.calriza.freevpn.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.Constant;

public class PrivacyActivity extends AppCompatActivity {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        LoadData();
    }

    /**
     * UrlID is read once in onCreate, so changing it later does not reload the page.
     */
    private void LoadData() {
        String Url = "";
        if(Constant.UrlID == 1){
            Url = Constant.PrivacyURL;
            textViewTitle.setText(getResources().getString(R.string.nav_privacy));
        }else{
            Url = Constant.UseURL;
            textViewTitle.setText(getResources().getString(R.string.nav_user));
        }

        webView.loadUrl(Url);
    }

    /**
     * The back icon only finishes this activity.
     */
    @OnClick(R.id.imageViewBack)
    public void OnClick() {
        finish();
    }
}
