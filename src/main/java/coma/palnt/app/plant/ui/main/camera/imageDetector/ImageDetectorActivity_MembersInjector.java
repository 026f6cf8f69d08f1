/*
 * Sets the activity's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and passes it to injectCameraPresenter, which writes the field directly,
 * so that field cannot be private.
 */
package coma.palnt.app.plant.ui.main.camera.imageDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetectorActivity_MembersInjector
    implements MembersInjector<ImageDetectorActivity> {
  /**
   * Consulted once per injectMembers call; whether it hands back a shared presenter is up to the
   * provider.
   */
  private final Provider<CameraPresenter> cameraPresenterProvider;

  public ImageDetectorActivity_MembersInjector(Provider<CameraPresenter> cameraPresenterProvider) {
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  public static MembersInjector<ImageDetectorActivity> create(
      Provider<CameraPresenter> cameraPresenterProvider) {
    return new ImageDetectorActivity_MembersInjector(cameraPresenterProvider);
  }

  @Override
  public void injectMembers(ImageDetectorActivity instance) {
    injectCameraPresenter(instance, cameraPresenterProvider.get());
  }

  public static void injectCameraPresenter(
      ImageDetectorActivity instance, CameraPresenter cameraPresenter) {
    instance.cameraPresenter = cameraPresenter;
  }
}
