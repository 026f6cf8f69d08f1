/*
 * Connects CollectionFragment to its layout. The constructor assigns the RecyclerView field and
 * routes btn_snap clicks to snap() through a debouncing listener. unbind clears the field, removes
 * the listener and drops the target; a second unbind throws.
 */
package coma.palnt.app.plant.ui.main.myPlant.collectionFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  /**
   * The snap button is kept only so that unbind can remove its click listener.
   */
  private View view2131230783;

  @UiThread
  public CollectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_snap, "method 'snap'");
    view2131230783 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    this.target = null;
  }
}
