/*
 * Uploads an image file through PlantRepository on a background AsyncTask and reports back to the
 * attached CameraMvpView. Loading is shown before the task starts and hidden before the result is
 * delivered.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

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

    public void uploadImage(File file) {
        getMvpView().showLoading();
        AsyncTask<Void, Void, PlantResponse> task = new AsyncTask<Void, Void, PlantResponse>() {
            @Override
            protected PlantResponse doInBackground(Void... voids) {
                PlantRepository repository = new PlantRepository();
                try {
                    // Any exception becomes a null result, so onUploadImageComplete receives null
                    // on failure and must handle it.
                    return repository.uploadImage(Config.DEVICE_ID, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PlantResponse result) {
                // onPostExecute runs on the main thread, so both view calls happen there,
                // hideLoading first.
                getMvpView().hideLoading();
                getMvpView().onUploadImageComplete(result);
            }
        };
        // Each uploadImage call builds and runs its own new task.
        task.execute();
    }
}
