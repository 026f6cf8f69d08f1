/*
 * Supplies CameraPresenter instances for Dagger. The presenter takes no dependencies, so every
 * path simply calls the no-argument constructor.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import dagger.internal.Factory;

public final class CameraPresenter_Factory
    implements Factory<CameraPresenter> {
  /**
   * One stateless factory is shared through create(), while get still returns a new presenter on
   * each call.
   */
  private static final CameraPresenter_Factory INSTANCE = new CameraPresenter_Factory();

  @Override
  public CameraPresenter get() {
    return provideInstance();
  }

  public static CameraPresenter provideInstance() {
    return new CameraPresenter();
  }

  public static CameraPresenter_Factory create() {
    return INSTANCE;
  }

  public static CameraPresenter newCameraPresenter() {
    return new CameraPresenter();
  }
}
