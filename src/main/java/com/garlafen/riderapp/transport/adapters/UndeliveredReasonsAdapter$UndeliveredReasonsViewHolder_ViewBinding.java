/*
 * Wires the four views of one undelivered-reason row into a view holder's fields and later
 * releases them. The constructor fills each field from the row's root view, and unbind nulls those
 * fields along with the stored holder.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class UndeliveredReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding implements Unbinder {
  private UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder target;

  public UndeliveredReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding(
      UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found is not of
    // the given class; the quoted text names the field in that error.
    target.rbUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.rb_undelivered_reason, "field 'rbUndeliveredReason'", AppCompatRadioButton.class);
    target.llUndeliveredReasonMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_undelivered_reason_main_layout, "field 'llUndeliveredReasonMainLayout'", LinearLayout.class);
    target.edUndeliveredResonOthersInputBox = Utils.findRequiredViewAsType(source, R.id.ed_undelivered_reson_others_input_box, "field 'edUndeliveredResonOthersInputBox'", AppCompatEditText.class);
    target.rlUndeliveredReasonOuter = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_reason_outer, "field 'rlUndeliveredReasonOuter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use, so a second call throws here
    // instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbUndeliveredReason = null;
    target.llUndeliveredReasonMainLayout = null;
    target.edUndeliveredResonOthersInputBox = null;
    target.rlUndeliveredReasonOuter = null;
  }
}
