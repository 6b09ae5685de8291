/*
 * Gives typed access to the views of the fragment_replacement_task_detail layout, whose root is a
 * LinearLayout. The inflate overloads produce the root and pass it to bind, which finds each of
 * its fourteen children by id in a fixed order. At the first child that is missing, bind throws an
 * exception naming that id. No child here is wrapped in a nested binding, and no field holds the
 * root except rootView. Every public field is therefore a view found directly under the root.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentReplacementTaskDetailBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; bind casts the supplied root to this type, so a layout
   * with a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelivery;

  @NonNull
  public final Button btnNavigate;

  @NonNull
  public final Button btnPickup;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final TextView tvAlternatePhone;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtContactNumber;

  @NonNull
  public final TextView txtTaskReferenceNumber;

  @NonNull
  public final TextView txtTimeSlot;

  /**
   * Private, so instances come only from bind, which calls it only once every listed view has been
   * found.
   */
  private FragmentReplacementTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelivery, @NonNull Button btnNavigate, @NonNull Button btnPickup,
      @NonNull ImageView ivAddress, @NonNull ImageView ivPhone, @NonNull ImageView ivTimeSlot,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llTimeSlot, @NonNull TextView tvAlternatePhone,
      @NonNull TextView txtAddress, @NonNull TextView txtContactNumber,
      @NonNull TextView txtTaskReferenceNumber, @NonNull TextView txtTimeSlot) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.btnNavigate = btnNavigate;
    this.btnPickup = btnPickup;
    this.ivAddress = ivAddress;
    this.ivPhone = ivPhone;
    this.ivTimeSlot = ivTimeSlot;
    this.llAddress = llAddress;
    this.llPhone = llPhone;
    this.llTimeSlot = llTimeSlot;
    this.tvAlternatePhone = tvAlternatePhone;
    this.txtAddress = txtAddress;
    this.txtContactNumber = txtContactNumber;
    this.txtTaskReferenceNumber = txtTaskReferenceNumber;
    this.txtTimeSlot = txtTimeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view given to bind, so the bound children are descendants of this root.
    return rootView;
  }

  @NonNull
  public static FragmentReplacementTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplacementTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root; attaching to the parent returns
    // the parent, which bind could not bind against.
    View root = inflater.inflate(R.layout.fragment_replacement_task_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplacementTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; a break here sends control past the return to the throw, with id
    // naming the first missing view.
    missingId: {
      // Button, text and some other ids are taken from in.garlafen.riderapp.tms.R, the rest from the
      // imported R. Both must resolve to views inside this layout.
      id = in.garlafen.riderapp.tms.R.id.btn_delivery;
      // findChildViewById searches the root's descendants, so a view with this id elsewhere in the
      // window is not found.
      Button btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.btn_navigate;
      Button btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.btn_pickup;
      Button btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      // From here the icon and container ids come from the imported R, while the button and
      // several text ids above and below come from the other R class.
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_alternate_phone;
      TextView tvAlternatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_contact_number;
      TextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.txt_task_reference_number;
      TextView txtTaskReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskReferenceNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.txt_time_slot;
      TextView txtTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSlot == null) {
        break missingId;
      }

      // The only return path: reached after all fourteen views are found, with the root cast to
      // LinearLayout.
      return new FragmentReplacementTaskDetailBinding((LinearLayout) rootView, btnDelivery,
          btnNavigate, btnPickup, ivAddress, ivPhone, ivTimeSlot, llAddress, llPhone, llTimeSlot,
          tvAlternatePhone, txtAddress, txtContactNumber, txtTaskReferenceNumber, txtTimeSlot);
    }
    // For example, if ll_phone is absent, id holds R.id.ll_phone and the message carries its full
    // package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
