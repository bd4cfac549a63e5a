/*
 * Tests the donate round trip under Robolectric. The menu item opens DonateActivity with the
 * support note, and DonateActivity shows it along with a detail that names the app. A tap on the
 * donate view finishes that screen and returns to MainActivity with CLEAR_TOP and a MENU_ACTION of
 * DONATE. MainActivity then answers with a thanks or canceled toast, according to what the billing
 * class owns.
 */
package com.belrorio.smspopupultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belrorio.smspopupultra.billing.InAppBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    @After
    public void reset() {
        // The owned set is static and outlives each test, so DONATE is cleared to keep one test's
        // purchase from leaking into the next.
        InAppBilling.setOwned("DONATE", false);
    }

    private static String text(DonateActivity activity, int id) {
        return ((TextView)activity.findViewById(id)).getText().toString();
    }

    @Test
    public void menuItemOpensDonateScreenWithMessageAndAppName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // PopupMenu serves only as a ready-made Menu to inflate into; any view works as its
        // anchor.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.lThemes)).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.donate)));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DonateActivity.class.getName(), intent.getComponent().getClassName());
        String note = main.getString(R.string.support_the_project_note);
        assertEquals(note, intent.getStringExtra("DONATE_MESSAGE"));

        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, intent).setup().get();
        assertEquals(note, text(donate, R.id.tDonateMessage));
        String detail = text(donate, R.id.tDonateDetail);
        assertTrue(detail.contains(donate.getString(R.string.app_name)));
        // The #APP_NAME# placeholder in the detail text must have been replaced by the app's name.
        assertFalse(detail.contains("#APP_NAME#"));
    }

    @Test
    public void withoutExtrasTheLayoutDefaultsStay() {
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertEquals(donate.getString(R.string.support_the_project), text(donate, R.id.tDonateDetail));
        assertEquals(donate.getString(R.string.support_the_project_item_note), text(donate, R.id.tDonateMessage));
    }

    private static Intent tapDonate() {
        // This builds the screen with no extras, so the layout's default texts are in place when
        // the tap happens.
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        donate.findViewById(R.id.vDonate).performClick();
        // The tap must finish the donate screen as well as start the next one.
        assertTrue(donate.isFinishing());
        return shadowOf(donate).getNextStartedActivity();
    }

    @Test
    public void donateTapReturnsToMainWhichAnswersUnpaid() {
        Intent intent = tapDonate();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("DONATE", intent.getStringExtra("MENU_ACTION"));

        // Nothing is owned here, so the purchase in onCreate answers false and the canceled toast
        // appears.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals(controller.get().getString(R.string.operation_canceled), ShadowToast.getTextOfLatestToast());
        // A rotation recreates the screen with the same intent; the purchase must not start again.
        controller.recreate();
        // One toast after the recreate proves that the savedInstanceState check in MainActivity
        // skipped the second purchase.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void paidDonationIsThanked() {
        // This must be set before MainActivity is built, because the purchase runs inside
        // onCreate.
        InAppBilling.setOwned("DONATE", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapDonate()).setup().get();
        assertEquals(main.getString(R.string.inapp_thanks), ShadowToast.getTextOfLatestToast());
    }
}
