/*
 * Connects ReschedulePickupDialog to its inflated layout. The constructor finds four required
 * views in source and stores them in the dialog's fields. It also wires the date text, close icon
 * and button to their click methods through debouncing listeners. unbind later clears those fields
 * and listeners, and it may run only once.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class ReschedulePickupDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so it also marks whether the bindings are still live.
   */
  private ReschedulePickupDialog target;

  /**
   * These three views are held only so unbind can detach their click listeners.
   */
  private View view7f0a06ad;

  private View view7f0a0274;

  private View view7f0a00bd;

  public ReschedulePickupDialog_ViewBinding(final ReschedulePickupDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing from the layout or has the wrong
    // type.
    target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, R.id.spinner_reschedule_pickup_time_slot, "field 'spinnerTimeSlot'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_reschedule_pickup_date, "field 'tvRescheduleDate' and method 'onPickupDateClick'");
    target.tvRescheduleDate = Utils.castView(view, R.id.tv_reschedule_pickup_date, "field 'tvRescheduleDate'", TextView.class);
    view7f0a06ad = view;
    // DebouncingOnClickListener drops a click that comes in the same frame as an earlier one, so a
    // double tap does not fire a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickupDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss_reschedule_popup, "field 'ivDismissDialog' and method 'onCancelClick'");
    target.ivDismissDialog = Utils.castView(view, R.id.iv_dismiss_reschedule_popup, "field 'ivDismissDialog'", ImageView.class);
    view7f0a0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reschedule_pickup, "field 'btReschedule' and method 'onRescheduleClick'");
    target.btReschedule = Utils.castView(view, R.id.bt_reschedule_pickup, "field 'btReschedule'", Button.class);
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReschedulePickupDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTimeSlot = null;
    target.tvRescheduleDate = null;
    target.ivDismissDialog = null;
    target.btReschedule = null;

    view7f0a06ad.setOnClickListener(null);
    view7f0a06ad = null;
    view7f0a0274.setOnClickListener(null);
    view7f0a0274 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
  }
}
