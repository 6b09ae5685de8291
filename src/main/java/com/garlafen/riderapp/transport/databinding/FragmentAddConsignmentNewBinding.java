/*
 * Gives typed access to the views of the fragment_add_consignment_new layout, so callers don't
 * repeat findViewById lookups. Both inflate overloads end in bind. bind finds each required child
 * by id, wraps the included toolbar in its own ToolbarBinding, and hands everything to the private
 * constructor. Because bind is the only way to build an instance, every field of a constructed
 * binding is non-null. If a view is absent, bind throws an exception naming the missing resource
 * instead.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentAddConsignmentNewBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy. It stays private and is exposed only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAddConsignmentAdd;

  @NonNull
  public final EditText etAddConsignmentEnterAwb;

  @NonNull
  public final ImageView ivScanConsignment;

  @NonNull
  public final LinearLayout llAddConsignmentNewLowerButtonsScanDone;

  @NonNull
  public final LinearLayout llAddConsignmentNewLowerDone;

  @NonNull
  public final LinearLayout llAddConsignmentNewScan;

  @NonNull
  public final LinearLayout llCurrentVersionInfo;

  /**
   * This is the same object as the root. bind fills it by casting rootView, not by searching, so
   * it and getRoot always return one view.
   */
  @NonNull
  public final RelativeLayout rlAddConsignmentNewFullLayout;

  @NonNull
  public final RecyclerView rvAddConsignmentNewScreen;

  /**
   * A nested binding for the included toolbar layout, not a View. bind found the included view
   * under R.id.toolbar1, and that view's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvLowerButtonsDone;

  @NonNull
  public final TextView tvScanConsignment;

  @NonNull
  public final View viewHeaderDivider;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private FragmentAddConsignmentNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAddConsignmentAdd, @NonNull EditText etAddConsignmentEnterAwb,
      @NonNull ImageView ivScanConsignment,
      @NonNull LinearLayout llAddConsignmentNewLowerButtonsScanDone,
      @NonNull LinearLayout llAddConsignmentNewLowerDone,
      @NonNull LinearLayout llAddConsignmentNewScan, @NonNull LinearLayout llCurrentVersionInfo,
      @NonNull RelativeLayout rlAddConsignmentNewFullLayout,
      @NonNull RecyclerView rvAddConsignmentNewScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvScanConsignment,
      @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.btAddConsignmentAdd = btAddConsignmentAdd;
    this.etAddConsignmentEnterAwb = etAddConsignmentEnterAwb;
    this.ivScanConsignment = ivScanConsignment;
    this.llAddConsignmentNewLowerButtonsScanDone = llAddConsignmentNewLowerButtonsScanDone;
    this.llAddConsignmentNewLowerDone = llAddConsignmentNewLowerDone;
    this.llAddConsignmentNewScan = llAddConsignmentNewScan;
    this.llCurrentVersionInfo = llCurrentVersionInfo;
    this.rlAddConsignmentNewFullLayout = rlAddConsignmentNewFullLayout;
    this.rvAddConsignmentNewScreen = rvAddConsignmentNewScreen;
    this.toolbar1 = toolbar1;
    this.tvLowerButtonsDone = tvLowerButtonsDone;
    this.tvScanConsignment = tvScanConsignment;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddConsignmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout params from a container. The caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddConsignmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params.
    // When attachToParent is true, the attach happens here through addView, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_consignment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddConsignmentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A break out of this labeled block therefore
    // leaves id holding the first view, in lookup order, that could not be found.
    missingId: {
      id = R.id.bt_add_consignment_add;
      // findChildViewById's return type is inferred from this assignment. A view with the right id
      // but a different class throws ClassCastException here; it does not return null.
      Button btAddConsignmentAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAddConsignmentAdd == null) {
        break missingId;
      }

      id = R.id.et_add_consignment_enter_awb;
      EditText etAddConsignmentEnterAwb = ViewBindings.findChildViewById(rootView, id);
      if (etAddConsignmentEnterAwb == null) {
        break missingId;
      }

      id = R.id.iv_scan_consignment;
      ImageView ivScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (ivScanConsignment == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_new_lower_buttons_scan_done;
      LinearLayout llAddConsignmentNewLowerButtonsScanDone = ViewBindings.findChildViewById(rootView, id);
      if (llAddConsignmentNewLowerButtonsScanDone == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_new_lower_done;
      LinearLayout llAddConsignmentNewLowerDone = ViewBindings.findChildViewById(rootView, id);
      if (llAddConsignmentNewLowerDone == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_new_scan;
      LinearLayout llAddConsignmentNewScan = ViewBindings.findChildViewById(rootView, id);
      if (llAddConsignmentNewScan == null) {
        break missingId;
      }

      id = R.id.ll_current_version_info;
      LinearLayout llCurrentVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentVersionInfo == null) {
        break missingId;
      }

      // No lookup happens here; the root itself fills this field. If the layout's root is not a
      // RelativeLayout, the cast throws ClassCastException instead of the missing-id error.
      RelativeLayout rlAddConsignmentNewFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_add_consignment_new_screen;
      RecyclerView rvAddConsignmentNewScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvAddConsignmentNewScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Only the presence of the included view is checked here. The views inside the toolbar
      // layout are bound by ToolbarBinding.bind.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_lower_buttons_done;
      TextView tvLowerButtonsDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerButtonsDone == null) {
        break missingId;
      }

      id = R.id.tv_scan_consignment;
      TextView tvScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConsignment == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      return new FragmentAddConsignmentNewBinding((RelativeLayout) rootView, btAddConsignmentAdd,
          etAddConsignmentEnterAwb, ivScanConsignment,
          llAddConsignmentNewLowerButtonsScanDone, llAddConsignmentNewLowerDone,
          llAddConsignmentNewScan, llCurrentVersionInfo, rlAddConsignmentNewFullLayout,
          rvAddConsignmentNewScreen, binding_toolbar1, tvLowerButtonsDone, tvScanConsignment,
          viewHeaderDivider);
    }
    // Runs only after a break, when id names the missing view. getResourceName turns that int into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
