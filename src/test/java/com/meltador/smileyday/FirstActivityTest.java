/*
 * Drives FirstActivity through Robolectric: a full pick, comment and save; a save with no picture;
 * and a start with no games left. Each test checks both what was stored, read back through a
 * second data source, and the intent the screen started, since the screen finishes itself once it
 * hands over.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.meltador.smileyday.Base.Smiley;
import com.meltador.smileyday.DAO.DatesDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest extends AppTest {

    /**
     * Opens a second data source on the same database file to read what the activity wrote.
     */
    private static List<Smiley> saved() {
        DatesDataSource datasource = new DatesDataSource(app());
        datasource.open();
        return datasource.getAllSmiley();
    }

    @Test
    public void savesThePickedPictureWithItsComment() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        activity.findViewById(R.id.pickPicture).performClick();
        // The shadow records startActivityForResult instead of opening a gallery.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        String picture = savedPicture();
        // Feeds the gallery's answer back as if the user chose the inserted picture; idle then
        // lets the image loading run its posted work.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture)));
        idle();
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("sunny");
        Intent result = click(activity, R.id.saveSmiley);

        List<Smiley> saved = saved();
        assertEquals(1, saved.size());
        assertEquals("Smiley [id=" + saved.get(0).getId() + ", comment=sunny, date=" + TODAY + ", picture="
                + picture + "]", saved.get(0).toString());
        // No lastLogin was stored, so the first read reset the count to 3 and the save took one.
        assertEquals(2, activity.getSmileySharedPreferences().getNumGames());
        assertEquals(SmileyResaultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(picture, result.getStringExtra("picture"));
        assertEquals(TODAY, result.getStringExtra("date"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithoutPictureSavesNothing() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View save = activity.findViewById(R.id.saveSmiley);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // The save button must fit inside the window and match the pick button's height.
        assertTrue(at[1] + save.getHeight() <= activity.getWindow().getDecorView().getHeight());
        assertEquals(activity.findViewById(R.id.pickPicture).getHeight(), save.getHeight());
        // Without a picture no row is written, no screen starts and the activity stays open.
        assertNull(click(activity, R.id.saveSmiley));
        assertEquals(activity.getString(R.string.pick_picture_first), ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noGamesLeftShowsTheLastSmiley() {
        DatesDataSource datasource = new DatesDataSource(app());
        datasource.open();
        datasource.createSmiley("old", "01/12/2026", "content://media/1");
        Smiley last = datasource.createSmiley("new", TODAY, "content://media/2");
        // Zero games on today's date, so the day reset does not refill them.
        storeGames(TODAY, 0);

        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmileyResaultActivity.class.getName(), result.getComponent().getClassName());
        // The extras come from the newer row, not the first one.
        assertEquals(last.getPicture(), result.getStringExtra("picture"));
        assertEquals(TODAY, result.getStringExtra("date"));
        assertTrue(activity.isFinishing());
    }
}
