/*
 * Connects PreparePRSFragment to its layout in the same way as its DRS counterpart, but with only
 * two listeners. The constructor assigns thirteen view fields and wires the accept button to
 * onAcceptClicked and the toolbar refresh icon to onRefresh. Both use debounced clicks. unbind
 * nulls those fields and detaches both listeners, and it may run only once.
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

public class PreparePRSFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings are already cleared.
   */
  private PreparePRSFragment target;

  /**
   * Keeps the clickable views so unbind can detach their listeners independently of the fragment
   * fields it nulls.
   */
  private View llPreparePrsLowerAcceptView;
  private View ivToolbarRefreshView;

  public PreparePRSFragment_ViewBinding(final PreparePRSFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting its description string, when the id is missing or the
    // view has an unexpected type.
    target.rlPreparePRSFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_prepare_prs_full_layout, "field 'rlPreparePRSFullLayout'", RelativeLayout.class);
    target.llPreparePRSHeader = Utils.findRequiredViewAsType(source, R.id.in_prepare_prs_heading, "field 'llPreparePRSHeader'", LinearLayout.class);
    // The header counters are found under the same tv_prepare_drs_header ids that
    // PrepareDRSFragment_ViewBinding uses, so this layout must define those ids too.
    target.tvPrepareDRSHeaderUpperMarkCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_mark_count, "field 'tvPrepareDRSHeaderUpperMarkCount'", TextView.class);
    target.tvPrepareDRSHeaderUpperTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_drs_header_upper_total_count, "field 'tvPrepareDRSHeaderUpperTotalCount'", TextView.class);
    target.rvPreparePRSScreen = Utils.findRequiredViewAsType(source, R.id.rv_prepare_prs_screen, "field 'rvPreparePRSScreen'", RecyclerView.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_prepare_prs_accept, "field 'llPreparePrsLowerAccept' and method 'onAcceptClicked'");
    target.llPreparePrsLowerAccept = Utils.castView(view, R.id.ll_prepare_prs_accept, "field 'llPreparePrsLowerAccept'", LinearLayout.class);
    llPreparePrsLowerAcceptView = view;
    // The debouncing suppresses repeat clicks until the main thread's next task, so a double tap
    // on accept reaches onAcceptClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
    target.tvPreparePRSLastSync = Utils.findRequiredViewAsType(source, R.id.tv_prepare_prs_last_sync, "field 'tvPreparePRSLastSync'", TextView.class);
    // These ids resolve through the other fully qualified R class, not the imported one.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    ivToolbarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // The dividers are plain View lookups with no cast.
    target.vPreparePrsHeaderDivider = Utils.findRequiredView(source, R.id.v_prepare_prs_header_divider, "field 'vPreparePrsHeaderDivider'");
    target.vPreparePrsLowerDivider = Utils.findRequiredView(source, R.id.v_prepare_prs_lower_buttons_divider, "field 'vPreparePrsLowerDivider'");
  }

  @Override
  public void unbind() {
    PreparePRSFragment target = this.target;
    // Repeated unbind calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPreparePRSFullLayout = null;
    target.llPreparePRSHeader = null;
    target.tvPrepareDRSHeaderUpperMarkCount = null;
    target.tvPrepareDRSHeaderUpperTotalCount = null;
    target.rvPreparePRSScreen = null;
    target.llPreparePrsLowerAccept = null;
    target.tvPreparePRSLastSync = null;
    target.toolbar = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.ivToolbarRefresh = null;
    target.vPreparePrsHeaderDivider = null;
    target.vPreparePrsLowerDivider = null;

    // The anonymous listeners captured the fragment, so they are removed before their views are
    // released.
    llPreparePrsLowerAcceptView.setOnClickListener(null);
    llPreparePrsLowerAcceptView = null;
    ivToolbarRefreshView.setOnClickListener(null);
    ivToolbarRefreshView = null;
  }
}
