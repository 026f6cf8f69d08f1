/*
 * Empty marker interface bounding the view type a Presenter accepts.
 */
package coma.palnt.app.plant.mvp;

public interface MvpView {

}
