/*
 * Sets the activity's cameraPresenter field from a Provider. injectMembers asks the provider for a
 * value through get() on each call and passes it to the static injectCameraPresenter, which writes
 * the package-private field directly.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetectorPlantCareActivity_MembersInjector
    implements MembersInjector<ImageDetectorPlantCareActivity> {
  private final Provider<CameraPresenter> cameraPresenterProvider;

  public ImageDetectorPlantCareActivity_MembersInjector(
      Provider<CameraPresenter> cameraPresenterProvider) {
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<ImageDetectorPlantCareActivity> create(
      Provider<CameraPresenter> cameraPresenterProvider) {
    return new ImageDetectorPlantCareActivity_MembersInjector(cameraPresenterProvider);
  }

  @Override
  public void injectMembers(ImageDetectorPlantCareActivity instance) {
    injectCameraPresenter(instance, cameraPresenterProvider.get());
  }

  /**
   * Works because the field is package-visible and this class shares the activity's package.
   */
  public static void injectCameraPresenter(
      ImageDetectorPlantCareActivity instance, CameraPresenter cameraPresenter) {
    instance.cameraPresenter = cameraPresenter;
  }
}
