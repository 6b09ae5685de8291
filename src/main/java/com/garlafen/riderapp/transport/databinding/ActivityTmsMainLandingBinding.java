/*
 * Binds the activity_tms_main_landing layout, whose root is a DrawerLayout, to typed fields.
 * Callers can then reach the drawer, its list, the navigation view, the toolbar, the fragment
 * container, the trip text views and the action buttons without doing their own lookups. The
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout and
 * hands the root to bind. bind can also be used alone on a tree that is already inflated. It looks
 * up each required view in a fixed order and throws at the first one missing, so a binding exists
 * only when every field is non-null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.garlafen.riderapp.transport.R;

/**
 * Holds references into one inflated view tree. Every field is final and set once by the private
 * constructor, so a different tree needs a new binding from bind or inflate.
 */
public final class ActivityTmsMainLandingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind stores in
   * dlTmsMainLanding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView blankTv;

  @NonNull
  public final Button btDrawerShiftAction;

  @NonNull
  public final Button btnDashboardNext;

  @NonNull
  public final MaterialButton btnQcCheck;

  @NonNull
  public final MaterialButton btnTripLoading;

  @NonNull
  public final MaterialButton btnTripScheduled;

  /**
   * Not found by id: bind casts the root itself into this field, so this field and getRoot refer
   * to the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout dlTmsMainLanding;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llSafetyText;

  @NonNull
  public final ListView lvTmsMainLandingDrawer;

  @NonNull
  public final RelativeLayout taskRl;

  @NonNull
  public final LinearLayout tmsBottomLl;

  @NonNull
  public final CardView tmsDashboardCard;

  /**
   * Wraps the included drawer header as its own binding, so its views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final DrawerHeaderBinding tmsDrawerHeader;

  @NonNull
  public final NavigationView tmsMainLandingNav;

  /**
   * Wraps the included toolbar as its own binding, built by ToolbarBinding.bind from the view
   * found under tms_main_landing_toolbar.
   */
  @NonNull
  public final ToolbarBinding tmsMainLandingToolbar;

  @NonNull
  public final TextView tvCurrentTripHub;

  @NonNull
  public final TextView tvCurrentTripNumber;

  @NonNull
  public final TextView tvCurrentTripRoute;

  @NonNull
  public final TextView tvCurrentTripTotalOrders;

  @NonNull
  public final TextView tvCurrentTripVehicleNumber;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. It stores its
   * arguments without checking them.
   */
  private ActivityTmsMainLandingBinding(@NonNull DrawerLayout rootView, @NonNull TextView blankTv,
      @NonNull Button btDrawerShiftAction, @NonNull Button btnDashboardNext,
      @NonNull MaterialButton btnQcCheck, @NonNull MaterialButton btnTripLoading,
      @NonNull MaterialButton btnTripScheduled, @NonNull DrawerLayout dlTmsMainLanding,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llSafetyText,
      @NonNull ListView lvTmsMainLandingDrawer, @NonNull RelativeLayout taskRl,
      @NonNull LinearLayout tmsBottomLl, @NonNull CardView tmsDashboardCard,
      @NonNull DrawerHeaderBinding tmsDrawerHeader, @NonNull NavigationView tmsMainLandingNav,
      @NonNull ToolbarBinding tmsMainLandingToolbar, @NonNull TextView tvCurrentTripHub,
      @NonNull TextView tvCurrentTripNumber, @NonNull TextView tvCurrentTripRoute,
      @NonNull TextView tvCurrentTripTotalOrders, @NonNull TextView tvCurrentTripVehicleNumber) {
    this.rootView = rootView;
    this.blankTv = blankTv;
    this.btDrawerShiftAction = btDrawerShiftAction;
    this.btnDashboardNext = btnDashboardNext;
    this.btnQcCheck = btnQcCheck;
    this.btnTripLoading = btnTripLoading;
    this.btnTripScheduled = btnTripScheduled;
    this.dlTmsMainLanding = dlTmsMainLanding;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llSafetyText = llSafetyText;
    this.lvTmsMainLandingDrawer = lvTmsMainLandingDrawer;
    this.taskRl = taskRl;
    this.tmsBottomLl = tmsBottomLl;
    this.tmsDashboardCard = tmsDashboardCard;
    this.tmsDrawerHeader = tmsDrawerHeader;
    this.tmsMainLandingNav = tmsMainLandingNav;
    this.tmsMainLandingToolbar = tmsMainLandingToolbar;
    this.tvCurrentTripHub = tvCurrentTripHub;
    this.tvCurrentTripNumber = tvCurrentTripNumber;
    this.tvCurrentTripRoute = tvCurrentTripRoute;
    this.tvCurrentTripTotalOrders = tvCurrentTripTotalOrders;
    this.tvCurrentTripVehicleNumber = tvCurrentTripVehicleNumber;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmsMainLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmsMainLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, while a non-null parent
    // still supplies layout params. Attaching is then done by hand, so the return value stays the
    // inflated root instead of the parent. When attachToParent is true, parent has to be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tms_main_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id makes bind throw NullPointerException here.
    return bind(root);
  }

  @NonNull
  public static ActivityTmsMainLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw. The label can share its name with the String declared below because labels live in
    // their own namespace.
    missingId: {
      id = R.id.blank_tv;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing matches. A view of another class under the id throws
      // ClassCastException at this assignment instead of being reported as missing.
      TextView blankTv = ViewBindings.findChildViewById(rootView, id);
      if (blankTv == null) {
        break missingId;
      }

      id = R.id.bt_drawer_shift_action;
      Button btDrawerShiftAction = ViewBindings.findChildViewById(rootView, id);
      if (btDrawerShiftAction == null) {
        break missingId;
      }

      id = R.id.btn_dashboard_next;
      Button btnDashboardNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDashboardNext == null) {
        break missingId;
      }

      id = R.id.btnQcCheck;
      MaterialButton btnQcCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnQcCheck == null) {
        break missingId;
      }

      id = R.id.btnTripLoading;
      MaterialButton btnTripLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnTripLoading == null) {
        break missingId;
      }

      id = R.id.btnTripScheduled;
      MaterialButton btnTripScheduled = ViewBindings.findChildViewById(rootView, id);
      if (btnTripScheduled == null) {
        break missingId;
      }

      // Cast instead of looked up, because the root itself fills this field. A layout whose root
      // is not a DrawerLayout fails here with ClassCastException, not with the
      // NullPointerException below.
      DrawerLayout dlTmsMainLanding = (DrawerLayout) rootView;

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.llSafetyText;
      LinearLayout llSafetyText = ViewBindings.findChildViewById(rootView, id);
      if (llSafetyText == null) {
        break missingId;
      }

      id = R.id.lv_tms_main_landing_drawer;
      ListView lvTmsMainLandingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lvTmsMainLandingDrawer == null) {
        break missingId;
      }

      id = R.id.task_rl;
      RelativeLayout taskRl = ViewBindings.findChildViewById(rootView, id);
      if (taskRl == null) {
        break missingId;
      }

      id = R.id.tms_bottom_ll;
      LinearLayout tmsBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (tmsBottomLl == null) {
        break missingId;
      }

      id = R.id.tms_dashboard_card;
      CardView tmsDashboardCard = ViewBindings.findChildViewById(rootView, id);
      if (tmsDashboardCard == null) {
        break missingId;
      }

      id = R.id.tms_drawer_header;
      // Held as a plain View, because only the nested binding needs its concrete type.
      View tmsDrawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tmsDrawerHeader == null) {
        break missingId;
      }
      // Built only after the null check, so DrawerHeaderBinding.bind never receives null.
      DrawerHeaderBinding binding_tmsDrawerHeader = DrawerHeaderBinding.bind(tmsDrawerHeader);

      id = R.id.tms_main_landing_nav;
      NavigationView tmsMainLandingNav = ViewBindings.findChildViewById(rootView, id);
      if (tmsMainLandingNav == null) {
        break missingId;
      }

      id = R.id.tms_main_landing_toolbar;
      View tmsMainLandingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tmsMainLandingToolbar == null) {
        break missingId;
      }
      // As with the header, the toolbar view becomes a nested binding only once it is known to
      // exist.
      ToolbarBinding binding_tmsMainLandingToolbar = ToolbarBinding.bind(tmsMainLandingToolbar);

      id = R.id.tv_current_trip_hub;
      TextView tvCurrentTripHub = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTripHub == null) {
        break missingId;
      }

      id = R.id.tv_current_trip_number;
      TextView tvCurrentTripNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTripNumber == null) {
        break missingId;
      }

      id = R.id.tv_current_trip_route;
      TextView tvCurrentTripRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTripRoute == null) {
        break missingId;
      }

      id = R.id.tv_current_trip_total_orders;
      TextView tvCurrentTripTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTripTotalOrders == null) {
        break missingId;
      }

      id = R.id.tv_current_trip_vehicle_number;
      TextView tvCurrentTripVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTripVehicleNumber == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is passed twice, as rootView and
      // as dlTmsMainLanding.
      return new ActivityTmsMainLandingBinding((DrawerLayout) rootView, blankTv,
          btDrawerShiftAction, btnDashboardNext, btnQcCheck, btnTripLoading, btnTripScheduled,
          dlTmsMainLanding, frameFragmentsContainer, llSafetyText, lvTmsMainLandingDrawer,
          taskRl, tmsBottomLl, tmsDashboardCard, binding_tmsDrawerHeader, tmsMainLandingNav,
          binding_tmsMainLandingToolbar, tvCurrentTripHub, tvCurrentTripNumber,
          tvCurrentTripRoute, tvCurrentTripTotalOrders, tvCurrentTripVehicleNumber);
    }
    // id still holds the value from the lookup that failed, so only the first missing view is
    // named. For example, if blank_tv is present but bt_drawer_shift_action is not, the message
    // names bt_drawer_shift_action and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
