/*
 * Static helpers shared by the screens: starting an activity with extras, checking strings,
 * reading string preferences and deciding whether a theme may be used.
 */
package com.belrorio.smspopupultra.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrorio.smspopupultra.Theme;
import com.belrorio.smspopupultra.billing.InAppBilling;

public class Globals {

    // The in-app product that unlocks every premium theme.
    public static final String PRO_THEME = "PRO_THEME";

    public static void startGenericActivity(Activity activity, Bundle bundle, int flags, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // With a null bundle the intent is sent without extras, and a flags value of 0 leaves the
        // intent's flags unchanged.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(flags);
        activity.startActivity(intent);
    }

    public static boolean isValidValue(String value) {
        // Strings made only of whitespace count as invalid, for example "  ".
        return value != null && value.trim().length() > 0;
    }

    public static String loadStringPreferences(String key, String file, Context context, String defaultValue) {
        // This reads a private preferences file and returns defaultValue when the key is absent.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    // Free themes are always available; premium ones once the pro themes are bought.
    public static boolean isThemeAvailable(Theme theme, Context context) {
        // The billing state is queried on every call and nothing is cached, so a purchase counts
        // at once.
        return !theme.isPremium() || InAppBilling.isPurchased(PRO_THEME);
    }
}
