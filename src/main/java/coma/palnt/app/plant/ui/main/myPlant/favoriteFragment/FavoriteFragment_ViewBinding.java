/*
 * Connects FavoriteFragment to its layout. It looks up the RecyclerView and the snap button by id,
 * stores the RecyclerView in the fragment's field, and routes button clicks to snap(). unbind
 * reverses each step and may run only once.
 */
package coma.palnt.app.plant.ui.main.myPlant.favoriteFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class FavoriteFragment_ViewBinding<T extends FavoriteFragment> implements Unbinder {
  protected T target;

  private View view2131230783;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so a layout
   * without rc_view or btn_snap fails at bind time.
   */
  @UiThread
  public FavoriteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_snap, "method 'snap'");
    view2131230783 = view;
    // The debouncing listener collapses rapid repeated clicks, so a double tap calls snap() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.snap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Kept in view2131230783 only so its listener can be removed here.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    this.target = null;
  }
}
