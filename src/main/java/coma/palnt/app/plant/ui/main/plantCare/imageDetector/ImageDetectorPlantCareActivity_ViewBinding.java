/*
 * Connects the activity's view fields to views found by id in the source view and wires the
 * more-info and match clicks to onMoreInfo and onMatch. The constructor does all lookups at once.
 * unbind reverses the setup: it nulls every field, removes both click listeners and drops the
 * target, so a second unbind throws.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;

import coma.palnt.app.plant.R;

public class ImageDetectorPlantCareActivity_ViewBinding<T extends ImageDetectorPlantCareActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231046;

  private View view2131230778;

  @UiThread
  public ImageDetectorPlantCareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any view fails at binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.result, "field 'scrollView'", ScrollView.class);
    target.cardSub = Utils.findRequiredViewAsType(source, R.id.card_sub, "field 'cardSub'", CardView.class);
    target.imgViewSub = Utils.findRequiredViewAsType(source, R.id.img_background_sub, "field 'imgViewSub'", ImageView.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'noImage'", LinearLayout.class);
    target.detectImage = Utils.findRequiredViewAsType(source, R.id.detect_image, "field 'detectImage'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLatin = Utils.findRequiredViewAsType(source, R.id.tv_latin, "field 'tvLatin'", TextView.class);
    target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_vp, "field 'ultraViewPager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreInfo'");
    view2131231046 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap opens one screen,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'onMatch'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.cardSub = null;
    target.imgViewSub = null;
    target.noImage = null;
    target.detectImage = null;
    target.tvName = null;
    target.tvLatin = null;
    target.tvGenus = null;
    target.tvFamily = null;
    target.tvOrder = null;
    target.ultraViewPager = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;

    this.target = null;
  }
}
