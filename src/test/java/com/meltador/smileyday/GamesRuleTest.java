/*
 * Checks the daily games rule in getSmileySharedPreferences and the countdown helper's range and
 * end point.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltador.smileyday.Base.SmileySharedPreferences;
import com.meltador.smileyday.Util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GamesRuleTest extends AppTest {

    /**
     * Starts a MainActivity and reads the settings through it.
     */
    private SmileySharedPreferences settings() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().getSmileySharedPreferences();
    }

    @SuppressWarnings("deprecation")
    @Test
    public void anotherDayGivesAFullDayOfGames() {
        // An old date with no games left must come back as today with 3, and be saved.
        storeGames("01/01/2000", 0);
        SmileySharedPreferences settings = settings();
        assertEquals(3, settings.getNumGames());
        assertEquals(TODAY, settings.getLastLogin());
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app());
        assertEquals(TODAY, stored.getString("lastLogin", null));
        // apply has already updated the in-memory values, so the stored copy is visible at once.
        assertEquals(3, stored.getLong("numGames", 0));
    }

    @Test
    public void todayKeepsTheStoredGames() {
        storeGames(TODAY, 0);
        // The same day keeps 0; nothing refills it.
        assertEquals(0, settings().getNumGames());
    }

    @Test
    public void countdownEndsAtNextMidnight() {
        long left = Utils.getMilisecondsToEndDay();
        // now is taken after left, so now + left can land a few milliseconds past midnight; the
        // check only looks at hour and minute.
        long now = System.currentTimeMillis();
        assertTrue(left > 0 && left <= 24 * 60 * 60 * 1000L);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(now + left);
        assertEquals(0, end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE));
    }
}
