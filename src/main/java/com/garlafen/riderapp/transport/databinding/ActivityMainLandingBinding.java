/*
 * Wraps the inflated main landing screen, whose root is a drawer layout, in one object holding
 * typed references to its buttons, lists, containers and text views. Callers get an instance from
 * either inflate overload, which inflates the layout and hands its root to bind, or by calling
 * bind on a view that already exists. bind resolves every view before constructing, so a returned
 * binding never holds a null field; the first missing ID ends the lookups with an exception
 * instead. The drawer header and the toolbar are wrapped in their own binding objects.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.riderapp.transport.R;

public final class ActivityMainLandingBinding implements ViewBinding {
  /**
   * The same object as dlMainLanding, because bind passes the cast root for both, so getRoot and
   * that field are interchangeable.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btDrawerShiftAction;

  @NonNull
  public final Button btLandingToggleDutyStatus;

  @NonNull
  public final DrawerLayout dlMainLanding;

  /**
   * A nested binding for the header view, so the header's children are reached through it rather
   * than by ID on this root.
   */
  @NonNull
  public final DrawerHeaderBinding drawerHeader;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final RelativeLayout llMainLandingHolder;

  @NonNull
  public final LinearLayout llMainLandingOffline;

  @NonNull
  public final ListView lvMainLandingDrawer;

  @NonNull
  public final NavigationView nvMainLanding;

  @NonNull
  public final RelativeLayout rlMainLanding;

  @NonNull
  public final RecyclerView rvLanding;

  @NonNull
  public final ToolbarBinding toolbarMainLanding;

  @NonNull
  public final TextView tvMainLanding;

  @NonNull
  public final TextView tvPendingTransactions;

  /**
   * Private, so bind is the only way to build an instance, and every field is assigned once here.
   */
  private ActivityMainLandingBinding(@NonNull DrawerLayout rootView, @NonNull Button btDrawerShiftAction,
      @NonNull Button btLandingToggleDutyStatus, @NonNull DrawerLayout dlMainLanding,
      @NonNull DrawerHeaderBinding drawerHeader, @NonNull FrameLayout frameFragmentsContainer,
      @NonNull RelativeLayout llMainLandingHolder, @NonNull LinearLayout llMainLandingOffline,
      @NonNull ListView lvMainLandingDrawer, @NonNull NavigationView nvMainLanding,
      @NonNull RelativeLayout rlMainLanding, @NonNull RecyclerView rvLanding,
      @NonNull ToolbarBinding toolbarMainLanding, @NonNull TextView tvMainLanding,
      @NonNull TextView tvPendingTransactions) {
    this.rootView = rootView;
    this.btDrawerShiftAction = btDrawerShiftAction;
    this.btLandingToggleDutyStatus = btLandingToggleDutyStatus;
    this.dlMainLanding = dlMainLanding;
    this.drawerHeader = drawerHeader;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llMainLandingHolder = llMainLandingHolder;
    this.llMainLandingOffline = llMainLandingOffline;
    this.lvMainLandingDrawer = lvMainLandingDrawer;
    this.nvMainLanding = nvMainLanding;
    this.rlMainLanding = rlMainLanding;
    this.rvLanding = rvLanding;
    this.toolbarMainLanding = toolbarMainLanding;
    this.tvMainLanding = tvMainLanding;
    this.tvPendingTransactions = tvPendingTransactions;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without parent layout parameters
    // and left detached, so the caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is asked for: inflate would otherwise return
    // the parent, and bind needs the inflated root; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_main_landing, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_drawer_shift_action;
      // findChildViewById is generic, so its result is cast to Button on assignment; a view that
      // carries this ID but has another type throws ClassCastException instead of being reported
      // as missing.
      Button btDrawerShiftAction = ViewBindings.findChildViewById(rootView, id);
      if (btDrawerShiftAction == null) {
        break missingId;
      }

      id = R.id.bt_landing_toggle_duty_status;
      Button btLandingToggleDutyStatus = ViewBindings.findChildViewById(rootView, id);
      if (btLandingToggleDutyStatus == null) {
        break missingId;
      }

      // The root is not looked up by ID; this cast supplies the field and throws
      // ClassCastException if the passed view is not a DrawerLayout.
      DrawerLayout dlMainLanding = (DrawerLayout) rootView;

      id = R.id.drawer_header;
      View drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }
      // Only the header view itself is checked for null here; DrawerHeaderBinding.bind resolves
      // the views inside it.
      DrawerHeaderBinding binding_drawerHeader = DrawerHeaderBinding.bind(drawerHeader);

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.ll_main_landing_holder;
      RelativeLayout llMainLandingHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainLandingHolder == null) {
        break missingId;
      }

      id = R.id.ll_main_landing_offline;
      LinearLayout llMainLandingOffline = ViewBindings.findChildViewById(rootView, id);
      if (llMainLandingOffline == null) {
        break missingId;
      }

      id = R.id.lv_main_landing_drawer;
      ListView lvMainLandingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lvMainLandingDrawer == null) {
        break missingId;
      }

      id = R.id.nv_main_landing;
      NavigationView nvMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (nvMainLanding == null) {
        break missingId;
      }

      id = R.id.rl_main_landing;
      RelativeLayout rlMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (rlMainLanding == null) {
        break missingId;
      }

      id = R.id.rv_landing;
      RecyclerView rvLanding = ViewBindings.findChildViewById(rootView, id);
      if (rvLanding == null) {
        break missingId;
      }

      id = R.id.toolbar_main_landing;
      View toolbarMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMainLanding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarMainLanding = ToolbarBinding.bind(toolbarMainLanding);

      id = R.id.tv_main_landing;
      TextView tvMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLanding == null) {
        break missingId;
      }

      id = R.id.tv_pending_transactions;
      TextView tvPendingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTransactions == null) {
        break missingId;
      }

      return new ActivityMainLandingBinding((DrawerLayout) rootView, btDrawerShiftAction,
          btLandingToggleDutyStatus, dlMainLanding, binding_drawerHeader, frameFragmentsContainer,
          llMainLandingHolder, llMainLandingOffline, lvMainLandingDrawer, nvMainLanding,
          rlMainLanding, rvLanding, binding_toolbarMainLanding, tvMainLanding, tvPendingTransactions);
    }
    // Reached only through a break, so id holds the ID of the first view not found, and the
    // lookups after it never run, so one call reports one missing view. For example, if only
    // tv_main_landing is absent, the message ends with a resource name of the form
    // package:id/tv_main_landing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
