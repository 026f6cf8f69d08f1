/*
 * Per-activity Dagger subcomponent built from ActivityModule; each inject method fills the
 * injected members of one activity type. ConfigPersistentComponent creates it, so objects scoped
 * @PerActivity live per subcomponent while the parent's @ConfigPersistent objects are shared
 * across them.
 */
package coma.palnt.app.plant.di.component;

import coma.palnt.app.plant.di.PerActivity;
import coma.palnt.app.plant.di.module.ActivityModule;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.main.camera.ImageEditActivity;
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;
import coma.palnt.app.plant.ui.splash.SplashActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(ImageEditActivity activity);

    void inject(ImageDetectorActivity activity);

    void inject(ImageDetectorPlantCareActivity activity);

    void inject(SplashActivity activity);

}
