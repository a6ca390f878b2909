package com.dormemex.comics.collage.utils;

import android.app.Application;

import com.dormemex.comics.collage.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AppStarting extends Application {

    //set singleton instance of Application class
    public static AppStarting instance;
    /**
     * Null until onCreate runs; set once per process, after AdMob is initialized.
     */
    public static AppOpenManager appOpenManager;

    // set instance of Crashlytics
    public FirebaseCrashlytics crashlytics;

    @Override
    public void onCreate() {
        // Android requires the base onCreate call; omitting it throws SuperNotCalledException.
        super.onCreate();

        //initialize AdMob
        MobileAds.initialize(this);

        //set current instance
        instance = this;

        // initialize Crashlytics
        crashlytics = FirebaseCrashlytics.getInstance();

        //initialize AppOpenAd
        appOpenManager = new AppOpenManager(this);
    }
}
