/*
 * Shows a titleless donation screen whose detail text carries the app name and whose message comes
 * from the launching intent's "DONATE_MESSAGE" extra. Tapping the donate view sends a "DONATE"
 * menu action back to MainActivity through Globals.startGenericActivity and closes this screen.
 */
package com.belrorio.smspopupultra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belrorio.smspopupultra.util.Globals;

public class DonateActivity extends Activity implements View.OnClickListener {
    Resources res;
    String donateMessage;
    TextView tDonateDetail, tDonateMessage;
    View vDonate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_donate);

        res = getResources();

        // Views must be bound before the extras are read, because the text setters below use them.
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                donateMessage = bundle.getString("DONATE_MESSAGE");

                // Texts are filled only when the intent carries extras; otherwise the layout's own
                // text stays. The "#APP_NAME#" placeholder in the detail string is replaced with
                // the app name.
                tDonateDetail.setText(res.getString(R.string.support_the_project_detail).replace("#APP_NAME#", res.getString(R.string.app_name)));
                tDonateMessage.setText(donateMessage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        vDonate = findViewById(R.id.vDonate);
        vDonate.setOnClickListener(this);

        tDonateDetail = findViewById(R.id.tDonateDetail);
        tDonateMessage = findViewById(R.id.tDonateMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vDonate:
                launchPurchaseFlow("DONATE");
                break;
        }
    }

    /**
     * Puts the purchase string under "MENU_ACTION" with the clear-top flag, then finishes this
     * screen.
     */
    public void launchPurchaseFlow(String purchase) {
        Bundle bundle = new Bundle();
        bundle.putString("MENU_ACTION", purchase);

        Globals.startGenericActivity(this, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, MainActivity.class);
        finish();
    }
}
