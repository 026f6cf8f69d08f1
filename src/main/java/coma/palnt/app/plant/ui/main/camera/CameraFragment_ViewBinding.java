/*
 * Wires the fragment's info, gallery and camera buttons to getInfo, getGallery and getCamera
 * through debouncing listeners; no fields are bound. Each button view is kept so unbind can remove
 * its listener, and a second unbind throws.
 */
package coma.palnt.app.plant.ui.main.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class CameraFragment_ViewBinding<T extends CameraFragment> implements Unbinder {
  protected T target;

  private View view2131230873;

  private View view2131230777;

  private View view2131230770;

  @UiThread
  public CameraFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the inflated view, so the layout must hold all
    // three buttons.
    view = Utils.findRequiredView(source, R.id.img_get_info, "method 'getInfo'");
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'getGallery'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'getCamera'");
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // With no bound fields, unbind only detaches the listeners and clears the kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;

    this.target = null;
  }
}
