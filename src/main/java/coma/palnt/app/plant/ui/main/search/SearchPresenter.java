/*
 * Runs a plant-name search on a background AsyncTask and reports back to the attached
 * SearchMvpView. Loading is shown before the task starts and hidden once the result is back on the
 * main thread. A view must be attached both when searchPlant is called and when the task finishes.
 */
package coma.palnt.app.plant.ui.main.search;

import android.os.AsyncTask;

import coma.palnt.app.plant.api.repository.PlantRepository;
import coma.palnt.app.plant.data.modal.PlantSearchResponse;
import coma.palnt.app.plant.di.ConfigPersistent;
import coma.palnt.app.plant.mvp.BasePresenter;

import javax.inject.Inject;

@ConfigPersistent
public class SearchPresenter extends BasePresenter<SearchMvpView> {

    @Inject
    public SearchPresenter() {

    }

    public void searchPlant(String plantName) {
        getMvpView().showLoading();
        new AsyncTask<Void, Void, PlantSearchResponse>(){
            @Override
            protected PlantSearchResponse doInBackground(Void... voids) {
                PlantRepository plantRepository = new PlantRepository();
                try {
                    return plantRepository.getAllPlantData(plantName);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the lookup becomes a null result, so onSearchCompleted
                    // receives null instead of an error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PlantSearchResponse plantSearchResponse) {
                getMvpView().hideLoading();
                getMvpView().onSearchCompleted(plantSearchResponse);
            }
        }.execute();
    }

}
