/*
 * Connects the dialog's bound fields and click methods to the views of its inflated layout. The
 * constructor looks up each required view by id and assigns it to the matching field. It also
 * attaches the Cancel and Add listeners. unbind then clears the fields and listeners. A second
 * unbind call fails.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PaymentCashDetailsDialog_ViewBinding implements Unbinder {
  private PaymentCashDetailsDialog target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View btCancelView;
  private View btAddView;

  public PaymentCashDetailsDialog_ViewBinding(final PaymentCashDetailsDialog target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has
    // another type.
    target.etEnterCashAmount = Utils.findRequiredViewAsType(source, R.id.etEnterCashAmount, "field 'etEnterCashAmount'", EditText.class);
    // The layout id etEnterCardNumber fills the field etEnterCardTransactionId.
    target.etEnterCardTransactionId = Utils.findRequiredViewAsType(source, R.id.etEnterCardNumber, "field 'etEnterCardTransactionId'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCardAmount, "field 'llCard'", LinearLayout.class);
    target.layoutTransactionImage = Utils.findRequiredViewAsType(source, R.id.transactionLayout, "field 'layoutTransactionImage'", ConstraintLayout.class);
    target.transactionAttemptImagePlaceholder = Utils.findRequiredViewAsType(source, R.id.view_attempt_proof_placeholder, "field 'transactionAttemptImagePlaceholder'", LinearLayout.class);
    target.tvRetake = Utils.findRequiredViewAsType(source, R.id.tvRetake, "field 'tvRetake'", TextView.class);
    target.ivAttemptProof = Utils.findRequiredViewAsType(source, R.id.iv_attempt_proof, "field 'ivAttemptProof'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancelClick'");
    btCancelView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap runs the handler once.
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
    PaymentCashDetailsDialog target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterCashAmount = null;
    target.etEnterCardTransactionId = null;
    target.title = null;
    target.amountTv = null;
    target.llCard = null;
    target.layoutTransactionImage = null;
    target.transactionAttemptImagePlaceholder = null;
    target.tvRetake = null;
    target.ivAttemptProof = null;

    // Removing the listeners stops a later tap from calling back into the dialog after unbind.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
