/*
 * Fills the eight view fields of one plant list row from the row view passed to the constructor,
 * and clears them all again in unbind.
 */
package coma.palnt.app.plant.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import coma.palnt.app.plant.R;

public class PlantAdapter$PlantViewHolder_ViewBinding<T extends PlantAdapter.PlantViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlantAdapter$PlantViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or if the view is not of the given
    // class, and the quoted text names the field in that error. The item layout must therefore
    // hold all eight views.
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackGround'", RoundedImageView.class);
    target.imgHeartSelect = Utils.findRequiredViewAsType(source, R.id.img_heart_select, "field 'imgHeartSelect'", RelativeLayout.class);
    target.imgHeartNon = Utils.findRequiredViewAsType(source, R.id.img_heart_non, "field 'imgHeartNon'", RelativeLayout.class);
    target.imgTrash = Utils.findRequiredViewAsType(source, R.id.img_trash, "field 'imgTrash'", RelativeLayout.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.imgCare = Utils.findRequiredViewAsType(source, R.id.img_plant_care, "field 'imgCare'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_plant_name, "field 'tvName'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_plant_sub, "field 'tvSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackGround = null;
    target.imgHeartSelect = null;
    target.imgHeartNon = null;
    target.imgTrash = null;
    target.imgSetting = null;
    target.imgCare = null;
    target.tvName = null;
    target.tvSub = null;

    this.target = null;
  }
}
