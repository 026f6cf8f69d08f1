/*
 * Supplies CameraPresenter instances through one shared factory object; get and both static
 * methods each construct a new presenter with the no-argument constructor, so nothing is cached
 * here.
 */
package coma.palnt.app.plant.ui.main.camera.imageDetector;

import dagger.internal.Factory;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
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
