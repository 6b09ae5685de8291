/*
 * Connects the four views of PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder to the
 * inflated reason row and releases them on unbind. The constructor resolves each id with a
 * required, type-checked lookup and writes the result into the holder's fields. unbind sets the
 * same fields back to null so the holder no longer references those views.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PickupFailedReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding implements Unbinder {
  private PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target;

  public PickupFailedReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding(
      PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target, View source) {
    this.target = target;

    target.rbUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.rb_undelivered_reason, "field 'rbUndeliveredReason'", AppCompatRadioButton.class);
    target.llUndeliveredReasonMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_undelivered_reason_main_layout, "field 'llUndeliveredReasonMainLayout'", LinearLayout.class);
    // The holder's othersWatcher field is not part of this binding; only these four annotated
    // views are set and cleared here.
    target.edUndeliveredResonOthersInputBox = Utils.findRequiredViewAsType(source, R.id.ed_undelivered_reson_others_input_box, "field 'edUndeliveredResonOthersInputBox'", EditText.class);
    target.rlUndeliveredReasonOuter = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_reason_outer, "field 'rlUndeliveredReasonOuter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbUndeliveredReason = null;
    target.llUndeliveredReasonMainLayout = null;
    target.edUndeliveredResonOthersInputBox = null;
    target.rlUndeliveredReasonOuter = null;
  }
}
