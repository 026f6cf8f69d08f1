/*
 * Connects ConfirmActivity's two image views and its name field, and routes clicks on tv_common to
 * getCommonName and on btn_confirm to confirm. Each click goes through a debouncing listener that
 * ignores a repeat tap arriving before the first one is handled. unbind nulls the fields, removes
 * both listeners and clears target, so calling it a second time throws.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class ConfirmActivity_ViewBinding<T extends ConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_common view so unbind can detach its listener.
   */
  private View view2131231039;

  /**
   * Keeps the btn_confirm view for the same reason.
   */
  private View view2131230774;

  @UiThread
  public ConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, naming the field or method in the
    // message.
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackGround'", ImageView.class);
    target.imgSub = Utils.findRequiredViewAsType(source, R.id.img_background_sub, "field 'imgSub'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_common, "method 'getCommonName'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCommonName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBackGround = null;
    target.imgSub = null;
    target.edtName = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;

    this.target = null;
  }
}
