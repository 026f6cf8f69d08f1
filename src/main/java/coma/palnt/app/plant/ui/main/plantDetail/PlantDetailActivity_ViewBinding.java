/*
 * Connects PlantDetailActivity's views and click handlers to a given root view and later undoes
 * it. The constructor looks up each required id, stores the views into the target's fields, and
 * keeps the three clickable views in its own fields so unbind can detach their listeners. unbind
 * clears the target's fields and those listeners and then drops the target itself, so a second
 * call throws.
 */
package coma.palnt.app.plant.ui.main.plantDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class PlantDetailActivity_ViewBinding<T extends PlantDetailActivity> implements Unbinder {
  /**
   * Held until unbind; null afterward marks the binding as cleared.
   */
  protected T target;

  private View view2131230871;

  private View view2131230870;

  private View view2131230785;

  @UiThread
  public PlantDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is not found under source, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'selectFavorite'");
    target.imgFavorite = Utils.castView(view, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    view2131230871 = view;
    // The debouncing listener holds back a repeat click that comes right after another, so a quick
    // double tap does not toggle the favorite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectFavorite();
      }
    });
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpecies = Utils.findRequiredViewAsType(source, R.id.tv_species, "field 'tvSpecies'", TextView.class);
    target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvAllInfo = Utils.findRequiredViewAsType(source, R.id.tv_all_info, "field 'tvAllInfo'", TextView.class);
    // img_exit is looked up only for its click and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onExit'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wiki, "method 'toWiki'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toWiki();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgFavorite = null;
    target.imgBackground = null;
    target.tvName = null;
    target.tvSpecies = null;
    target.tvGenus = null;
    target.tvFamily = null;
    target.tvOrder = null;
    target.tvAllInfo = null;

    // Listeners are removed so the views no longer call into the target after unbinding.
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
