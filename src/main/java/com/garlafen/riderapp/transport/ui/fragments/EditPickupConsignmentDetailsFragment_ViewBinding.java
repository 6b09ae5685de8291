/*
 * Connects the pickup consignment details fragment's fields to views found in a source view and
 * routes Done clicks to the fragment's onClick, passing the clicked view. Each lookup is required,
 * so the layout must contain all eight ids before the constructor runs. unbind nulls the fields,
 * detaches the listener and throws if called a second time.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

/**
 * The toolbar and reference-number ids resolve through the imported in.garlafen.riderapp.tms R
 * class. The other ids use com.garlafen.riderapp.transport.R.
 */
public class EditPickupConsignmentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind call is detected and rejected.
   */
  private EditPickupConsignmentDetailsFragment target;

  /**
   * Held separately so unbind can remove the listener after btCompletePickup has been nulled.
   */
  private View btCompletePickupView;

  public EditPickupConsignmentDetailsFragment_ViewBinding(
      final EditPickupConsignmentDetailsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etConsignmentPieces = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_consignment_pieces, "field 'etConsignmentPieces'", EditText.class);
    target.etNameRecipient = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_name_recipient, "field 'etNameRecipient'", EditText.class);
    target.etDeliveryPincode = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_delivery_pincode, "field 'etDeliveryPincode'", EditText.class);
    target.etDeliveryPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_delivery_phone, "field 'etDeliveryPhone'", EditText.class);
    target.etDelivreyAddress = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_delivrey_address, "field 'etDelivreyAddress'", EditText.class);
    View view;
    // Fetched once as a plain View, so the same instance becomes the typed field and carries the
    // listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.pickup_edit_consignment_done, "field 'btCompletePickup' and method 'onClick'");
    target.btCompletePickup = Utils.castView(view, com.garlafen.riderapp.transport.R.id.pickup_edit_consignment_done, "field 'btCompletePickup'", Button.class);
    btCompletePickupView = view;
    // Debouncing drops a tap that arrives before the previous click has reset, so a double tap
    // does not save and navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up last. If this id is absent, the fields above are already set when the exception is
    // thrown.
    target.tvPickupConsignmentReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_reference_number, "field 'tvPickupConsignmentReferenceNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPickupConsignmentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etConsignmentPieces = null;
    target.etNameRecipient = null;
    target.etDeliveryPincode = null;
    target.etDeliveryPhone = null;
    target.etDelivreyAddress = null;
    target.btCompletePickup = null;
    target.tvPickupConsignmentReferenceNumber = null;

    // Removing the listener drops the anonymous class, which holds the final target parameter.
    btCompletePickupView.setOnClickListener(null);
    btCompletePickupView = null;
  }
}
