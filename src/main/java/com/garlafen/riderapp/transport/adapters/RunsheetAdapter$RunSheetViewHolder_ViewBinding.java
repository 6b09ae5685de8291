/*
 * Connects a RunSheetViewHolder's view fields to the widgets of a run sheet row layout, and later
 * releases them. The constructor looks up each widget in the row view by resource id and assigns
 * it to the matching field. unbind() must be called at most once after construction.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class RunsheetAdapter$RunSheetViewHolder_ViewBinding implements Unbinder {
  private RunsheetAdapter.RunSheetViewHolder target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from the source view.
   * The typed lookups also fail if the view is not of the expected widget class.
   */
  @UiThread
  public RunsheetAdapter$RunSheetViewHolder_ViewBinding(RunsheetAdapter.RunSheetViewHolder target,
      View source) {
    this.target = target;

    target.tvRunsheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_runsheet_title, "field 'tvRunsheetTitle'", TextView.class);
    target.etRunsheetNumber = Utils.findRequiredViewAsType(source, R.id.et_runsheet_number, "field 'etRunsheetNumber'", AppCompatEditText.class);
    target.llRunsheetContent = Utils.findRequiredViewAsType(source, R.id.ll_runsheet_content, "field 'llRunsheetContent'", LinearLayout.class);
    target.vRunsheetDivider = Utils.findRequiredView(source, R.id.v_runsheet_divider, "field 'vRunsheetDivider'");
    target.btScan = Utils.findRequiredViewAsType(source, R.id.bt_runsheet_scan, "field 'btScan'", ImageButton.class);
    target.btDuplicate = Utils.findRequiredViewAsType(source, R.id.bt_runsheet_duplicate, "field 'btDuplicate'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunsheetAdapter.RunSheetViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind() call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunsheetTitle = null;
    target.etRunsheetNumber = null;
    target.llRunsheetContent = null;
    target.vRunsheetDivider = null;
    target.btScan = null;
    target.btDuplicate = null;
  }
}
