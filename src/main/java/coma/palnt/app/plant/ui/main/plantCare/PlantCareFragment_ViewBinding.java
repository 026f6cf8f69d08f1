/*
 * Binds PlantCareFragment's views. It stores the rc_view RecyclerView in the target's recyclerView
 * field and sends fab_add clicks to addPlantCare through a debouncing listener. unbind clears
 * those references and the listener; a second unbind throws IllegalStateException because target
 * is already null.
 */
package coma.palnt.app.plant.ui.main.plantCare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class PlantCareFragment_ViewBinding<T extends PlantCareFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the fab_add view so unbind can remove its click listener.
   */
  private View view2131230841;

  @UiThread
  public PlantCareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "method 'addPlantCare'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlantCare();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;

    view2131230841.setOnClickListener(null);
    view2131230841 = null;

    this.target = null;
  }
}
