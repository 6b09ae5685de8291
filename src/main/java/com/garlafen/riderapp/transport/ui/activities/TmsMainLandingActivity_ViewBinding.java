/*
 * Connects a TmsMainLandingActivity to the views in its inflated layout and sends clicks back to
 * it. The constructor looks up each id under the given root, casts the view to the field's type
 * and stores it on the activity. Six views get a DebouncingOnClickListener that passes the clicked
 * view to target.onClick(View), so the activity must tell these views apart by the view it
 * receives. unbind() clears every bound field and every listener, and it may run only once.
 * Lookups use ButterKnife's Utils, which throws when an id is missing or its view is of another
 * type.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.garlafen.riderapp.transport.R;

public class TmsMainLandingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and a second call detects that null and
   * throws.
   */
  private TmsMainLandingActivity target;

  /**
   * Each view7f0a... field holds one view that got a click listener, so unbind() can detach that
   * listener. For the refresh icon, the drawer header holder and btnTripScheduled, these fields
   * are the only references, because the activity has no field for those views.
   */
  private View view7f0a00e2;

  private View view7f0a02a0;

  private View view7f0a00d0;

  private View view7f0a00d6;

  private View view7f0a02fd;

  private View view7f0a00d7;

  @UiThread
  public TmsMainLandingActivity_ViewBinding(TmsMainLandingActivity target) {
    // The window's decor view is the root, so the lookups search the whole window, including the
    // toolbar and the drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmsMainLandingActivity_ViewBinding(final TmsMainLandingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurrentTripNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_trip_number, "field 'tvCurrentTripNumber'", TextView.class);
    target.tvCurrentTripHub = Utils.findRequiredViewAsType(source, R.id.tv_current_trip_hub, "field 'tvCurrentTripHub'", TextView.class);
    target.tvCurrentTripRoute = Utils.findRequiredViewAsType(source, R.id.tv_current_trip_route, "field 'tvCurrentTripRoute'", TextView.class);
    target.tvCurrentTripTotalOrders = Utils.findRequiredViewAsType(source, R.id.tv_current_trip_total_orders, "field 'tvCurrentTripTotalOrders'", TextView.class);
    target.tvCurrentTripVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_current_trip_vehicle_number, "field 'tvCurrentTripVehicleNo'", TextView.class);
    // This uses findRequiredView and then castView instead of findRequiredViewAsType, because the
    // raw View is also needed to attach the listener and to keep it in view7f0a00e2. The
    // description names both the field and the method, so an error message points at both uses.
    view = Utils.findRequiredView(source, R.id.btn_dashboard_next, "field 'btnDashboardNext' and method 'onClick'");
    target.btnDashboardNext = Utils.castView(view, R.id.btn_dashboard_next, "field 'btnDashboardNext'", Button.class);
    view7f0a00e2 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first click has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.tms_main_landing_toolbar, "field 'llToolbar'", LinearLayout.class);
    // Some ids come from in.garlafen.riderapp.tms.R and not from this package's R. Both kinds must
    // exist in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvDrawer = Utils.findRequiredViewAsType(source, R.id.lv_tms_main_landing_drawer, "field 'lvDrawer'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_tms_main_landing, "field 'drawerLayout'", DrawerLayout.class);
    target.ivDrawerOrgLogo = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_drawer_org_logo, "field 'ivDrawerOrgLogo'", ImageView.class);
    target.dashboardCard = Utils.findRequiredViewAsType(source, R.id.tms_dashboard_card, "field 'dashboardCard'", CardView.class);
    target.tmsBottomLL = Utils.findRequiredViewAsType(source, R.id.tms_bottom_ll, "field 'tmsBottomLL'", LinearLayout.class);
    target.llSafetyText = Utils.findRequiredViewAsType(source, R.id.llSafetyText, "field 'llSafetyText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnQcCheck, "field 'btnQcCheck' and method 'onClick'");
    // The layout must declare btnQcCheck as a MaterialButton, or castView throws.
    target.btnQcCheck = Utils.castView(view, R.id.btnQcCheck, "field 'btnQcCheck'", MaterialButton.class);
    view7f0a00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTripLoading, "field 'btnTripLoading' and method 'onClick'");
    target.btnTripLoading = Utils.castView(view, R.id.btnTripLoading, "field 'btnTripLoading'", MaterialButton.class);
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'taskRl'", RelativeLayout.class);
    target.blankTv = Utils.findRequiredViewAsType(source, R.id.blank_tv, "field 'blankTv'", TextView.class);
    target.btDrawerShiftAction = Utils.findRequiredViewAsType(source, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction'", Button.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'fragmentContainer'", FrameLayout.class);
    target.tvDrawerHeaderRiderEmpId = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_emp_id, "field 'tvDrawerHeaderRiderEmpId'", TextView.class);
    target.tvDrawerHeaderRiderName = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_name, "field 'tvDrawerHeaderRiderName'", TextView.class);
    target.tvDrawerHeaderRiderHubName = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_hub_name, "field 'tvDrawerHeaderRiderHubName'", TextView.class);
    target.tvDrawerHeaderAppVersion = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_drawer_header_app_version, "field 'tvDrawerHeaderAppVersion'", TextView.class);
    target.tvDrawerHeaderSupportNumber = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_support_number, "field 'tvDrawerHeaderSupportNumber'", TextView.class);
    target.tvDrawerHeaderAppCode = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_app_code, "field 'tvDrawerHeaderAppCode'", TextView.class);
    // The refresh icon, ll_drawer_header_holder and btnTripScheduled are bound only for clicks. No
    // activity field is set for them.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "method 'onClick'");
    view7f0a02a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drawer_header_holder, "method 'onClick'");
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTripScheduled, "method 'onClick'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TmsMainLandingActivity target = this.target;
    // A second unbind() throws here instead of passing silently, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any later use of these
    // fields by the activity fails with a NullPointerException.
    target.tvCurrentTripNumber = null;
    target.tvCurrentTripHub = null;
    target.tvCurrentTripRoute = null;
    target.tvCurrentTripTotalOrders = null;
    target.tvCurrentTripVehicleNo = null;
    target.btnDashboardNext = null;
    target.llToolbar = null;
    target.toolbar = null;
    target.lvDrawer = null;
    target.drawerLayout = null;
    target.ivDrawerOrgLogo = null;
    target.dashboardCard = null;
    target.tmsBottomLL = null;
    target.llSafetyText = null;
    target.btnQcCheck = null;
    target.btnTripLoading = null;
    target.taskRl = null;
    target.blankTv = null;
    target.btDrawerShiftAction = null;
    target.fragmentContainer = null;
    target.tvDrawerHeaderRiderEmpId = null;
    target.tvDrawerHeaderRiderName = null;
    target.tvDrawerHeaderRiderHubName = null;
    target.tvDrawerHeaderAppVersion = null;
    target.tvDrawerHeaderSupportNumber = null;
    target.tvDrawerHeaderAppCode = null;

    // Listeners are removed through the kept views. Each anonymous listener captures target, so
    // the views would otherwise keep the activity reachable.
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a02a0.setOnClickListener(null);
    view7f0a02a0 = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
