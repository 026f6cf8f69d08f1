/*
 * Sets the app up at process start: onCreate plants a debug Timber tree, builds the Dagger
 * application component around this Application, then initialises SharedPrefs. Code that reads
 * getComponent() or SharedPrefs.getInstance() gets null if it runs before this onCreate. The
 * interstitial lives in a static field, so every caller of the getter and setter shares one slot.
 */
package coma.palnt.app.plant;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

import coma.palnt.app.plant.data.local.SharedPrefs;
import coma.palnt.app.plant.di.component.ApplicationComponent;
import coma.palnt.app.plant.di.component.DaggerApplicationComponent;
import coma.palnt.app.plant.di.module.ApplicationModule;

import timber.log.Timber;

/**
 * Builds the application graph that every BaseActivity reads, and holds the one interstitial ad
 * that AdmobActivity reuses.
 */
public class App extends Application {

    /**
     * Static, so it outlives any single activity; it is null until some caller sets it.
     */
    private static InterstitialAd interstitialAd;

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        SharedPrefs.init(this);
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static void setInterstitialAd(InterstitialAd interstitialAd) {
        App.interstitialAd = interstitialAd;
    }
}
