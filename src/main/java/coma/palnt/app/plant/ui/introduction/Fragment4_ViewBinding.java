/*
 * Links a Fragment4's text, background and skip-button fields to views under the source view and
 * routes skip clicks to pressSkip. The button is looked up once and serves both the field and the
 * click. The binding keeps its own reference, so unbind can remove the listener after clearing the
 * target's field. unbind may run only once.
 */
package coma.palnt.app.plant.ui.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class Fragment4_ViewBinding<T extends Fragment4> implements Unbinder {
  protected T target;

  private View btnSkipView;

  @UiThread
  public Fragment4_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'textView'", TextView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'pressSkip'");
    // Throws if the view under btn_skip is not a Button.
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    // This listener is debounced, so a quick double tap calls pressSkip only once.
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
    target.btnSkip = null;

    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

    this.target = null;
  }
}
