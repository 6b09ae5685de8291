/*
 * Binds the reading-choice dialog's title, radio buttons, radio group and two action labels into a
 * SelectReadingPopup. Cancel and OK share one handler, onClick(View), which receives the tapped
 * view and switches on its id. The constructor throws if any required view is missing or has the
 * wrong type. unbind() clears the fields and listeners and may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class SelectReadingPopup_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second release is caught.
   */
  private SelectReadingPopup target;

  private View tvSelectReadingPopupCancelView;

  private View tvSelectReadingPopupOkView;

  public SelectReadingPopup_ViewBinding(final SelectReadingPopup target, View source) {
    this.target = target;

    View view;
    target.tvSelectReadingPopupTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_reading_popup_title, "field 'tvSelectReadingPopupTitle'", TextView.class);
    target.rbSelectReadingPopupStartReading = Utils.findRequiredViewAsType(source, R.id.rb_select_reading_popup_start_reading, "field 'rbSelectReadingPopupStartReading'", RadioButton.class);
    target.rbSelectReadingPopupEndReading = Utils.findRequiredViewAsType(source, R.id.rb_select_reading_popup_end_reading, "field 'rbSelectReadingPopupEndReading'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_select_reading_popup_cancel, "field 'tvSelectReadingPopupCancel' and method 'onClick'");
    target.tvSelectReadingPopupCancel = Utils.castView(view, R.id.tv_select_reading_popup_cancel, "field 'tvSelectReadingPopupCancel'", TextView.class);
    tvSelectReadingPopupCancelView = view;
    // Debounced, so a quick double tap on cancel or OK reaches onClick only once instead of
    // dismissing or opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_reading_popup_ok, "field 'tvSelectReadingPopupOk' and method 'onClick'");
    target.tvSelectReadingPopupOk = Utils.castView(view, R.id.tv_select_reading_popup_ok, "field 'tvSelectReadingPopupOk'", TextView.class);
    tvSelectReadingPopupOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The popup attaches its change listener to this group only after binding returns, so the
    // field is already set by then.
    target.radioGroupSelectReading = Utils.findRequiredViewAsType(source, R.id.rg_select_reading_popup_radio_group, "field 'radioGroupSelectReading'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SelectReadingPopup target = this.target;
    // Throws if called again after the first release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectReadingPopupTitle = null;
    target.rbSelectReadingPopupStartReading = null;
    target.rbSelectReadingPopupEndReading = null;
    target.tvSelectReadingPopupCancel = null;
    target.tvSelectReadingPopupOk = null;
    target.radioGroupSelectReading = null;

    // Clearing each listener removes the captured popup reference from the label views.
    tvSelectReadingPopupCancelView.setOnClickListener(null);
    tvSelectReadingPopupCancelView = null;
    tvSelectReadingPopupOkView.setOnClickListener(null);
    tvSelectReadingPopupOkView = null;
  }
}
