/*
 * Connects the activity's fields and exit click to views in a layout, and undoes that. The
 * constructor looks up each view by id, assigns it to the target, then wires img_exit to onExit;
 * unbind clears those fields and the listener, and may run only once per binding.
 */
package coma.palnt.app.plant.ui.main.camera.imageDetector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class ImageDetectorActivity_ViewBinding<T extends ImageDetectorActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the exit view so unbind can remove its listener.
   */
  private View view2131230870;

  @UiThread
  public ImageDetectorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgView'", ImageView.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'noImage'", LinearLayout.class);
    target.detectImage = Utils.findRequiredViewAsType(source, R.id.detect_image, "field 'detectImage'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_plant_list, "field 'scrollView'", ScrollView.class);
    target.recyclerViewBest = Utils.findRequiredViewAsType(source, R.id.rc_best_match, "field 'recyclerViewBest'", RecyclerView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_maybe_match, "field 'tvMatch'", TextView.class);
    target.recyclerViewMaybe = Utils.findRequiredViewAsType(source, R.id.rc_maybe_match, "field 'recyclerViewMaybe'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onExit'");
    view2131230870 = view;
    // The debouncing listener ignores clicks that follow too quickly after one already accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.noImage = null;
    target.detectImage = null;
    target.scrollView = null;
    target.recyclerViewBest = null;
    target.tvMatch = null;
    target.recyclerViewMaybe = null;

    // Detaching the listener drops the reference through which the view could still reach the
    // activity.
    view2131230870.setOnClickListener(null);
    view2131230870 = null;

    this.target = null;
  }
}
