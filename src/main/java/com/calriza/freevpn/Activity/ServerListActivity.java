/*
 * Lists the servers that SplashActivity fetched and lets the user pick one. onCreate binds the
 * views, themes them from Constant.MODE_STATUS and hands the shared Constant.serverModels list to
 * the adapter. A tap stores the chosen server's id and extracted location name in Constant and
 * closes the list. If the user is not premium and the server is not free, PremiumActivity opens
 * instead. Leaving by Back or by the back image clears Constant.SERVERNAME.
 */
package com.calriza.freevpn.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.calriza.api.Model.ServerModel;
import com.calriza.freevpn.Adapter.ServerListAdapter;
import com.calriza.freevpn.R;
import com.calriza.freevpn.Util.Constant;
import com.calriza.freevpn.Util.Premium;
import com.calriza.freevpn.Util.TextExtractor;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class ServerListActivity extends AppCompatActivity {

    @BindView(R.id.serverList)
    ListView serverList;

    @BindView(R.id.ConstraintLayout)
    LinearLayout rootLayout;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.textViewTxt)
    TextView textViewTxt;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    /**
     * Holds the same list reference the adapter shows, so a tapped position indexes straight into
     * it.
     */
    private List<ServerModel> serverModels ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        ButterKnife.bind(this);
        LoadUI();
        LoadData();
    }

    private void LoadData() {
        // Constant.serverModels holds whatever SplashActivity's fetch last stored; a failed fetch
        // leaves it unchanged.
        serverModels = Constant.serverModels;
        ServerListAdapter serverListAdapter = new ServerListAdapter(Constant.serverModels, getBaseContext());
        serverList.setAdapter(serverListAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back clears the stored name, but SERVERID keeps its last value.
        Constant.SERVERNAME="";
        super.onBackPressed();
    }

    private void LoadUI() {
        // MODE_STATUS true selects the night background with white text and tint; false selects
        // the morning background with colorList.
        if (Constant.MODE_STATUS) {
            rootLayout.setBackground(getResources().getDrawable(R.drawable.list_bg_night));
            textViewTxt.setTextColor(getResources().getColor(R.color.colorWhite));
            // setBackgroundTintList needs API 21, so older devices skip the tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageViewBack.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
            }
        } else {
            rootLayout.setBackground(getResources().getDrawable(R.drawable.list_bg_morning));
            textViewTxt.setTextColor(getResources().getColor(R.color.colorList));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageViewBack.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorList)));
            }
        }

    }

    @OnClick(R.id.imageViewBack)
    void Click() {
        Constant.SERVERNAME="";
        finish();
    }

    @OnItemClick(R.id.serverList)
    void onItemSelected(int position) {
        if (Premium.IS_PREMIUM) {
            Constant.SERVERID = serverModels.get(position).getId();
            Constant.SERVERNAME = TextExtractor.extractExpextedText(serverModels.get(position).getLocation());
            // The list flag is raised only when VpnDisconnect is already set; otherwise it keeps
            // its prior value.
            if(Constant.VpnDisconnect){
                Constant.VpnDisconnectList=true;
            }
            finish();
        } else {
            // A free user may pick only servers with allow_free. A locked pick leaves this screen
            // open and starts PremiumActivity with Value 4, where SplashActivity passes 3.
            if (serverModels.get(position).isAllow_free()) {
                Constant.SERVERID = serverModels.get(position).getId();
                Constant.SERVERNAME = TextExtractor.extractExpextedText(serverModels.get(position).getLocation());
                if(Constant.VpnDisconnect){
                    Constant.VpnDisconnectList=true;
                }
                finish();
            } else{
                Intent intent = new Intent(getBaseContext(), PremiumActivity.class);
                intent.putExtra("Value", 4);
                startActivity(intent);
            }
        }
    }
}
