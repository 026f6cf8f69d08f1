/*
 * Launch screen that makes the window full-screen, injects and attaches SplashPresenter, then
 * routes onward and finishes itself. On the first launch it clears the first-open flag, starts
 * device registration and opens IntroductionActivity; on later launches it opens MainActivity.
 * Config.DEVICE_ID is set from the Android ID first.
 */
package coma.palnt.app.plant.ui.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import coma.palnt.app.plant.data.local.SharedPrefs;
import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.introduction.IntroductionActivity;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.util.Config;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashMvpView{

    /**
     * SharedPrefs key for the first-launch flag; a missing entry reads as true.
     */
    public static String FIRST_OPEN = "first_open";

    @Inject
    SplashPresenter splashPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setStatusBarTranslucent();

        // Injection must come before attachView, because splashPresenter is null until the
        // component fills it.
        activityComponent().inject(this);
        splashPresenter.attachView(this);
        checkLocalId();
    }

    private void checkLocalId() {
        Config.DEVICE_ID = getAndroidId();
        if(SharedPrefs.getInstance().get(FIRST_OPEN, Boolean.class, true)){
            // The flag is written before registering, so registration is attempted only on the
            // first launch, whatever its outcome.
            SharedPrefs.getInstance().put(FIRST_OPEN, false);
            splashPresenter.registerDevice(getAndroidId());
            startActivity(new Intent(this, IntroductionActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId(){
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Receives null when registration failed; either way it only refreshes Config.DEVICE_ID from
     * the Android ID.
     */
    @Override
    public void onRegisterSuccess(PlantResponse plantResponse) {
        Config.DEVICE_ID = getAndroidId();
    }

}
