/*
 * Checks that a row's preview button opens Popup in its own task, with sample sender and text, the
 * current time, and the row's colour as background. Red is checked at row 0 and Deep Orange at row
 * 3.
 */
package com.belrorio.smspopupultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    private static Popup preview(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.lThemes);
        // After setup the list has laid out its rows, so getChildAt(position) returns the visible
        // row for that position.
        list.getChildAt(position).findViewById(R.id.bPreview).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Popup.class.getName(), intent.getComponent().getClassName());
        // The NEW_TASK flag comes from showPopup.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(Popup.class, intent).setup().get();
    }

    private static String text(Popup popup, int id) {
        return ((TextView)popup.findViewById(id)).getText().toString();
    }

    private static int colour(Popup popup) {
        // This relies on setBackgroundResource with a colour resource giving a ColorDrawable; any
        // other drawable would make the cast fail.
        return ((ColorDrawable)popup.findViewById(R.id.vPopup).getBackground()).getColor();
    }

    @Test
    public void previewButtonShowsSampleInTheRowsTheme() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The clock may cross a minute between the click and the check, so the shown time may
        // match either before or the time after the popup is built.
        long before = System.currentTimeMillis();
        Popup popup = preview(main, 0);
        assertEquals("SMS sender", text(popup, R.id.tSender));
        assertEquals("SMS text", text(popup, R.id.tMessage));
        String time = text(popup, R.id.tTimestamp);
        String format = popup.getString(R.string.time_format);
        assertTrue(time.equals(DateFormat.format(format, before).toString())
                || time.equals(DateFormat.format(format, System.currentTimeMillis()).toString()));
        assertEquals(popup.getColor(R.color.red_500), colour(popup));

        // Row 3 is a locked premium theme, yet its preview still opens in its own colour.
        assertEquals(popup.getColor(R.color.deep_orange_500), colour(preview(main, 3)));
    }
}
