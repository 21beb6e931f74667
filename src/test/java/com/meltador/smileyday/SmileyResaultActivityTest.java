/*
 * Tests the result screen with games left, where the share buttons and try again work, and with
 * none left, where a countdown is shown instead of the share row. Each test inserts its own
 * picture and starts the screen with the same two extras FirstActivity sends.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmileyResaultActivityTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own inserted picture.
     */
    private final String picture = savedPicture();
    /**
     * Kept so a test can stop and restart the screen.
     */
    private ActivityController<SmileyResaultActivity> controller;

    private SmileyResaultActivity start() {
        Intent intent = new Intent(app(), SmileyResaultActivity.class)
                .putExtra("picture", picture).putExtra("date", TODAY);
        controller = Robolectric.buildActivity(SmileyResaultActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    @Test
    public void showsGamesLeftAndSharesThePicture() {
        storeGames(TODAY, 2);
        SmileyResaultActivity activity = start();
        // The stored count of 2 is shown as text.
        assertEquals("2", ((TextView) activity.findViewById(R.id.textViewNumGames)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout2).getVisibility());
        String message = activity.getString(R.string.share_app_message)
                + "https://play.google.com/store/apps/details?id=com.meltador.smileyday";

        ShadowContentResolver media = shadowOf(activity.getContentResolver());
        // Counts media inserts before sharing, to measure how many copies the shares add.
        int copies = media.getInsertStatements().size();

        Intent whatsapp = click(activity, R.id.shareOnWhatsapp);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("image/*", whatsapp.getType());
        assertEquals(message, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        Uri copy = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        // WhatsApp gets the picture as a content URI.
        assertEquals("content", copy.getScheme());

        Intent facebook = click(activity, R.id.shareOnFacebook);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(message, facebook.getStringExtra(Intent.EXTRA_TEXT));
        // Facebook gets the original picture URI, not a copy.
        assertEquals(Uri.parse(picture), facebook.getParcelableExtra(Intent.EXTRA_STREAM));

        assertEquals(FirstActivity.class.getName(), click(activity, R.id.tryAgain).getComponent().getClassName());
        // Only WhatsApp gets a copy of the picture in the gallery, and one copy serves every share.
        assertEquals(copy, click(activity, R.id.shareOnWhatsapp).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(copies + 1, media.getInsertStatements().size());
    }

    @Test
    public void noGamesLeftShowsTheCountdown() {
        storeGames(TODAY, 0);
        SmileyResaultActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareOnFacebookInfo).getVisibility());
        TextView countDown = activity.findViewById(R.id.textViewCountDown);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        // The countdown text is a space, then hours, minutes and seconds in two digits each.
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches(" \\d\\d:\\d\\d:\\d\\d"));

        // A stopped screen's countdown stops ticking, and starts again with the screen.
        controller.stop();
        // Clearing the text shows whether a tick writes it while the screen is stopped.
        countDown.setText("");
        // Two seconds of looper time would allow at least one tick if the timer were running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", countDown.getText().toString());
        controller.restart();
        idle();
        // After restart a tick has written the time again.
        assertTrue(countDown.getText().toString().matches(" \\d\\d:\\d\\d:\\d\\d"));
    }
}
