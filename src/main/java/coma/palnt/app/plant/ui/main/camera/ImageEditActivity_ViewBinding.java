/*
 * Connects ImageEditActivity to its layout. It fills the cropImageView field and wires the rotate,
 * select and cancel buttons to rotateImage, selectImage and cancelImage through debouncing
 * listeners. The button views are kept so unbind can detach their listeners, clear the field and
 * release the activity; a second unbind throws IllegalStateException.
 */
package coma.palnt.app.plant.ui.main.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;

import coma.palnt.app.plant.R;

public class ImageEditActivity_ViewBinding<T extends ImageEditActivity> implements Unbinder {
  protected T target;

  private View view2131230780;

  private View view2131230781;

  private View view2131230771;

  @UiThread
  public ImageEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The typed lookup also checks that the view is a CropImageView, and fails with the quoted
    // field name otherwise.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'rotateImage'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'selectImage'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelImage'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the activity's hold on the crop view once the binding ends.
    target.cropImageView = null;

    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;

    this.target = null;
  }
}
