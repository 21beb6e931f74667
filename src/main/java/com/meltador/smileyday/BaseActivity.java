/*
 * Shared behaviour for the app's screens: click logging that subclasses run before their own
 * switch, two share intents carrying the same store-linked message, and the daily games counter
 * kept in the default SharedPreferences. getSmileySharedPreferences is the only reader and
 * refreshes a stale day before returning, and saveSmileySharedPreferences writes all three values
 * back, so callers read, change and then save.
 */
package com.meltador.smileyday;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltador.smileyday.Base.SmileySharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The base of every screen: it handles clicks first, shares the app and keeps the games count.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    /** Each day starts with this many games. */
    private static final long GAMES_PER_DAY = 3;

    private String imageUrl;

    /**
     * The Bundle is not used; only the layout is set.
     */
    public void setContentViewBase(int layout, Bundle savedInstanceState) {
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Subclasses call super.onClick first, so every click is logged at warn level under the
        // screen's class name with the view id.
        Log.w(getLocalClassName(), "click on view id: " + v.getId());
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage());
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app)));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Sends the picture given to setImageUrl, with the app's message, to the Facebook app.
     */
    public void onClickPostStatusUpdate() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.facebook.katana");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        shareIntent.setType("image/*");
        // Lets the receiving app read the content URI it is given, which it could not otherwise
        // open.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.share_on_facebook_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The app's message and store link, sent with every share.
     */
    protected String getShareMessage() {
        return getString(R.string.share_app_message) + "https://play.google.com/store/apps/details?id="
                + getPackageName();
    }

    /**
     * Today's date as text, the form of lastLogin and of a saved smiley's date.
     */
    public String getTodayDate() {
        // Locale.US keeps the digits and separators fixed whatever the device locale, so a stored
        // lastLogin compares equal to a later call made on the same day.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /**
     * The stored settings. On the first read of a new day, the games go back to a full day's
     * count and lastLogin to today, and that is saved.
     */
    @SuppressWarnings("deprecation")
    public SmileySharedPreferences getSmileySharedPreferences() {
        // Missing keys fall back to defaults: no lastLogin gives null, no numGames gives a full
        // day, no numLastQuestion gives 0.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SmileySharedPreferences settings = new SmileySharedPreferences(
                prefs.getString("lastLogin", null),
                prefs.getLong("numGames", GAMES_PER_DAY),
                prefs.getLong("numLastQuestion", 0));
        String today = getTodayDate();
        // A null or earlier lastLogin fails this check; for example a stored earlier day with 0
        // games comes back as today with 3, and it is saved at once so the next read sees it.
        if (!today.equals(settings.getLastLogin())) {
            settings.setLastLogin(today);
            settings.setNumGames(GAMES_PER_DAY);
            saveSmileySharedPreferences(settings);
        }
        return settings;
    }

    @SuppressWarnings("deprecation")
    public void saveSmileySharedPreferences(SmileySharedPreferences settings) {
        // The keys must match those read above; apply writes to disk in the background but updates
        // the in-memory values at once, so an immediate read sees them.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("lastLogin", settings.getLastLogin())
                .putLong("numGames", settings.getNumGames())
                .putLong("numLastQuestion", settings.getNumLastQuestion())
                .apply();
    }
}
