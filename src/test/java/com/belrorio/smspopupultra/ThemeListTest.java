/*
 * Checks how each row of the theme list shows its state. A row is CURRENT, UNLOCKED or LOCKED,
 * told apart by the status badge's visibility and background and by the type icon. Each test
 * builds a fresh MainActivity, so billing and preferences must be set before themes() is called.
 * The @After clears the static pro purchase so the tests stay independent.
 */
package com.belrorio.smspopupultra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrorio.smspopupultra.billing.InAppBilling;
import com.belrorio.smspopupultra.util.Globals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {
    /**
     * These values select the badge and icon that assertRow expects for a row.
     */
    private static final int CURRENT = 0, UNLOCKED = 1, LOCKED = 2;

    @After
    public void reset() {
        InAppBilling.setOwned(Globals.PRO_THEME, false);
    }

    private static ListView themes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lThemes);
        // All four themes must be laid out as child views, or getChildAt would not reach every
        // row.
        assertEquals(4, list.getChildCount());
        return list;
    }

    private static void assertRow(ListView list, int position, String name, boolean described, int state) {
        View row = list.getChildAt(position);
        assertEquals(name, ((TextView)row.findViewById(R.id.tName)).getText().toString());
        // The description shows only for themes that have one, which here means the premium ones;
        // the others use GONE, not INVISIBLE.
        assertEquals(described ? View.VISIBLE : View.GONE, row.findViewById(R.id.tDescription).getVisibility());
        View status = row.findViewById(R.id.bStatus);
        // Robolectric's shadow gives the resource id the drawable was loaded from, so icons
        // compare by resource id.
        int icon = shadowOf(((ImageView)row.findViewById(R.id.iType)).getDrawable()).getCreatedFromResId();
        if (state == CURRENT) {
            // The current row keeps the space of its badge but hides it.
            assertEquals(View.INVISIBLE, status.getVisibility());
            assertEquals(R.drawable.ic_check_circle_black_18dp, icon);
        } else {
            assertEquals(View.VISIBLE, status.getVisibility());
            int badge = shadowOf(status.getBackground()).getCreatedFromResId();
            // An unlocked row shows a green badge with an open lock; a locked row shows a red
            // badge with a closed lock.
            assertEquals(state == UNLOCKED ? R.drawable.green_500_circle_drawable : R.drawable.red_500_circle_drawable, badge);
            assertEquals(state == UNLOCKED ? R.drawable.ic_lock_open_white_18dp : R.drawable.ic_lock_white_18dp, icon);
        }
    }

    @Test
    public void listShowsFreeThemesUnlockedAndPremiumLocked() {
        ListView list = themes();
        // With nothing saved, Red at row 0 is the current theme.
        assertRow(list, 0, "Red", false, CURRENT);
        assertRow(list, 1, "Green", false, UNLOCKED);
        assertRow(list, 2, "Light Blue", true, LOCKED);
        assertRow(list, 3, "Deep Orange", true, LOCKED);
    }

    @Test
    public void boughtProThemesUnlockPremiumRows() {
        InAppBilling.setOwned(Globals.PRO_THEME, true);
        ListView list = themes();
        assertRow(list, 2, "Light Blue", true, UNLOCKED);
        assertRow(list, 3, "Deep Orange", true, UNLOCKED);
    }

    @Test
    public void savedThemeIsTheCurrentRow() {
        // commit writes synchronously, so the value is stored before MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putString("theme", "light_blue_500").commit();
        ListView list = themes();
        // Once light_blue_500 is saved, Red loses the current mark and shows as a plain unlocked
        // free theme.
        assertRow(list, 0, "Red", false, UNLOCKED);
        assertRow(list, 2, "Light Blue", true, CURRENT);
    }
}
