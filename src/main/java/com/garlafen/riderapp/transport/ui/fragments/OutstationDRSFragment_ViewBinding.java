/*
 * Binds the views of an outstation DRS list screen onto a fragment's fields and sends clicks from
 * three layout views to the fragment's onClick. The constructor resolves each id under the source
 * view, casts it and assigns it, failing at once with an exception if any required view is absent
 * or of another type. unbind reverses this exactly once: it nulls every fragment field, then
 * removes the three listeners, and calling it again throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class OutstationDRSFragment_ViewBinding implements Unbinder {
  private OutstationDRSFragment target;

  /**
   * Only the three clickable views are held here so unbind can remove their listeners. The other
   * bound views, such as the recycler and the select-all checkbox, get no listener from this
   * class.
   */
  private View llOutstationDrsScanView;

  private View llOutstationDrsLowerDoneView;

  private View llOutstationDrsHeaderView;

  public OutstationDRSFragment_ViewBinding(final OutstationDRSFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlCheckBox = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_check_box, "field 'rlCheckBox'", RelativeLayout.class);
    target.rvOutstationDrsScreen = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_outstation_drs_screen, "field 'rvOutstationDrsScreen'", RecyclerView.class);
    // The rl_emptyView and tv_nodata ids land in emptyView and tvNoDataAvailable, so field names
    // and layout ids do not match here.
    target.emptyView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_outstation_drs_scan, "field 'llOutstationDrsScan' and method 'onClick'");
    target.llOutstationDrsScan = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_outstation_drs_scan, "field 'llOutstationDrsScan'", LinearLayout.class);
    llOutstationDrsScanView = view;
    // All three listeners call the same target.onClick with the clicked view. A rapid second tap
    // is ignored until the debouncing listener re-enables itself on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_outstation_drs_lower_done, "field 'llOutstationDrsLowerDone' and method 'onClick'");
    target.llOutstationDrsLowerDone = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_outstation_drs_lower_done, "field 'llOutstationDrsLowerDone'", LinearLayout.class);
    llOutstationDrsLowerDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPrepareDrsFullLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_prepare_drs_full_layout, "field 'rlPrepareDrsFullLayout'", RelativeLayout.class);
    target.tvSelectAllCount = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_select_all_count, "field 'tvSelectAllCount'", TextView.class);
    // The in_outstation_drs_heading id is cast to LinearLayout; if the view at that id has any
    // other type, castView throws with the 'llOutstationDrsHeader' name.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.in_outstation_drs_heading, "field 'llOutstationDrsHeader' and method 'onClick'");
    target.llOutstationDrsHeader = Utils.castView(view, com.garlafen.riderapp.transport.R.id.in_outstation_drs_heading, "field 'llOutstationDrsHeader'", LinearLayout.class);
    llOutstationDrsHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click or check listener is attached to cbSelectAll by this class.
    target.cbSelectAll = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    OutstationDRSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above rather
    // than run a second time.
    this.target = null;

    target.toolbar = null;
    target.rlCheckBox = null;
    target.rvOutstationDrsScreen = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.llOutstationDrsScan = null;
    target.llOutstationDrsLowerDone = null;
    target.rlPrepareDrsFullLayout = null;
    target.tvSelectAllCount = null;
    target.llOutstationDrsHeader = null;
    target.cbSelectAll = null;

    // Listeners are removed through this class's own view fields, since the matching fragment
    // fields were just set to null; each listener captures the fragment, so removing it drops that
    // reference.
    llOutstationDrsScanView.setOnClickListener(null);
    llOutstationDrsScanView = null;
    llOutstationDrsLowerDoneView.setOnClickListener(null);
    llOutstationDrsLowerDoneView = null;
    llOutstationDrsHeaderView.setOnClickListener(null);
    llOutstationDrsHeaderView = null;
  }
}
