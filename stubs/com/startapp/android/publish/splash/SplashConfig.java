// Stand-in for the StartApp ads SDK's splash settings: an ad service, it shows no ad, so the
// settings are taken and not used.
package com.startapp.android.publish.splash;

public class SplashConfig {

    /**
     * Only SKY here, though the SDK defines several themes.
     */
    public enum Theme {
        SKY
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
