/*
 * Binds the edit-consignments fragment's views from a source view into its fields and wires its
 * button to the fragment's no-argument onClick. unbind undoes both. Each lookup is required, so
 * the constructor needs a view that already holds every id and fails if one is absent. unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class EditConsignmentsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  private EditConsignmentsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own button field has
   * been nulled.
   */
  private View btnEditConsignmentScreenView;

  public EditConsignmentsFragment_ViewBinding(final EditConsignmentsFragment target,
      View source) {
    this.target = target;

    target.rvEditConsignmentScreen = Utils.findRequiredViewAsType(source, R.id.rv_edit_consignment_screen, "field 'rvEditConsignmentScreen'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen' and method 'onClick'");
    target.btnEditConsignmentScreen = Utils.castView(view, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen'", Button.class);
    btnEditConsignmentScreenView = view;
    // The debouncing listener collapses taps that arrive close together, so a quick double tap
    // runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlEditConsignmentsParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_consignments_parent_layout, "field 'rlEditConsignmentsParentLayout'", RelativeLayout.class);
    // The toolbar id comes from the in.garlafen.riderapp.tms R class, not this module's R.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvConsignmentHeaderUpperCount = Utils.findRequiredViewAsType(source, R.id.tv_consignment_header_upper_count, "field 'tvConsignmentHeaderUpperCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditConsignmentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEditConsignmentScreen = null;
    target.btnEditConsignmentScreen = null;
    target.rlEditConsignmentsParentLayout = null;
    target.toolbar = null;
    target.tvConsignmentHeaderUpperCount = null;

    // Clearing the listener drops the anonymous class, which captured target as a final parameter
    // and would otherwise keep the fragment reachable.
    btnEditConsignmentScreenView.setOnClickListener(null);
    btnEditConsignmentScreenView = null;
  }
}
