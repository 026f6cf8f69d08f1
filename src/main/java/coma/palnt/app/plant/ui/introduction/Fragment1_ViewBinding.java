/*
 * Links a Fragment1's text and background fields to views under the source view and routes clicks
 * on the skip button to pressSkip. Only this binding keeps the button view, which unbind needs to
 * detach its listener. unbind nulls the target's fields and may run only once.
 */
package coma.palnt.app.plant.ui.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class Fragment1_ViewBinding<T extends Fragment1> implements Unbinder {
  protected T target;

  private View btnSkipView;

  @UiThread
  public Fragment1_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'textView'", TextView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'pressSkip'");
    btnSkipView = view;
    // The listener is debounced, so quick repeated taps call pressSkip once. It keeps a reference
    // to the target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.layoutBg = null;

    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

    this.target = null;
  }
}
