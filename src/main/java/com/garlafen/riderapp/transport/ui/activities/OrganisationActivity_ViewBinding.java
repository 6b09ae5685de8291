/*
 * Connects OrganisationActivity's annotated fields and handlers to its layout. Each view is looked
 * up by id under a source view and assigned to the activity. Clicks on the submit button are
 * forwarded to obSubmit, and text changes in the name field to onTextChanged. unbind reverses this
 * by nulling the fields and detaching both listeners, and it may run only once per binding.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public class OrganisationActivity_ViewBinding implements Unbinder {
  private OrganisationActivity target;

  private View btOrgSubmitView;

  private TextWatcher etOrgNameTextWatcher;

  private View etOrgNameView;

  public OrganisationActivity_ViewBinding(OrganisationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationActivity_ViewBinding(final OrganisationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_org_submit, "field 'btOrgSubmit' and method 'obSubmit'");
    target.btOrgSubmit = Utils.castView(view, R.id.bt_org_submit, "field 'btOrgSubmit'", Button.class);
    btOrgSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so obSubmit runs once per burst rather
    // than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_org_name, "field 'etOrgName' and method 'onTextChanged'");
    target.etOrgName = Utils.castView(view, R.id.et_org_name, "field 'etOrgName'", EditText.class);
    etOrgNameView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    etOrgNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etOrgNameTextWatcher);
    target.linearOrgNameHolder = Utils.findRequiredViewAsType(source, R.id.ll_org_name_holder, "field 'linearOrgNameHolder'", LinearLayout.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.ll_org_main_holder, "field 'mainRelative'", LinearLayout.class);
    target.tilOrgName = Utils.findRequiredViewAsType(source, R.id.til_org_name, "field 'tilOrgName'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    OrganisationActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOrgSubmit = null;
    target.etOrgName = null;
    target.linearOrgNameHolder = null;
    target.mainRelative = null;
    target.tilOrgName = null;

    // Removing the listeners stops the views from calling back into the activity after its fields
    // are cleared.
    btOrgSubmitView.setOnClickListener(null);
    btOrgSubmitView = null;
    ((TextView) etOrgNameView).removeTextChangedListener(etOrgNameTextWatcher);
    etOrgNameTextWatcher = null;
    etOrgNameView = null;
  }
}
