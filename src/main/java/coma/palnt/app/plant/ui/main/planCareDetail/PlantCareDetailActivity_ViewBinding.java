/*
 * Connects PlantCareDetailActivity to its layout. It stores thirteen views in the activity's
 * fields and routes clicks on four views to onDone, onSetting, chooseTimeWatering and
 * chooseTimeFertilizing. unbind clears those thirteen fields and four listeners and may run only
 * once.
 */
package coma.palnt.app.plant.ui.main.planCareDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class PlantCareDetailActivity_ViewBinding<T extends PlantCareDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a click listener, kept so unbind can detach them. Only btn_done is also
   * stored in the activity.
   */
  private View btnDoneView;
  private View imgSettingView;
  private View layoutWateringView;
  private View layoutFertilizingView;

  @UiThread
  public PlantCareDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.tvWatering = Utils.findRequiredViewAsType(source, R.id.tv_time_watering, "field 'tvWatering'", TextView.class);
    target.tvFertilizing = Utils.findRequiredViewAsType(source, R.id.tv_time_fertilizing, "field 'tvFertilizing'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvLatin = Utils.findRequiredViewAsType(source, R.id.tv_latin, "field 'tvLatin'", TextView.class);
    target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBack'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.cvSetting = Utils.findRequiredViewAsType(source, R.id.card_setting, "field 'cvSetting'", CardView.class);
    // btn_done is both a field and a click target. It is found once, cast to Button for the field,
    // and kept as a plain View for its listener.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDone'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // Debouncing listeners collapse rapid repeated clicks, so a double tap on done runs onDone
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onSetting'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_watering, "method 'chooseTimeWatering'");
    layoutWateringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTimeWatering();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_fertilizing, "method 'chooseTimeFertilizing'");
    layoutFertilizingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTimeFertilizing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvNotify = null;
    target.tvWatering = null;
    target.tvFertilizing = null;
    target.tvName2 = null;
    target.tvLatin = null;
    target.tvGenus = null;
    target.tvFamily = null;
    target.tvOrder = null;
    target.imgBack = null;
    target.imgUser = null;
    target.cvSetting = null;
    target.btnDone = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    layoutWateringView.setOnClickListener(null);
    layoutWateringView = null;
    layoutFertilizingView.setOnClickListener(null);
    layoutFertilizingView = null;

    this.target = null;
  }
}
