/*
 * Callbacks the presenter drives around one upload: loading indicator on, off, then the detection
 * result.
 */
package coma.palnt.app.plant.ui.main.camera.imageDetector;

import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.mvp.MvpView;

public interface CameraMvpView extends MvpView {

    void onUploadImageComplete(PlantResponse data);

    void showLoading();

    void hideLoading();

}
