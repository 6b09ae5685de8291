/*
 * Binds PaymentDdDetailsDialog's view fields and click handlers to views in its layout, and undoes
 * that binding on unbind. The constructor looks up each view by id and wires debounced click
 * listeners on the date text, cancel and add views to the dialog's handlers. It keeps those three
 * views so unbind can detach their listeners.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PaymentDdDetailsDialog_ViewBinding implements Unbinder {
  private PaymentDdDetailsDialog target;

  private View tvDdDateView;

  private View btCancelView;

  private View btAddView;

  /**
   * Each lookup is required, so a missing view or wrong type fails here with the field or method
   * name in the message, not later as a null field.
   */
  public PaymentDdDetailsDialog_ViewBinding(final PaymentDdDetailsDialog target,
      View source) {
    this.target = target;

    target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.spinnerBankName, "field 'spinnerBankName'", Spinner.class);
    target.etEnterDDAmount = Utils.findRequiredViewAsType(source, R.id.etEnterDDAmount, "field 'etEnterDDAmount'", EditText.class);
    target.etEnterDDNumber = Utils.findRequiredViewAsType(source, R.id.etEnterDDNumber, "field 'etEnterDDNumber'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tvDdDate, "field 'tvDdDate' and method 'onDdDateClick'");
    target.tvDdDate = Utils.castView(view, R.id.tvDdDate, "field 'tvDdDate'", TextView.class);
    tvDdDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDdDateClick();
      }
    });
    target.etEnterFavourOfName = Utils.findRequiredViewAsType(source, R.id.etEnterFavourOfName, "field 'etEnterFavourOfName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancelClick'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btAdd, "method 'onAddClick'");
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDdDetailsDialog target = this.target;
    // target doubles as the bound flag: the first unbind clears it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBankName = null;
    target.etEnterDDAmount = null;
    target.etEnterDDNumber = null;
    target.tvDdDate = null;
    target.etEnterFavourOfName = null;

    tvDdDateView.setOnClickListener(null);
    tvDdDateView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
