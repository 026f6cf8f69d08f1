/*
 * Implements ConfigPersistentComponent: the Builder takes the required ApplicationComponent, the
 * constructor sets up one caching provider per presenter, and activityComponent returns an inner
 * subcomponent that reads from those providers. Because the providers belong to this outer
 * instance, every ActivityComponent made from the same DaggerConfigPersistentComponent hands out
 * the same presenter objects, while a new outer instance starts with fresh ones. Callers go
 * builder(), applicationComponent(...), build(), then activityComponent(...), then inject(...).
 */
package coma.palnt.app.plant.di.component;

import coma.palnt.app.plant.di.module.ActivityModule;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.main.camera.ImageEditActivity;
import coma.palnt.app.plant.ui.main.camera.imageDetector.CameraPresenter;
import coma.palnt.app.plant.ui.main.camera.imageDetector.CameraPresenter_Factory;
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity;
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity_MembersInjector;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity_MembersInjector;
import coma.palnt.app.plant.ui.splash.SplashActivity;
import coma.palnt.app.plant.ui.splash.SplashActivity_MembersInjector;
import coma.palnt.app.plant.ui.splash.SplashPresenter;
import coma.palnt.app.plant.ui.splash.SplashPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<CameraPresenter> cameraPresenterProvider;

  private Provider<coma.palnt.app.plant.ui.main.plantCare.imageDetector.CameraPresenter>
      plantCareCameraPresenterProvider;

  private DaggerConfigPersistentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first instance the factory makes, so later get() calls, from any
    // thread, return that same SplashPresenter for this component's life.
    this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create());

    this.cameraPresenterProvider = DoubleCheck.provider(CameraPresenter_Factory.create());

    // Two presenter classes share the simple name CameraPresenter, so the plant-care one is named
    // by its full package here and in its field.
    this.plantCareCameraPresenterProvider =
        DoubleCheck.provider(
            coma.palnt.app.plant.ui.main.plantCare.imageDetector.CameraPresenter_Factory.create());
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Each call makes a new subcomponent; the module argument is not kept, and injection reads the
    // outer providers.
    return new ActivityComponentImpl(activityModule);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ConfigPersistentComponent build() {
      // Fails fast with IllegalStateException when applicationComponent(...) was never called; a
      // null argument is rejected earlier, by checkNotNull in that setter.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private ActivityComponentImpl(ActivityModule activityModule) {}

    @Override
    public void inject(MainActivity mainActivity) {}

    @Override
    public void inject(ImageEditActivity imageEditActivity) {}

    @Override
    public void inject(ImageDetectorActivity imageDetectorActivity) {
      injectImageDetectorActivity(imageDetectorActivity);
    }

    @Override
    public void inject(ImageDetectorPlantCareActivity imageDetectorPlantCareActivity) {
      injectImageDetectorPlantCareActivity(imageDetectorPlantCareActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Sets the activity's splash presenter through its members injector, using the cached instance
     * shared by all activity components of this outer component.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectSplashPresenter(
          instance, DaggerConfigPersistentComponent.this.splashPresenterProvider.get());
      return instance;
    }

    private ImageDetectorActivity injectImageDetectorActivity(ImageDetectorActivity instance) {
      ImageDetectorActivity_MembersInjector.injectCameraPresenter(
          instance, DaggerConfigPersistentComponent.this.cameraPresenterProvider.get());
      return instance;
    }

    private ImageDetectorPlantCareActivity injectImageDetectorPlantCareActivity(
        ImageDetectorPlantCareActivity instance) {
      // Uses the plant-care provider rather than cameraPresenterProvider, since this activity
      // takes the other CameraPresenter type.
      ImageDetectorPlantCareActivity_MembersInjector.injectCameraPresenter(
          instance, DaggerConfigPersistentComponent.this.plantCareCameraPresenterProvider.get());
      return instance;
    }
  }
}
