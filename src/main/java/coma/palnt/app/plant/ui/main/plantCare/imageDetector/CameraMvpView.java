/*
 * The calls CameraPresenter makes on its view: loading shown, loading hidden, then the upload
 * result delivered.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.mvp.MvpView;

public interface CameraMvpView extends MvpView {

    void onUploadImageComplete(PlantResponse plantResponse);

    void showLoading();

    void hideLoading();
}
