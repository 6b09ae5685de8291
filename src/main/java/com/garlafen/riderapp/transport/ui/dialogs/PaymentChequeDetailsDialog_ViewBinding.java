/*
 * Connects the cheque dialog to its views. The constructor looks up each view by id in the source
 * view, stores it in the dialog's fields and attaches click listeners that forward to
 * onChequeDateClick, onCancelClick and onAddClick. unbind reverses this by nulling those fields
 * and removing the listeners, and it may run only once per instance.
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

public class PaymentChequeDetailsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private PaymentChequeDetailsDialog target;

  private View tvChequeDateView;

  private View btCancelView;

  private View btAddView;

  public PaymentChequeDetailsDialog_ViewBinding(final PaymentChequeDetailsDialog target,
      View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error raised when a required view is
    // absent from the layout.
    target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.spinnerBankName, "field 'spinnerBankName'", Spinner.class);
    target.etEnterChequeAmount = Utils.findRequiredViewAsType(source, R.id.etEnterChequeAmount, "field 'etEnterChequeAmount'", EditText.class);
    target.etEnterCheckNumber = Utils.findRequiredViewAsType(source, R.id.etEnterCheckNumber, "field 'etEnterCheckNumber'", EditText.class);
    target.etEnterFavourOfName = Utils.findRequiredViewAsType(source, R.id.etEnterFavourOfName, "field 'etEnterFavourOfName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvChequeDate, "field 'tvChequeDate' and method 'onChequeDateClick'");
    // The date text view is both stored as a field and given a click handler, so it is looked up
    // once and reused.
    target.tvChequeDate = Utils.castView(view, R.id.tvChequeDate, "field 'tvChequeDate'", TextView.class);
    tvChequeDateView = view;
    // The debouncing listener ignores a click that arrives in quick succession after another
    // click, which keeps a double tap from opening the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChequeDateClick();
      }
    });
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
    // The Add click reaches onAddClick, which validates the form and may post the event and
    // dismiss the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentChequeDetailsDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBankName = null;
    target.etEnterChequeAmount = null;
    target.etEnterCheckNumber = null;
    target.etEnterFavourOfName = null;
    target.tvChequeDate = null;

    // Removing the listeners drops their references to the dialog.
    tvChequeDateView.setOnClickListener(null);
    tvChequeDateView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
