/*
 * Connects AddAdHocPickupTaskFragment's annotated view fields and handlers to the views in its
 * inflated layout. The constructor looks up each required view, casts it into the matching
 * fragment field, and attaches listeners. A TextWatcher on the pincode field forwards to
 * onTextChanged, and debounced click listeners on the create button, the customer icon and the
 * customer row all forward to onClick. Views that carry listeners are also kept here so unbind can
 * detach those listeners after clearing the fragment's fields. unbind may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import com.garlafen.riderapp.transport.R;

public class AddAdHocPickupTaskFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AddAdHocPickupTaskFragment target;

  private View etPickupAddressPincodeView;

  /**
   * The watcher instance is kept so the exact same object can be removed from the pincode field
   * during unbind.
   */
  private TextWatcher etPickupAddressPincodeTextWatcher;

  private View btCreatePickupView;

  private View ivSelectCustomerView;

  private View llSelectCustomerView;

  public AddAdHocPickupTaskFragment_ViewBinding(final AddAdHocPickupTaskFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or is of the wrong type.
    // The quoted description names the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    target.etPickupAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_create_pickup_address_line_2, "field 'etPickupAddressLine2'", EditText.class);
    target.etPickupAddressLine1 = Utils.findRequiredViewAsType(source, R.id.et_create_pickup_address_line_1, "field 'etPickupAddressLine1'", EditText.class);
    View view;
    // Looked up as a plain View first, because the same view is needed both for the field cast and
    // for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.et_create_pickup_address_pincode, "field 'etPickupAddressPincode' and method 'onTextChanged'");
    target.etPickupAddressPincode = Utils.castView(view, R.id.et_create_pickup_address_pincode, "field 'etPickupAddressPincode'", EditText.class);
    etPickupAddressPincodeView = view;
    etPickupAddressPincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPickupAddressPincodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_create_pickup_task, "field 'btCreatePickup' and method 'onClick'");
    target.btCreatePickup = Utils.castView(view, R.id.bt_create_pickup_task, "field 'btCreatePickup'", Button.class);
    btCreatePickupView = view;
    // Debounced listener that filters rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button, the icon and the row all call the same onClick, which tells them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
    target.ivSelectCustomer = Utils.castView(view, R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
    ivSelectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
    target.llSelectCustomer = Utils.castView(view, R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    llSelectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field, its icon and its row get fields only, with no listeners bound here.
    target.actvSearchCustomer = Utils.findRequiredViewAsType(source, R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    target.ivSearchCustomer = Utils.findRequiredViewAsType(source, R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    target.llSearchCustomer = Utils.findRequiredViewAsType(source, R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    target.tilPickupPincode = Utils.findRequiredViewAsType(source, R.id.til_pickup_pincode, "field 'tilPickupPincode'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddAdHocPickupTaskFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.etPickupAddressLine2 = null;
    target.etPickupAddressLine1 = null;
    target.etPickupAddressPincode = null;
    target.btCreatePickup = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.tilPickupPincode = null;

    ((TextView) etPickupAddressPincodeView).removeTextChangedListener(etPickupAddressPincodeTextWatcher);
    etPickupAddressPincodeTextWatcher = null;
    etPickupAddressPincodeView = null;
    // Each stored clickable view has its listener cleared, then the reference is dropped.
    btCreatePickupView.setOnClickListener(null);
    btCreatePickupView = null;
    ivSelectCustomerView.setOnClickListener(null);
    ivSelectCustomerView = null;
    llSelectCustomerView.setOnClickListener(null);
    llSelectCustomerView = null;
  }
}
