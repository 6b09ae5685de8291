/*
 * Wires CompleteBusinessPickupFragment's annotated fields and handlers to its inflated layout. The
 * constructor looks up each required view by id, casts it and writes it into the fragment's
 * package-visible fields. It then attaches a TextWatcher that forwards text changes to
 * onTextChanged, and debounced click listeners that forward taps on the complete button and the
 * edit row to onClick. unbind undoes this, nulling the fields and removing the listeners, and can
 * run only once per binding.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.garlafen.riderapp.tms.R;

public class CompleteBusinessPickupFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CompleteBusinessPickupFragment target;

  /**
   * These views and the watcher are kept only so unbind can remove the listeners attached here.
   */
  private View etNumberOfConsignmentView;
  private TextWatcher etNumberOfConsignmentTextWatcher;
  private View btCompletePickupView;
  private View llEditNumberOfConsignmentView;

  @UiThread
  public CompleteBusinessPickupFragment_ViewBinding(final CompleteBusinessPickupFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fails with this description string when the id is absent from the layout.
    View view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.et_number_of_consignment, "field 'etNumberOfConsignment' and method 'onTextChanged'");
    target.etNumberOfConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.et_number_of_consignment, "field 'etNumberOfConsignment'", EditText.class);
    etNumberOfConsignmentView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    etNumberOfConsignmentTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etNumberOfConsignmentTextWatcher);
    target.ivEditNumberOfConsignment = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_edit_number_of_consignment, "field 'ivEditNumberOfConsignment'", ImageView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_complete_pickup, "field 'btCompletePickup' and method 'onClick'");
    target.btCompletePickup = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_complete_pickup, "field 'btCompletePickup'", Button.class);
    btCompletePickupView = view;
    // Debouncing listeners drop taps that come in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_consignment_count, "field 'tilConsignmentCount'", TextInputLayout.class);
    // The edit row gets a listener but no fragment field, so this binding keeps the view itself
    // for unbind.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_edit_number_of_consignment, "method 'onClick'");
    llEditNumberOfConsignmentView = view;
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
    CompleteBusinessPickupFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from a fragment instance that can outlive them.
    target.toolbar = null;
    target.etNumberOfConsignment = null;
    target.ivEditNumberOfConsignment = null;
    target.btCompletePickup = null;
    target.tilConsignmentCount = null;

    ((TextView) etNumberOfConsignmentView).removeTextChangedListener(etNumberOfConsignmentTextWatcher);
    etNumberOfConsignmentTextWatcher = null;
    etNumberOfConsignmentView = null;
    // Removing the click listeners drops their references to the fragment held by the views.
    btCompletePickupView.setOnClickListener(null);
    btCompletePickupView = null;
    llEditNumberOfConsignmentView.setOnClickListener(null);
    llEditNumberOfConsignmentView = null;
  }
}
