// Stand-in for the Pollfish surveys SDK, which can't be had here. No survey server is here, so
// every survey is not available.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

public class PollFish {

    /**
     * Ignores apiKey, position and padding, which the real SDK uses.
     */
    public static void customInit(Activity activity, String apiKey, Position position, int padding) {
        if (activity instanceof PollfishSurveyNotAvailableListener) {
            ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
        }
    }
}
