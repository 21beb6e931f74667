/*
 * Base class whose static helpers arrange state through the same SharedPreferences keys, media
 * store and main looper the app uses, so each subclass can set up input and read what a screen
 * started.
 */
package com.meltador.smileyday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the tests share: the stored games, a picture in the media store, the main looper, and
 * the image loader's singleton, which outlives a test.
 */
public abstract class AppTest {

    /**
     * Computed once when the class loads, in the same format as getTodayDate.
     */
    static final String TODAY = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());

    @After
    public void destroyImageLoader() {
        // Destroyed after each test so the next test's application can initialise it again.
        ImageLoader.getInstance().destroy();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("deprecation")
    static void storeGames(String lastLogin, long numGames) {
        // commit writes synchronously, so the values are in place before an activity reads them;
        // numLastQuestion is left unset.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("lastLogin", lastLogin).putLong("numGames", numGames).commit();
    }

    static String savedPicture() {
        return MediaStore.Images.Media.insertImage(app().getContentResolver(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "day", null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
