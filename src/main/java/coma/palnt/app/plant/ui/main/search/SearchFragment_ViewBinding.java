/*
 * Binds SearchFragment's views, a text watcher and two click handlers to a given root view, and
 * unbind reverses it. Edits to edt_search call onTextChange, while taps on tv_cancel and
 * img_search call cancelSearch and search. The watcher and the clickable views are kept in fields
 * so unbind can remove exactly those listeners before clearing the target.
 */
package coma.palnt.app.plant.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coma.palnt.app.plant.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  private View view2131230878;

  private View view2131231037;

  private View view2131230833;

  /**
   * Kept so unbind can remove this same watcher instance from the search field.
   */
  private TextWatcher view2131230833TextWatcher;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onTextChange'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view2131230833 = view;
    view2131230833TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230833TextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutLoad = Utils.findRequiredViewAsType(source, R.id.layout_load, "field 'layoutLoad'", LinearLayout.class);
    target.layoutLoadFail = Utils.findRequiredViewAsType(source, R.id.layout_load_fail, "field 'layoutLoadFail'", LinearLayout.class);
    // tv_cancel and img_search are bound only for clicks and get no fields on the target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSearch'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'search'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.recyclerView = null;
    target.layoutLoad = null;
    target.layoutLoadFail = null;

    ((TextView) view2131230833).removeTextChangedListener(view2131230833TextWatcher);
    // With the watcher removed just above, later text changes no longer reach the fragment.
    view2131230833TextWatcher = null;
    view2131230833 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;

    this.target = null;
  }
}
