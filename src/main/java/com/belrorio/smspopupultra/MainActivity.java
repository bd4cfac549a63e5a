/*
 * Builds the theme list screen from four fixed themes and hands them to ListThemesAdapter, which
 * draws the rows. The first two themes are free and the last two are premium, with the pro-theme
 * note as their description. On first creation the screen also settles any purchase named in its
 * launch intent: InAppBilling runs it and a toast reports the outcome. The options menu's donate
 * item opens DonateActivity through Globals.startGenericActivity, carrying a note in the extras.
 */
package com.belrorio.smspopupultra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.belrorio.smspopupultra.billing.InAppBilling;
import com.belrorio.smspopupultra.util.Globals;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    ListView lThemes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String proTheme = getString(R.string.pro_theme);
        List<Theme> themes = new ArrayList<>();
        // The third argument must equal a colour resource name, because Popup looks the colour up
        // by that string. Free themes pass a null description, and their rows hide it.
        themes.add(new Theme("Red", null, "red_500", R.drawable.red_500_standard_drawable, false));
        themes.add(new Theme("Green", null, "green_500", R.drawable.green_500_standard_drawable, false));
        themes.add(new Theme("Light Blue", proTheme, "light_blue_500", R.drawable.light_blue_500_standard_drawable, true));
        themes.add(new Theme("Deep Orange", proTheme, "deep_orange_500", R.drawable.deep_orange_500_standard_drawable, true));

        lThemes = findViewById(R.id.lThemes);
        lThemes.setAdapter(new ListThemesAdapter(this, themes));

        // A recreated screen (rotation, restore) keeps its intent; its purchase was already started.
        if (savedInstanceState == null) {
            launchMenuAction(getIntent());
        }
    }

    // DonateActivity returns here with "MENU_ACTION" naming the purchase to start.
    private void launchMenuAction(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A launch without extras and one without the key both end in null, so an ordinary start
        // runs no purchase.
        String purchase = bundle != null ? bundle.getString("MENU_ACTION") : null;
        if (purchase != null) {
            boolean paid = InAppBilling.purchase(purchase);
            // Any false answer from purchase shows the canceled message, whatever the reason the
            // purchase was not paid.
            Toast.makeText(this, paid ? R.string.inapp_thanks : R.string.operation_canceled, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.donate:
                Bundle bundle = new Bundle();
                bundle.putString("DONATE_MESSAGE", getString(R.string.support_the_project_note));
                // A flags value of 0 adds no intent flags, and the bundle arrives at
                // DonateActivity as its extras.
                Globals.startGenericActivity(this, bundle, 0, DonateActivity.class);
                return true;
        }
        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
