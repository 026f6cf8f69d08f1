/*
 * Connects MyPlantFragment to its layout. The constructor looks up the two radio buttons and the
 * pager, stores them in the fragment's fields, and sends button clicks to clickCollection and
 * clickFavorite. unbind undoes all of this.
 */
package coma.palnt.app.plant.ui.main.myPlant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class MyPlantFragment_ViewBinding<T extends MyPlantFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131230773;

  private View view2131230776;

  @UiThread
  public MyPlantFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'clickCollection'");
    // castView checks that the found view is a RadioButton before it is assigned.
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", RadioButton.class);
    view2131230773 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'clickFavorite'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", RadioButton.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCollection = null;
    target.btnFavorite = null;
    target.viewPager = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    this.target = null;
  }
}
