/*
 * Binds the views of the layout for PrepareDRSFragmentWithSlotSelection onto its fields and wires
 * three clickable views to its handlers. The constructor fills each field from the given root by
 * resource id. It attaches debounced listeners to the scan container, the done container and the
 * toolbar refresh icon, and keeps those three views. unbind nulls every field and then uses the
 * kept views to detach their listeners. The handlers here take no argument, so each clickable view
 * has its own method.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PrepareDRSFragmentWithSlotSelection_ViewBinding implements Unbinder {
  private PrepareDRSFragmentWithSlotSelection target;

  /**
   * Held only for listener removal in unbind, like the two View fields after it.
   */
  private View llPrepareDrsScanView;

  private View llPrepareDrsLowerDoneView;

  private View ivToolbarRefreshView;

  /**
   * A missing id or wrong view class makes the lookup throw IllegalStateException naming the
   * field. target is final because the listeners capture it.
   */
  public PrepareDRSFragmentWithSlotSelection_ViewBinding(final PrepareDRSFragmentWithSlotSelection target,
      View source) {
    this.target = target;

    target.rlPrepareDRSFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_prepare_drs_full_layout, "field 'rlPrepareDRSFullLayout'", RelativeLayout.class);
    target.llPrepareDRSHeader = Utils.findRequiredViewAsType(source, R.id.in_prepare_drs_heading, "field 'llPrepareDRSHeader'", LinearLayout.class);
    target.tvPrepareDRSHeaderUpperMarkCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_mark_count, "field 'tvPrepareDRSHeaderUpperMarkCount'", TextView.class);
    target.tvPrepareDRSHeaderUpperTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_total_count, "field 'tvPrepareDRSHeaderUpperTotalCount'", TextView.class);
    target.rvPrepareDRSScreen = Utils.findRequiredViewAsType(source, R.id.rv_prepare_drs_screen, "field 'rvPrepareDRSScreen'", RecyclerView.class);
    target.llPrepareDRSScanDone = Utils.findRequiredViewAsType(source, R.id.ll_prepare_drs_lower_buttons_scan_done, "field 'llPrepareDRSScanDone'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan' and method 'onClick'");
    target.llPrepareDrsScan = Utils.castView(view, R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan'", LinearLayout.class);
    llPrepareDrsScanView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the main
    // thread, so a double tap triggers onClick only once. The tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone' and method 'onDoneClicked'");
    target.llPrepareDrsLowerDone = Utils.castView(view, R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone'", LinearLayout.class);
    llPrepareDrsLowerDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    target.tvPrepareDRSLastSync = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_last_sync, "field 'tvPrepareDRSLastSync'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    // The refresh icon id comes from the in.garlafen.riderapp.tms R class, as does the toolbar id
    // above.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    ivToolbarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Both dividers are bound as plain View with no cast, so any view class at these ids is
    // accepted.
    target.vPrepareDrsHeaderDivider = Utils.findRequiredView(source, R.id.v_prepare_drs_header_divider, "field 'vPrepareDrsHeaderDivider'");
    target.vPrepareDrsLowerDivider = Utils.findRequiredView(source, R.id.v_prepare_drs_lower_buttons_divider, "field 'vPrepareDrsLowerDivider'");
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls all fifteen fields, then
   * removes the three listeners so the views stop referencing the fragment through them.
   */
  @Override
  public void unbind() {
    PrepareDRSFragmentWithSlotSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPrepareDRSFullLayout = null;
    target.llPrepareDRSHeader = null;
    target.tvPrepareDRSHeaderUpperMarkCount = null;
    target.tvPrepareDRSHeaderUpperTotalCount = null;
    target.rvPrepareDRSScreen = null;
    target.llPrepareDRSScanDone = null;
    target.llPrepareDrsScan = null;
    target.llPrepareDrsLowerDone = null;
    target.tvPrepareDRSLastSync = null;
    target.toolbar = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.ivToolbarRefresh = null;
    target.vPrepareDrsHeaderDivider = null;
    target.vPrepareDrsLowerDivider = null;

    llPrepareDrsScanView.setOnClickListener(null);
    llPrepareDrsScanView = null;
    llPrepareDrsLowerDoneView.setOnClickListener(null);
    llPrepareDrsLowerDoneView = null;
    ivToolbarRefreshView.setOnClickListener(null);
    ivToolbarRefreshView = null;
  }
}
