/*
 * Checks that each main screen button opens its screen, and that sharing wraps an ACTION_SEND in a
 * chooser.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void buttonsOpenTheScreensAndShareTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click returns the intent each button started.
        assertEquals(FirstActivity.class.getName(), click(activity, R.id.rateDate).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(),
                click(activity, R.id.rateDateHistory).getComponent().getClassName());
        assertEquals(RateUsActivity.class.getName(), click(activity, R.id.rateUsButton).getComponent().getClassName());

        Intent chooser = click(activity, R.id.shareAppButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the share_app_message resource followed by the store link built
        // from the package name.
        assertEquals("Keep a picture of every day with Smiley Day: "
                + "https://play.google.com/store/apps/details?id=com.meltador.smileyday",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
