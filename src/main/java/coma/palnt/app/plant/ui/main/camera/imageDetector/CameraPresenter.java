/*
 * Uploads a photo off the main thread and reports the detection response to the attached view.
 * uploadImage shows the loading indicator, runs the repository call in an AsyncTask, then hides
 * the indicator and hands the result to onUploadImageComplete. Any exception is printed and
 * becomes a null result, so the view must handle null.
 */
package coma.palnt.app.plant.ui.main.camera.imageDetector;

import android.os.AsyncTask;

import coma.palnt.app.plant.api.repository.PlantRepository;
import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.di.ConfigPersistent;
import coma.palnt.app.plant.mvp.BasePresenter;
import coma.palnt.app.plant.util.Config;

import java.io.File;

import javax.inject.Inject;

@ConfigPersistent
public class CameraPresenter extends BasePresenter<CameraMvpView> {

    @Inject
    public CameraPresenter() {
    }

    public void uploadImage(final File file) {
        getMvpView().showLoading();
        // Each call builds its own task and repository; onPostExecute runs on the main thread and
        // reads getMvpView again there.
        AsyncTask<Void, Void, PlantResponse> task = new AsyncTask<Void, Void, PlantResponse>() {
            @Override
            protected PlantResponse doInBackground(Void... params) {
                PlantRepository repository = new PlantRepository();
                try {
                    return repository.uploadImage(Config.DEVICE_ID, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(PlantResponse data) {
                getMvpView().hideLoading();
                getMvpView().onUploadImageComplete(data);
            }
        };
        task.execute();
    }
}
