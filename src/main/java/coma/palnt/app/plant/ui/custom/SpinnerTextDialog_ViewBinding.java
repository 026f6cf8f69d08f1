/*
 * Connects a SpinnerTextDialog's title, wheel and choose-button fields to views under a given
 * root, and clears them again on unbind. The constructor fills all three fields at once. unbind
 * may be called only once, and after that the binding holds no target.
 */
package coma.palnt.app.plant.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;

import coma.palnt.app.plant.R;

public class SpinnerTextDialog_ViewBinding<T extends SpinnerTextDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SpinnerTextDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.numPicker = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'numPicker'", NumberPicker.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'btnOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.numPicker = null;
    target.btnOK = null;

    this.target = null;
  }
}
