/*
 * Binds the views of the fragment_add_pickup_task layout: a customer search field, a selection
 * row, address and pincode inputs, a toolbar and a create button. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves twelve views in a fixed order and constructs
 * the binding only when all are present. The toolbar id alone comes from
 * in.garlafen.riderapp.tms.R, and the rest come from this package's R. Any absent id stops bind
 * with an exception naming that resource.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentAddPickupTaskBinding implements ViewBinding {
  /**
   * The LinearLayout root, reachable only through getRoot. None of the public fields points at it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AutoCompleteTextView. bind requires the layout to declare this class or a subclass under
   * this id.
   */
  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * A nested binding for the included toolbar, built from the view found under app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCreatePickupTask;

  @NonNull
  public final EditText etCreatePickupAddressLine1;

  @NonNull
  public final EditText etCreatePickupAddressLine2;

  @NonNull
  public final EditText etCreatePickupAddressPincode;

  @NonNull
  public final ImageView ivSearchCustomer;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  /**
   * A Material TextInputLayout, which wraps an input field. This binding exposes only the wrapper.
   */
  @NonNull
  public final TextInputLayout tilPickupPincode;

  @NonNull
  public final TextView tvSelectCustomer;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has passed its null
   * check.
   */
  private FragmentAddPickupTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCreatePickupTask, @NonNull EditText etCreatePickupAddressLine1,
      @NonNull EditText etCreatePickupAddressLine2, @NonNull EditText etCreatePickupAddressPincode,
      @NonNull ImageView ivSearchCustomer, @NonNull ImageView ivSelectCustomer,
      @NonNull LinearLayout llSearchCustomer, @NonNull LinearLayout llSelectCustomer,
      @NonNull TextInputLayout tilPickupPincode, @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCreatePickupTask = btCreatePickupTask;
    this.etCreatePickupAddressLine1 = etCreatePickupAddressLine1;
    this.etCreatePickupAddressLine2 = etCreatePickupAddressLine2;
    this.etCreatePickupAddressPincode = etCreatePickupAddressPincode;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.tilPickupPincode = tilPickupPincode;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPickupTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params. The caller
    // attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. When attachToParent is true, addView attaches the
    // root instead, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_pickup_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPickupTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break hands the block's exit the id of the first view
    // that was not found.
    missingId: {
      id = R.id.actv_search_customer;
      // The inferred generic cast is checked at this assignment. A view of another class with this
      // id throws ClassCastException, not the missing-id error.
      AutoCompleteTextView actvSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      // Resolved from in.garlafen.riderapp.tms.R, not this package's R. Matching is by int value, so
      // this id must be the one the layout assigns.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Only the included view's presence is checked here. ToolbarBinding.bind binds the views
      // inside the toolbar layout.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_create_pickup_task;
      Button btCreatePickupTask = ViewBindings.findChildViewById(rootView, id);
      if (btCreatePickupTask == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_1;
      EditText etCreatePickupAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressLine1 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_2;
      EditText etCreatePickupAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressLine2 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_pincode;
      EditText etCreatePickupAddressPincode = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressPincode == null) {
        break missingId;
      }

      id = R.id.iv_search_customer;
      ImageView ivSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCustomer == null) {
        break missingId;
      }

      id = R.id.iv_select_customer;
      ImageView ivSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCustomer == null) {
        break missingId;
      }

      id = R.id.ll_search_customer;
      LinearLayout llSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ll_select_customer;
      LinearLayout llSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCustomer == null) {
        break missingId;
      }

      id = R.id.til_pickup_pincode;
      // As with the other lookups, a view under this id that is not a TextInputLayout fails at
      // this assignment with ClassCastException.
      TextInputLayout tilPickupPincode = ViewBindings.findChildViewById(rootView, id);
      if (tilPickupPincode == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twelve lookups succeed. A wrong root
      // type is therefore reported after any missing child.
      return new FragmentAddPickupTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCreatePickupTask, etCreatePickupAddressLine1,
          etCreatePickupAddressLine2, etCreatePickupAddressPincode, ivSearchCustomer,
          ivSelectCustomer, llSearchCustomer, llSelectCustomer, tilPickupPincode, tvSelectCustomer);
    }
    // Reached only through a break. id names the missing view, and getResourceName formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
