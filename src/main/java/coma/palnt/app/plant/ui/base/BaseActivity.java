/*
 * Base screen. Each onCreate builds a DaggerConfigPersistentComponent on App's application
 * component and derives this screen's ActivityComponent from it, using an ActivityModule that
 * wraps this activity.
 */
package coma.palnt.app.plant.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import coma.palnt.app.plant.App;
import coma.palnt.app.plant.di.component.ActivityComponent;
import coma.palnt.app.plant.di.component.DaggerConfigPersistentComponent;
import coma.palnt.app.plant.di.module.ActivityModule;

/**
 * Gives every screen its ActivityComponent, built in onCreate from the application graph.
 */
public class BaseActivity extends AppCompatActivity {

    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Subclasses must call this onCreate before they use activityComponent(), which is null
        // until then.
        super.onCreate(savedInstanceState);
        activityComponent = DaggerConfigPersistentComponent.builder()
                .applicationComponent(((App) getApplication()).getComponent())
                .build()
                .activityComponent(new ActivityModule(this));
    }

    public ActivityComponent activityComponent() {
        return activityComponent;
    }

    /**
     * Lets content draw under the status bar; each subclass chooses whether to call it.
     */
    protected void setStatusBarTranslucent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
