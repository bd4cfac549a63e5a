/*
 * Shows one message in a themed popup window. showPopup packs the theme tag, text, sender and time
 * into intent extras, and onCreate reads them back. The tag selects a colour resource for the
 * background, and the time is formatted with the time_format string. The preview argument is not
 * written into the intent.
 */
package com.belrorio.smspopupultra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

/**
 * Shows a message as a popup in the colour of the given theme.
 */
public class Popup extends Activity {

    /**
     * The time is in epoch milliseconds, the form DateFormat.format expects when onCreate reads it
     * back.
     */
    public static void showPopup(Context context, String theme, String text, String sender, long time, boolean preview) {
        Intent intent = new Intent(context, Popup.class);
        intent.putExtra("THEME", theme);
        intent.putExtra("TEXT", text);
        intent.putExtra("SENDER", sender);
        intent.putExtra("TIME", time);
        // Callers need not be activities, so the popup starts in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup);

        Resources res = getResources();
        Bundle bundle = getIntent().getExtras();
        // Without extras the layout's own texts stay. A tag naming no colour makes getIdentifier
        // return 0, and setBackgroundResource(0) then removes the background.
        if (bundle != null) {
            // The theme's tag is the name of its colour resource.
            findViewById(R.id.vPopup).setBackgroundResource(res.getIdentifier(bundle.getString("THEME"), "color", getPackageName()));
            ((TextView)findViewById(R.id.tSender)).setText(bundle.getString("SENDER"));
            ((TextView)findViewById(R.id.tMessage)).setText(bundle.getString("TEXT"));
            ((TextView)findViewById(R.id.tTimestamp)).setText(DateFormat.format(res.getString(R.string.time_format), bundle.getLong("TIME")));
        }
    }
}
