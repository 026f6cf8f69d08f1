/*
 * Calls a search view must accept: show and hide a loading state, and receive the search response.
 */
package coma.palnt.app.plant.ui.main.search;

import coma.palnt.app.plant.data.modal.PlantSearchResponse;
import coma.palnt.app.plant.mvp.MvpView;

interface SearchMvpView extends MvpView {
    void showLoading();
    void hideLoading();
    void onSearchCompleted(PlantSearchResponse plantResponse);
}
