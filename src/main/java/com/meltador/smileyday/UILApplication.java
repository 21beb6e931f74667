/*
 * Runs before any screen in the process, so the image loader singleton is ready when screens call
 * displayImage.
 */
package com.meltador.smileyday;

import android.app.Application;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: it sets up the image loader that every screen shows pictures with.
 * No analytics service is here, so trackerEvent only logs the event.
 */
public class UILApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Static, so any class can call it without a Context; null arguments just print as null.
     */
    public static void trackerEvent(String category, String action, String label, String screen) {
        Log.i("UILApplication", "event [category=" + category + ", action=" + action
                + ", label=" + label + ", screen=" + screen + "]");
    }
}
