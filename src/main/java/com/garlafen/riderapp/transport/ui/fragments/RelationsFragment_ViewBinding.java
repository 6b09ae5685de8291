/*
 * Connects RelationsFragment to its layout. The constructor binds eighteen view fields and two
 * listener-only parts. First, two EditTexts get text watchers that forward every edit to
 * onTextChanged and onTextsChanged. Second, a done button is wired to onDeliveredToClick through a
 * debounced listener without being stored on the fragment. Text events can reach the fragment as
 * soon as the watchers are added, which happens partway through the constructor. unbind may run
 * once. It nulls the eighteen fields, removes both watchers by the instances it kept, and clears
 * the button listener.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.garlafen.riderapp.tms.R;

public class RelationsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. null means cleared, and it makes a second unbind throw.
   */
  private RelationsFragment target;

  private View etReceiverNameView;
  /**
   * The watcher instance must be kept because removeTextChangedListener only removes the exact
   * object that was added.
   */
  private TextWatcher etReceiverNameWatcher;
  private View etReceiverPhoneView;
  private TextWatcher etReceiverPhoneWatcher;
  /**
   * Kept only for unbind. The fragment has no field for this button.
   */
  private View btnTaskDeliveredDoneView;

  public RelationsFragment_ViewBinding(final RelationsFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the imported R class, while every other id below is qualified with
    // the transport R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_main_relative, "field 'mainRelative'", RelativeLayout.class);
    target.taskDeliveredHeader = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.task_delivered_header, "field 'taskDeliveredHeader'", LinearLayout.class);
    target.tvTitleTaskDeliveredTo = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_title_task_delivered_to, "field 'tvTitleTaskDeliveredTo'", TextView.class);
    // The TextInputLayout wrappers come from Material Components and are bound by the same
    // required-lookup rule: a missing id or wrong type throws with this description.
    target.tilReceiverName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_receiver_name, "field 'tilReceiverName'", TextInputLayout.class);
    target.tilReceiverPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_receiver_phone, "field 'tilReceiverPhone'", TextInputLayout.class);
    target.llTaskDeliveredReceiver = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_task_delivered_receiver, "field 'llTaskDeliveredReceiver'", LinearLayout.class);
    target.tvTitleTaskAddressType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_title_task_address_type, "field 'tvTitleTaskAddressType'", TextView.class);
    target.llTaskDeliveredAddressType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_task_delivered_address_type, "field 'llTaskDeliveredAddressType'", LinearLayout.class);
    target.tvTaskDeliveredHeaderConsignmentType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_task_delivered_header_consignment_type, "field 'tvTaskDeliveredHeaderConsignmentType'", TextView.class);
    target.tvTaskDeliveredHeaderConsignmentName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_task_delivered_header_consignment_name, "field 'tvTaskDeliveredHeaderConsignmentName'", TextView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_relative_gridView_1, "field 'gridView1'", RecyclerView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_relative_gridView_2, "field 'gridView2'", RecyclerView.class);
    // The view is found once as a View. It is cast for the fragment's EditText field and kept
    // untyped for unbind.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.et_receiver_name_relation_frag, "field 'etReceiverNameRelationsFrag' and method 'onTextChanged'");
    target.etReceiverNameRelationsFrag = Utils.castView(view, com.garlafen.riderapp.transport.R.id.et_receiver_name_relation_frag, "field 'etReceiverNameRelationsFrag'", EditText.class);
    etReceiverNameView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing. The handler
    // takes no arguments, so the fragment must read the field's current text itself. The watcher
    // also fires on text set from code, not just typing.
    etReceiverNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The anonymous watcher holds the captured fragment parameter, so it keeps calling in
        // until unbind removes it.
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etReceiverNameWatcher);
    target.llReceiverNameLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_receiver_name_layout, "field 'llReceiverNameLayout'", LinearLayout.class);
    // The phone field forwards to a different handler, onTextsChanged, so the fragment can tell
    // the two fields apart.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.et_receiver_phone_relation_frag, "field 'etReceiverPhoneRelationsFrag' and method 'onTextsChanged'");
    target.etReceiverPhoneRelationsFrag = Utils.castView(view, com.garlafen.riderapp.transport.R.id.et_receiver_phone_relation_frag, "field 'etReceiverPhoneRelationsFrag'", EditText.class);
    etReceiverPhoneView = view;
    // This watcher gets its own kept instance for the same removal reason as the name watcher.
    etReceiverPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etReceiverPhoneWatcher);
    target.llReceiverPhoneLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_receiver_phone_layout, "field 'llReceiverPhoneLayout'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_header, "field 'tvHeader'", TextView.class);
    // The done button is bound with a method-only description, and no target field is assigned.
    // That is why unbind has nothing to null on the fragment for it.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_task_delivered_done, "method 'onDeliveredToClick'");
    btnTaskDeliveredDoneView = view;
    // The debounce means rapid taps on the done button call onDeliveredToClick once until the main
    // thread runs its next task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveredToClick();
      }
    });
  }

  @Override
  public void unbind() {
    RelationsFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.mainRelative = null;
    target.taskDeliveredHeader = null;
    target.tvTitleTaskDeliveredTo = null;
    target.tilReceiverName = null;
    target.tilReceiverPhone = null;
    target.llTaskDeliveredReceiver = null;
    target.tvTitleTaskAddressType = null;
    target.llTaskDeliveredAddressType = null;
    target.tvTaskDeliveredHeaderConsignmentType = null;
    target.tvTaskDeliveredHeaderConsignmentName = null;
    target.gridView1 = null;
    target.gridView2 = null;
    target.etReceiverNameRelationsFrag = null;
    target.llReceiverNameLayout = null;
    target.etReceiverPhoneRelationsFrag = null;
    target.llReceiverPhoneLayout = null;
    target.tvHeader = null;

    ((TextView) etReceiverNameView).removeTextChangedListener(etReceiverNameWatcher);
    // The watcher is dropped only after removal, because removal needs this same instance.
    etReceiverNameWatcher = null;
    etReceiverNameView = null;
    ((TextView) etReceiverPhoneView).removeTextChangedListener(etReceiverPhoneWatcher);
    etReceiverPhoneWatcher = null;
    etReceiverPhoneView = null;
    // Clearing the click listener stops the button from holding, and calling into, the fragment.
    btnTaskDeliveredDoneView.setOnClickListener(null);
    btnTaskDeliveredDoneView = null;
  }
}
