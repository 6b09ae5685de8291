/*
 * Binds the views of the fragment_add_details_pickup_consignment layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * every required view in a fixed order and either builds the binding or throws on the first absent
 * id. Two ids come from in.garlafen.riderapp.tms.R and the rest from this package's R, and all
 * must match the ids the inflated layout assigns.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentAddDetailsPickupConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included toolbar, created by ToolbarBinding.bind from the view found
   * under app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final EditText etConsignmentPieces;

  @NonNull
  public final EditText etDeliveryPhone;

  @NonNull
  public final EditText etDeliveryPincode;

  @NonNull
  public final EditText etDelivreyAddress;

  @NonNull
  public final EditText etNameRecipient;

  @NonNull
  public final LinearLayout llDetailsLabel;

  /**
   * Refers to the root view itself, not a child. It and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final Button pickupEditConsignmentDone;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  /**
   * Private, so every instance comes from bind with all references already resolved.
   */
  private FragmentAddDetailsPickupConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull EditText etConsignmentPieces,
      @NonNull EditText etDeliveryPhone, @NonNull EditText etDeliveryPincode,
      @NonNull EditText etDelivreyAddress, @NonNull EditText etNameRecipient,
      @NonNull LinearLayout llDetailsLabel,
      @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull Button pickupEditConsignmentDone,
      @NonNull TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.etConsignmentPieces = etConsignmentPieces;
    this.etDeliveryPhone = etDeliveryPhone;
    this.etDeliveryPincode = etDeliveryPincode;
    this.etDelivreyAddress = etDelivreyAddress;
    this.etNameRecipient = etNameRecipient;
    this.llDetailsLabel = llDetailsLabel;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.pickupEditConsignmentDone = pickupEditConsignmentDone;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDetailsPickupConsignmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDetailsPickupConsignmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. A requested attach is done afterwards with
    // addView, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_details_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDetailsPickupConsignmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search means a break leaves it on the view that failed. The code
    // below the block uses it to build the error message.
    missingId: {
      // Taken from in.garlafen.riderapp.tms.R, not this package's R. Lookup is by int value, so this
      // must equal the id the layout assigns.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.et_consignment_pieces;
      // The inferred generic cast means a view with this id but of another class throws
      // ClassCastException, not the missing-id error.
      EditText etConsignmentPieces = ViewBindings.findChildViewById(rootView, id);
      if (etConsignmentPieces == null) {
        break missingId;
      }

      id = R.id.et_delivery_phone;
      EditText etDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.et_delivery_pincode;
      EditText etDeliveryPincode = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryPincode == null) {
        break missingId;
      }

      id = R.id.et_delivrey_address;
      EditText etDelivreyAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDelivreyAddress == null) {
        break missingId;
      }

      id = R.id.et_name_recipient;
      EditText etNameRecipient = ViewBindings.findChildViewById(rootView, id);
      if (etNameRecipient == null) {
        break missingId;
      }

      id = R.id.ll_details_label;
      LinearLayout llDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsLabel == null) {
        break missingId;
      }

      // Filled by casting the root, not by a search. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.pickup_edit_consignment_done;
      Button pickupEditConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (pickupEditConsignmentDone == null) {
        break missingId;
      }

      // As with app_toolbar, if this id is not one the layout assigns, the search returns null and
      // bind reports it as missing.
      id = in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new FragmentAddDetailsPickupConsignmentBinding((LinearLayout) rootView,
          binding_appToolbar, etConsignmentPieces, etDeliveryPhone, etDeliveryPincode,
          etDelivreyAddress, etNameRecipient, llDetailsLabel, llPickupScanConsignmentParentView,
          pickupEditConsignmentDone, tvPickupConsignmentReferenceNumber);
    }
    // id still holds the failed lookup. getResourceName gives its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
