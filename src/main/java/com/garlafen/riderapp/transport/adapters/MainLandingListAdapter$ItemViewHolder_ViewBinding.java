/*
 * Connects the five row views of a landing-list item holder to their layout ids and later releases
 * them. The constructor looks up each id in the given row view and stores the result in the
 * holder. unbind clears those same fields and can run only once per binding.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class MainLandingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MainLandingListAdapter.ItemViewHolder target;

  public MainLandingListAdapter$ItemViewHolder_ViewBinding(MainLandingListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given type, so a row layout missing any of these ids cannot be bound.
    target.imgGenericElement = Utils.findRequiredViewAsType(source, R.id.img_generic_element, "field 'imgGenericElement'", ImageView.class);
    target.cbGenericElement = Utils.findRequiredViewAsType(source, R.id.cb_generic_element, "field 'cbGenericElement'", AppCompatCheckBox.class);
    target.rlGeneric = Utils.findRequiredViewAsType(source, R.id.rl_generic, "field 'rlGeneric'", RelativeLayout.class);
    target.tvGenericElement = Utils.findRequiredViewAsType(source, R.id.tv_generic_element, "field 'tvGenericElement'", TextView.class);
    target.tvGenericCounts = Utils.findRequiredViewAsType(source, R.id.tv_generic_counts, "field 'tvGenericCounts'", TextView.class);
  }

  @Override
  public void unbind() {
    MainLandingListAdapter.ItemViewHolder target = this.target;
    // A second unbind call ends here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGenericElement = null;
    target.cbGenericElement = null;
    target.rlGeneric = null;
    target.tvGenericElement = null;
    target.tvGenericCounts = null;
  }
}
