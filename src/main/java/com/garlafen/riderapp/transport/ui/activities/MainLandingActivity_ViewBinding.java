/*
 * Connects MainLandingActivity's toolbar, drawer, list and status views to the inflated window,
 * and releases them again. The constructor resolves each id under the root view, casts it and
 * stores it in the activity's field. Four clickable views get a debouncing listener that calls an
 * activity method: the drawer shift button, toolbar refresh icon, pending-transactions text and
 * drawer header. Those four views are kept here. Ids come from two different R classes, so the
 * inflated tree must hold views from both. unbind clears the activity fields first, then the four
 * listeners; calling it again throws.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.riderapp.transport.R;

public class MainLandingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated call is detected.
   */
  private MainLandingActivity target;

  /**
   * The four saved clickable views let unbind remove listeners after the activity fields are gone;
   * for the drawer header this is the only reference held.
   */
  private View btShiftActionView;

  private View ivToolbarRefreshView;

  private View tvPendingTransactionsView;

  private View llDrawerHeaderHolderView;

  /**
   * Roots every lookup at the decor view, so toolbar and drawer views anywhere in the window are
   * found; the content view must already be set.
   */
  public MainLandingActivity_ViewBinding(MainLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainLandingActivity_ViewBinding(final MainLandingActivity target, View source) {
    this.target = target;

    View view;
    // Only stored: this class attaches no listener to the duty toggle button.
    target.btLandingToggleDutyStatus = Utils.findRequiredViewAsType(source, R.id.bt_landing_toggle_duty_status, "field 'btLandingToggleDutyStatus'", Button.class);
    // The failure message names both the field and the handler, so a missing id reports which
    // method could not be wired.
    view = Utils.findRequiredView(source, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction' and method 'onClick'");
    target.btDrawerShiftAction = Utils.castView(view, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction'", Button.class);
    btShiftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, so onClick cannot tell which view fired it.
        target.onClick();
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nv_main_landing, "field 'navigationView'", NavigationView.class);
    target.llMainLandingOffline = Utils.findRequiredViewAsType(source, R.id.ll_main_landing_offline, "field 'llMainLandingOffline'", LinearLayout.class);
    target.rlMainLandingRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.rl_main_landing, "field 'rlMainLandingRecyclerContainer'", RelativeLayout.class);
    // The toolbar and drawer header ids come from in.garlafen.riderapp.tms.R, not this package's R.
    // The inflated views must carry those ids, or the lookup throws.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    // castView reuses the view already found and only checks that it is an ImageView.
    target.ivToolbarRefresh = Utils.castView(view, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    ivToolbarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // The view under this id must be a LinearLayout or the cast throws at bind time, not at first
    // use.
    target.toolBarBack = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'toolBarBack'", LinearLayout.class);
    target.tvDrawerHeaderRiderEmpId = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_emp_id, "field 'tvDrawerHeaderRiderEmpId'", TextView.class);
    target.tvDrawerHeaderRiderName = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_name, "field 'tvDrawerHeaderRiderName'", TextView.class);
    target.tvDrawerHeaderRiderHubName = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_hub_name, "field 'tvDrawerHeaderRiderHubName'", TextView.class);
    target.tvDrawerHeaderAppVersion = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_app_version, "field 'tvDrawerHeaderAppVersion'", TextView.class);
    // Unlike its drawer-header neighbours, this id comes from this package's R; both sets of ids
    // must resolve in the same tree.
    target.tvDrawerHeaderAppCode = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_app_code, "field 'tvDrawerHeaderAppCode'", TextView.class);
    target.rvMainLanding = Utils.findRequiredViewAsType(source, R.id.rv_landing, "field 'rvMainLanding'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goOnDutyMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_landing, "field 'goOnDutyMessage'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main_landing, "field 'drawerLayout'", DrawerLayout.class);
    target.lvDrawer = Utils.findRequiredViewAsType(source, R.id.lv_main_landing_drawer, "field 'lvDrawer'", ListView.class);
    // Typed as RelativeLayout; another class under this id fails here during construction.
    target.llMainLandingHolder = Utils.findRequiredViewAsType(source, R.id.ll_main_landing_holder, "field 'llMainLandingHolder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pending_transactions, "field 'tvPendingTransactions' and method 'onUpdateTransactions'");
    target.tvPendingTransactions = Utils.castView(view, R.id.tv_pending_transactions, "field 'tvPendingTransactions'", TextView.class);
    tvPendingTransactionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateTransactions();
      }
    });
    // The same id is bound in the login activity too; each lookup only searches the source root
    // passed in, so the two do not clash.
    target.frameFragContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'frameFragContainer'", FrameLayout.class);
    target.ivDrawerOrgLogo = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_drawer_org_logo, "field 'ivDrawerOrgLogo'", ImageView.class);
    // Binds only a click handler: the description names no field, and the view is held solely in
    // llDrawerHeaderHolderView.
    view = Utils.findRequiredView(source, R.id.ll_drawer_header_holder, "method 'openProfileScreen'");
    llDrawerHeaderHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileScreen();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the rest of the method, and clearing the
    // field first makes a second call throw.
    MainLandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor assigned, including views that never had a
    // listener.
    target.btLandingToggleDutyStatus = null;
    target.btDrawerShiftAction = null;
    target.navigationView = null;
    target.llMainLandingOffline = null;
    target.rlMainLandingRecyclerContainer = null;
    target.ivToolbarRefresh = null;
    target.toolBarBack = null;
    target.tvDrawerHeaderRiderEmpId = null;
    target.tvDrawerHeaderRiderName = null;
    target.tvDrawerHeaderRiderHubName = null;
    target.tvDrawerHeaderAppVersion = null;
    target.tvDrawerHeaderAppCode = null;
    target.rvMainLanding = null;
    target.toolbar = null;
    target.goOnDutyMessage = null;
    target.drawerLayout = null;
    target.lvDrawer = null;
    target.llMainLandingHolder = null;
    target.tvPendingTransactions = null;
    target.frameFragContainer = null;
    target.ivDrawerOrgLogo = null;

    // Each anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its view; the saved views are used since the activity fields are already
    // null.
    btShiftActionView.setOnClickListener(null);
    btShiftActionView = null;
    ivToolbarRefreshView.setOnClickListener(null);
    ivToolbarRefreshView = null;
    tvPendingTransactionsView.setOnClickListener(null);
    tvPendingTransactionsView = null;
    // The drawer header is released the same way even though the activity never had a field for
    // it.
    llDrawerHeaderHolderView.setOnClickListener(null);
    llDrawerHeaderHolderView = null;
  }
}
