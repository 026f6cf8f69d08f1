/*
 * Connects MainActivity to its layout by finding the tab layout, the pager and the capture button
 * inside the given view and storing them in the activity's fields. Button clicks are routed to
 * getCamera through a debouncing listener. unbind reverses all of this and may run only once.
 */
package coma.palnt.app.plant.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.custom.NonAnimationViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View btnCaptureView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonAnimationViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'getCamera'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", ImageButton.class);
    // The button is also kept here so that unbind can detach its click listener after the
    // activity's field has been set to null.
    btnCaptureView = view;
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
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.btnCapture = null;

    btnCaptureView.setOnClickListener(null);
    btnCaptureView = null;

    this.target = null;
  }
}
