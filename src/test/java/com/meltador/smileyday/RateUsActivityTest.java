/*
 * Covers the rating screen's two paths: a rating of 4 asks in a dialog and then opens the store,
 * while 3.5 thanks the user and closes; a third test makes the store launch fail.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateUsActivityTest extends AppTest {

    /**
     * Sets the stars and presses the rate button, then runs posted work so the dialog or toast
     * appears.
     */
    private RateUsActivity rate(float stars) {
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(stars);
        activity.findViewById(R.id.rate_us_google_play).performClick();
        idle();
        return activity;
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        RateUsActivity activity = rate(4);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market: link with this package opens the app's store page.
        assertEquals("market://details?id=com.meltador.smileyday", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStoreAppShowsAMessage() {
        // With checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RateUsActivity activity = rate(4);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.rate_us_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerStarsThankAndClose() {
        RateUsActivity activity = rate(3.5f);
        // At 3.5 the click itself shows the toast and finishes, with no dialog.
        assertEquals(activity.getString(R.string.thank_you_for_your_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
