/*
 * Binds the views of an inflated layout to fields of EditBookingConsignmentDetailsFragment and
 * routes their events to its handler methods, following ButterKnife's Unbinder contract. The
 * constructor finds each required view by id in the source view, casts it, stores it on the
 * target, and attaches text watchers or debounced click listeners that call back into the target.
 * Views that carry listeners are also kept in private fields so unbind() can detach those exact
 * listeners later. unbind() is meant to run once after construction; it clears the target's view
 * fields and listeners, and a second call throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.garlafen.riderapp.tms.R;

public class EditBookingConsignmentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null value marks the bindings as already
   * cleared.
   */
  private EditBookingConsignmentDetailsFragment target;

  /**
   * Kept together with the watcher so unbind() can remove the same watcher instance that was added
   * to this view.
   */
  private View bookingPincodeView;

  private TextWatcher bookingPincodeTextWatcher;

  private View addConsignmentView;

  private View declaredValueView;

  private TextWatcher declaredValueTextWatcher;

  private View nonDocRadioView;

  private View documentView;

  public EditBookingConsignmentDetailsFragment_ViewBinding(
      final EditBookingConsignmentDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The toolbar id comes from the in.garlafen.riderapp.tms R class and the rest from the transport
    // R class; both sets must resolve in the same inflated layout.
    target.consignmentNum = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.consignment_num, "field 'consignmentNum'", TextView.class);
    target.spinnerServiceType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_service_type, "field 'spinnerServiceType'", Spinner.class);
    target.spinnerRiskSurchargeType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_risk_surcharge_type, "field 'spinnerRiskSurchargeType'", Spinner.class);
    // Lookup and cast are split here because the same view is needed both as the EditText field
    // and as the plain View that gets the listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.booking_pincode, "field 'bookingPincode' and method 'onTextChanged'");
    target.bookingPincode = Utils.castView(view, com.garlafen.riderapp.transport.R.id.booking_pincode, "field 'bookingPincode'", EditText.class);
    bookingPincodeView = view;
    // Only onTextChanged forwards, calling the fragment's no-argument onTextChanged on every edit,
    // such as each typed digit, without passing the text or positions.
    bookingPincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(bookingPincodeTextWatcher);
    target.tilPincode = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_pincode, "field 'tilPincode'", TextInputLayout.class);
    target.bookingPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.booking_phone, "field 'bookingPhone'", EditText.class);
    target.etBookingAddress = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.booking_address, "field 'etBookingAddress'", EditText.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_add_consignment, "field 'addConsignment' and method 'onClick'");
    target.addConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_add_consignment, "field 'addConsignment'", Button.class);
    addConsignmentView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run the
    // add action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click bindings call the same onClick(View), so the fragment has to tell them
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.llRiskSurcharge = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_risk_surcharge, "field 'llRiskSurcharge'", LinearLayout.class);
    // The resource id is spelled delclared_value and must stay that way to match the layout.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.delclared_value, "field 'declaredValue' and method 'onTextsChanged'");
    target.declaredValue = Utils.castView(view, com.garlafen.riderapp.transport.R.id.delclared_value, "field 'declaredValue'", EditText.class);
    declaredValueView = view;
    // Declared value edits go to onTextsChanged, a different handler from the pincode's
    // onTextChanged.
    declaredValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(declaredValueTextWatcher);
    target.tilDeclaredValue = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_declared_value, "field 'tilDeclaredValue'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Bound as a plain View, so no cast is done and any view type with this id is accepted.
    target.divider = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.non_document, "field 'nonDocRadio' and method 'onClick'");
    target.nonDocRadio = Utils.castView(view, com.garlafen.riderapp.transport.R.id.non_document, "field 'nonDocRadio'", RadioButton.class);
    nonDocRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRiskSurchargeSpinner = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_risk_surcharge_type, "field 'llRiskSurchargeSpinner'", LinearLayout.class);
    // The document option has no field on the target; documentView is its only reference and
    // exists just so unbind() can clear the click listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.document, "method 'onClick'");
    documentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBookingConsignmentDetailsFragment target = this.target;
    // A second unbind() call, or one after a failed clear, stops here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment drop its references to the old layout; code in the
    // fragment that reads them afterwards sees null.
    target.toolbar = null;
    target.consignmentNum = null;
    target.spinnerServiceType = null;
    target.spinnerRiskSurchargeType = null;
    target.bookingPincode = null;
    target.tilPincode = null;
    target.bookingPhone = null;
    target.etBookingAddress = null;
    target.addConsignment = null;
    target.llRiskSurcharge = null;
    target.declaredValue = null;
    target.tilDeclaredValue = null;
    target.scrollView = null;
    target.divider = null;
    target.nonDocRadio = null;
    target.llRiskSurchargeSpinner = null;

    ((TextView) bookingPincodeView).removeTextChangedListener(bookingPincodeTextWatcher);
    // The watcher field is nulled only after its removal above, since removal needs the identical
    // instance that was added.
    bookingPincodeTextWatcher = null;
    bookingPincodeView = null;
    // Listeners are detached on the views themselves, not just dropped, so a view that outlives
    // the binding no longer calls into a fragment whose fields are now null.
    addConsignmentView.setOnClickListener(null);
    addConsignmentView = null;
    ((TextView) declaredValueView).removeTextChangedListener(declaredValueTextWatcher);
    declaredValueTextWatcher = null;
    declaredValueView = null;
    nonDocRadioView.setOnClickListener(null);
    nonDocRadioView = null;
    documentView.setOnClickListener(null);
    documentView = null;
  }
}
