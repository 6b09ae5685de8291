/*
 * Binds the business-pickup completion screen. The screen has an included toolbar, a
 * consignment-number input with a TextInputLayout, an edit icon with its row, and the
 * complete-pickup button. inflate builds the tree and hands it to bind. bind resolves the toolbar
 * into a ToolbarBinding, then checks each remaining id in turn. It either returns a holder of
 * final references or throws, naming the first missing id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentCompleteBusinessPickupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompletePickup;

  @NonNull
  public final EditText etNumberOfConsignment;

  @NonNull
  public final ImageView ivEditNumberOfConsignment;

  @NonNull
  public final LinearLayout llEditNumberOfConsignment;

  /**
   * tilConsignmentCount and etNumberOfConsignment are looked up separately, and nothing here
   * checks that the EditText sits inside that TextInputLayout.
   */
  @NonNull
  public final TextInputLayout tilConsignmentCount;

  private FragmentCompleteBusinessPickupBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompletePickup,
      @NonNull EditText etNumberOfConsignment, @NonNull ImageView ivEditNumberOfConsignment,
      @NonNull LinearLayout llEditNumberOfConsignment,
      @NonNull TextInputLayout tilConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompletePickup = btCompletePickup;
    this.etNumberOfConsignment = etNumberOfConsignment;
    this.ivEditNumberOfConsignment = ivEditNumberOfConsignment;
    this.llEditNumberOfConsignment = llEditNumberOfConsignment;
    this.tilConsignmentCount = tilConsignmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBusinessPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBusinessPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view handed to bind is this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_complete_business_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBusinessPickupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The toolbar is checked first, so if it and other views are all missing, the error names
      // app_toolbar. Its id comes from in.garlafen.riderapp.tms.R, not this package's R.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is converted to its nested binding before the other views are checked. If a
      // later view is missing, that ToolbarBinding is dropped when the exception is thrown.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_pickup;
      Button btCompletePickup = ViewBindings.findChildViewById(rootView, id);
      if (btCompletePickup == null) {
        break missingId;
      }

      id = R.id.et_number_of_consignment;
      EditText etNumberOfConsignment = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfConsignment == null) {
        break missingId;
      }

      id = R.id.iv_edit_number_of_consignment;
      ImageView ivEditNumberOfConsignment = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNumberOfConsignment == null) {
        break missingId;
      }

      id = R.id.ll_edit_number_of_consignment;
      LinearLayout llEditNumberOfConsignment = ViewBindings.findChildViewById(rootView, id);
      if (llEditNumberOfConsignment == null) {
        break missingId;
      }

      id = R.id.til_consignment_count;
      TextInputLayout tilConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tilConsignmentCount == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's top element has that type; any other root
      // type throws ClassCastException here.
      return new FragmentCompleteBusinessPickupBinding((LinearLayout) rootView, binding_appToolbar,
          btCompletePickup, etNumberOfConsignment, ivEditNumberOfConsignment,
          llEditNumberOfConsignment, tilConsignmentCount);
    }
    // id still holds the last id tried, so a missing button, for example, gives a message ending
    // in bt_complete_pickup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
