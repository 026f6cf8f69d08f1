/*
 * Callback the splash presenter calls when device registration finishes, passing null on failure.
 */
package coma.palnt.app.plant.ui.splash;

import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.mvp.MvpView;

public interface SplashMvpView extends MvpView {

    void onRegisterSuccess(PlantResponse plantResponse);
}
