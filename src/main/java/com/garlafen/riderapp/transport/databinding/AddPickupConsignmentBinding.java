/*
 * Binds the add-pickup-consignment screen: a RelativeLayout root with a toolbar, a header, a list
 * inside a scroll view, dividers and an add button. inflate always hands the inflated root to
 * bind, and bind can also take a view inflated elsewhere. bind checks the required ids one by one
 * in declaration order, wraps the toolbar view in a ToolbarBinding, and throws at the first
 * missing id, so a layout change that drops any of these views fails here rather than later at
 * use.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class AddPickupConsignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final LinearLayout llAddConsignmentBtn;

  @NonNull
  public final LinearLayout llConsignentCount;

  @NonNull
  public final RelativeLayout rlAddConsignmentHeader;

  @NonNull
  public final RecyclerView rvTaskListItem;

  @NonNull
  public final ScrollView svTaskListItem;

  @NonNull
  public final View vTaskListItemFooterDivider;

  @NonNull
  public final View vTaskListItemHeaderDivider;

  /**
   * Called only from bind, once all ten references are known.
   */
  private AddPickupConsignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btAddConsignment,
      @NonNull LinearLayout llAddConsignmentBtn, @NonNull LinearLayout llConsignentCount,
      @NonNull RelativeLayout rlAddConsignmentHeader, @NonNull RecyclerView rvTaskListItem,
      @NonNull ScrollView svTaskListItem, @NonNull View vTaskListItemFooterDivider,
      @NonNull View vTaskListItemHeaderDivider) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btAddConsignment = btAddConsignment;
    this.llAddConsignmentBtn = llAddConsignmentBtn;
    this.llConsignentCount = llConsignentCount;
    this.rlAddConsignmentHeader = rlAddConsignmentHeader;
    this.rvTaskListItem = rvTaskListItem;
    this.svTaskListItem = svTaskListItem;
    this.vTaskListItemFooterDivider = vTaskListItemFooterDivider;
    this.vTaskListItemHeaderDivider = vTaskListItemHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the addView below attaches when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.add_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPickupConsignmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so on a break id still holds the missing view's
    // id; e.g. if rv_task_list_item is absent, the message names it and the three later lookups
    // never run.
    missingId: {
      // This id comes from in.garlafen.riderapp.tms.R, while the other ids here come from this
      // package's R.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The field keeps the nested ToolbarBinding made from this view, not the view itself.
      ToolbarBinding bindingAppToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_add_consignment;
      Button btAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_btn;
      LinearLayout llAddConsignmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (llAddConsignmentBtn == null) {
        break missingId;
      }

      id = R.id.ll_consignent_count;
      LinearLayout llConsignentCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignentCount == null) {
        break missingId;
      }

      id = R.id.rl_add_consignment_header;
      RelativeLayout rlAddConsignmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlAddConsignmentHeader == null) {
        break missingId;
      }

      id = R.id.rv_task_list_item;
      RecyclerView rvTaskListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskListItem == null) {
        break missingId;
      }

      // The RecyclerView and this ScrollView are each looked up under the root on their own, so
      // how they nest in the layout does not matter to the lookup.
      id = R.id.sv_task_list_item;
      ScrollView svTaskListItem = ViewBindings.findChildViewById(rootView, id);
      if (svTaskListItem == null) {
        break missingId;
      }

      id = R.id.v_task_list_item_footer_divider;
      View vTaskListItemFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskListItemFooterDivider == null) {
        break missingId;
      }

      id = R.id.v_task_list_item_header_divider;
      View vTaskListItemHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskListItemHeaderDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new AddPickupConsignmentBinding((RelativeLayout) rootView, bindingAppToolbar,
          btAddConsignment, llAddConsignmentBtn, llConsignentCount, rlAddConsignmentHeader,
          rvTaskListItem, svTaskListItem, vTaskListItemFooterDivider, vTaskListItemHeaderDivider);
    }
    // getResourceName gives a readable package:type/name for the message; the exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
