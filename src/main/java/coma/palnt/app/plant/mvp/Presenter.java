/*
 * Contract for presenters typed by their view; views are attached, then detached.
 */
package coma.palnt.app.plant.mvp;

public interface Presenter<V extends MvpView>{
    void attachView(V mvpView);

    void detachView();
}
