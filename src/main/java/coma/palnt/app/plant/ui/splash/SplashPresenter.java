/*
 * Registers this device with the backend on a background AsyncTask. registerDevice builds a
 * PlantRepository on Config.BASE_URL and sends Config.PLATFORM with the given id. The response
 * then goes to the attached view's onRegisterSuccess on the main thread. Any exception yields a
 * null response rather than a separate error callback, and a view must still be attached when the
 * task completes.
 */
package coma.palnt.app.plant.ui.splash;

import android.os.AsyncTask;

import coma.palnt.app.plant.api.repository.PlantRepository;
import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.di.ConfigPersistent;
import coma.palnt.app.plant.mvp.BasePresenter;
import coma.palnt.app.plant.util.Config;

import javax.inject.Inject;

@ConfigPersistent
public class SplashPresenter extends BasePresenter<SplashMvpView> {

    @Inject
    public SplashPresenter() {
    }

    public void registerDevice(String deviceId) {
        new AsyncTask<Void, Void, PlantResponse>() {
            @Override
            protected PlantResponse doInBackground(Void... voids) {
                PlantRepository plantRepository = new PlantRepository(Config.BASE_URL);
                try {
                    return plantRepository.registerDevice(Config.PLATFORM, deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PlantResponse result) {
                getMvpView().onRegisterSuccess(result);
            }
        }.execute();
    }

}
