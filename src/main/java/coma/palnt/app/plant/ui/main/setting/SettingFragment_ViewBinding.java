/*
 * Connects nine clickable views in a SettingFragment layout to the fragment's layout* handler
 * methods. The constructor finds each view by id in the source view, keeps it in a field and
 * installs a debouncing listener that forwards clicks to the target. unbind later removes every
 * listener and drops the references, and it may run only once per instance.
 */
package coma.palnt.app.plant.ui.main.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * This is the fragment that receives the clicks. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can detach their listeners; all of them are null after
   * unbind.
   */
  private View viewFollowFace, viewFollowInstagram, viewShare, viewRate, viewFeedback, viewAbout,
      viewTerm, viewPolicy, viewRestore;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and uses the quoted text to name
    // the handler in the error. A layout missing any of these ids therefore fails at bind time,
    // not on click.
    view =
        Utils.findRequiredView(
            source, coma.palnt.app.plant.R.id.follow_face, "method 'layoutFace'");
    viewFollowFace = view;
    // After one click the listener ignores further clicks until a task it posts to the view has
    // run, so a rapid double tap calls layoutFace once. The listener also holds the target, which
    // is why unbind clears it.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutFace();
          }
        });
    view =
        Utils.findRequiredView(
            source, coma.palnt.app.plant.R.id.follow_instagram, "method 'layoutInstagram'");
    viewFollowInstagram = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutInstagram();
          }
        });
    view =
        Utils.findRequiredView(source, coma.palnt.app.plant.R.id.share, "method 'layoutShare'");
    viewShare = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutShare();
          }
        });
    view =
        Utils.findRequiredView(source, coma.palnt.app.plant.R.id.rate, "method 'layoutRate'");
    viewRate = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutRate();
          }
        });
    view =
        Utils.findRequiredView(
            source, coma.palnt.app.plant.R.id.feedback, "method 'layoutFeedback'");
    viewFeedback = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutFeedback();
          }
        });
    view =
        Utils.findRequiredView(source, coma.palnt.app.plant.R.id.about, "method 'layoutAbout'");
    viewAbout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutAbout();
          }
        });
    view =
        Utils.findRequiredView(source, coma.palnt.app.plant.R.id.term, "method 'layoutTerm'");
    viewTerm = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutTerm();
          }
        });
    view =
        Utils.findRequiredView(source, coma.palnt.app.plant.R.id.policy, "method 'layoutPolicy'");
    viewPolicy = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutPolicy();
          }
        });
    view =
        Utils.findRequiredView(source, coma.palnt.app.plant.R.id.restore, "method 'layoutRestore'");
    viewRestore = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layoutRestore();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewFollowFace.setOnClickListener(null);
    viewFollowFace = null;
    viewFollowInstagram.setOnClickListener(null);
    viewFollowInstagram = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;

    // Clearing target is what the check above relies on to detect a spent binding.
    this.target = null;
  }
}
