// Stand-in for the StartApp ads SDK, which can't be had here: an ad service, it shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    /**
     * Only logs; savedInstanceState and splashConfig go unused, unlike the SDK.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
        Log.i("StartAppAd", "no ad service here: no splash shown");
    }
}
