/*
 * Connects CameraCustomActivity to its layout. It fills the surfaceView and imgFlash fields from
 * the views with those ids and wires five buttons to the activity's click methods through
 * debouncing listeners. Each clicked view is kept in a field so unbind can detach its listener and
 * drop the reference; a second unbind throws.
 */
package coma.palnt.app.plant.ui.main.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.custom.ZoomableSurfaceView;

public class CameraCustomActivity_ViewBinding<T extends CameraCustomActivity> implements Unbinder {
  protected T target;

  private View view2131230872;

  private View view2131230772;

  private View view2131230777;

  private View view2131230877;

  private View view2131230870;

  @UiThread
  public CameraCustomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source, so every listed id must exist
    // in the layout.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", ZoomableSurfaceView.class);
    // img_flash is both the imgFlash field and the toggleFlash button, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'toggleFlash'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_capture, "method 'captureImage'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'toGallery'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rotate, "method 'rotateCamera'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'exit'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target first lets the null check catch a repeated unbind before any field is
    // touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.imgFlash = null;

    // Listeners are removed before the references are cleared, so the views no longer call into
    // the released activity.
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;

    this.target = null;
  }
}
