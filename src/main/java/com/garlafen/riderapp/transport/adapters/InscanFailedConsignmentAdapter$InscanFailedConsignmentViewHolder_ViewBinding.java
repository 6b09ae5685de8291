/*
 * Binds the two TextViews of an InscanFailedConsignmentViewHolder from the row view by id and
 * clears them on unbind. findRequiredViewAsType throws, naming the field, if a view is missing or
 * of another type. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class InscanFailedConsignmentAdapter$InscanFailedConsignmentViewHolder_ViewBinding implements Unbinder {
  private InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target;

  public InscanFailedConsignmentAdapter$InscanFailedConsignmentViewHolder_ViewBinding(InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target,
      View source) {
    this.target = target;

    target.tvRefNum = Utils.findRequiredViewAsType(source, R.id.tv_refNum, "field 'tvRefNum'", TextView.class);
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
  }

  @Override
  public void unbind() {
    InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail straight away.
    this.target = null;

    target.tvRefNum = null;
    target.tvFailureReason = null;
  }
}
