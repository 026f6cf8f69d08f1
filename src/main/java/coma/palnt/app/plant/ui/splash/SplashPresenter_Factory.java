package coma.palnt.app.plant.ui.splash;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link SplashPresenter}: one shared factory, a new presenter on every get().
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private static final SplashPresenter_Factory INSTANCE = new SplashPresenter_Factory();

  @Override
  public SplashPresenter get() {
    return provideInstance();
  }

  public static SplashPresenter provideInstance() {
    return new SplashPresenter();
  }

  public static SplashPresenter_Factory create() {
    return INSTANCE;
  }

  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
