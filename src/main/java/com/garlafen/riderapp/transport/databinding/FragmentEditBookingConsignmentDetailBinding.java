/*
 * Binds the booking consignment edit form to typed fields. The form holds address, phone, pincode
 * and declared-value inputs, document and non-document radio buttons, service-type and
 * risk-surcharge spinners, and their wrapping layouts. inflate builds the layout and hands its
 * root to bind. bind looks up each view in a fixed order and returns an instance only if all of
 * them exist. Callers then read and write the form through these fields, and getRoot gives the
 * view a fragment shows. Nothing here holds state beyond the view references, and no view's
 * content is read or changed.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentEditBookingConsignmentDetailBinding implements ViewBinding {
  /**
   * The top of the inflated layout, which getRoot returns; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds what ToolbarBinding.bind returned for the app_toolbar view, not the raw view.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final EditText bookingAddress;

  @NonNull
  public final EditText bookingPhone;

  @NonNull
  public final EditText bookingPincode;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final LinearLayout consignmentDetailHeader;

  @NonNull
  public final TextView consignmentNum;

  @NonNull
  public final EditText delclaredValue;

  /**
   * Typed only as View, so any widget class carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton document;

  @NonNull
  public final LinearLayout llBookingAddress;

  @NonNull
  public final LinearLayout llBookingInputParent;

  @NonNull
  public final LinearLayout llBookingPhone;

  @NonNull
  public final LinearLayout llBookingPincode;

  @NonNull
  public final LinearLayout llBookingServiceType;

  @NonNull
  public final LinearLayout llRiskSurcharge;

  @NonNull
  public final LinearLayout llRiskSurchargeType;

  @NonNull
  public final RadioButton nonDocument;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerRiskSurchargeType;

  @NonNull
  public final Spinner spinnerServiceType;

  @NonNull
  public final TextInputLayout tilDeclaredValue;

  @NonNull
  public final TextInputLayout tilPincode;

  /**
   * Private and only stores references; bind is its sole caller and has already rejected every
   * null.
   */
  private FragmentEditBookingConsignmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull EditText bookingAddress,
      @NonNull EditText bookingPhone, @NonNull EditText bookingPincode,
      @NonNull Button btAddConsignment, @NonNull LinearLayout consignmentDetailHeader,
      @NonNull TextView consignmentNum, @NonNull EditText delclaredValue, @NonNull View divider,
      @NonNull RadioButton document, @NonNull LinearLayout llBookingAddress,
      @NonNull LinearLayout llBookingInputParent, @NonNull LinearLayout llBookingPhone,
      @NonNull LinearLayout llBookingPincode, @NonNull LinearLayout llBookingServiceType,
      @NonNull LinearLayout llRiskSurcharge, @NonNull LinearLayout llRiskSurchargeType,
      @NonNull RadioButton nonDocument, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerRiskSurchargeType, @NonNull Spinner spinnerServiceType,
      @NonNull TextInputLayout tilDeclaredValue, @NonNull TextInputLayout tilPincode) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.bookingAddress = bookingAddress;
    this.bookingPhone = bookingPhone;
    this.bookingPincode = bookingPincode;
    this.btAddConsignment = btAddConsignment;
    this.consignmentDetailHeader = consignmentDetailHeader;
    this.consignmentNum = consignmentNum;
    this.delclaredValue = delclaredValue;
    this.divider = divider;
    this.document = document;
    this.llBookingAddress = llBookingAddress;
    this.llBookingInputParent = llBookingInputParent;
    this.llBookingPhone = llBookingPhone;
    this.llBookingPincode = llBookingPincode;
    this.llBookingServiceType = llBookingServiceType;
    this.llRiskSurcharge = llRiskSurcharge;
    this.llRiskSurchargeType = llRiskSurchargeType;
    this.nonDocument = nonDocument;
    this.scrollView = scrollView;
    this.spinnerRiskSurchargeType = spinnerRiskSurchargeType;
    this.spinnerServiceType = spinnerServiceType;
    this.tilDeclaredValue = tilDeclaredValue;
    this.tilPincode = tilPincode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBookingConsignmentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent to build its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBookingConsignmentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a true attachToParent adds the root with addView afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_edit_booking_consignment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBookingConsignmentDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, so the error can name it.
    int id;
    missingId: {
      // Only this id is taken from in.garlafen.riderapp.tms.R. The rest come from this package's R,
      // so both resource sets must keep their names.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar != null) {
        // The toolbar lookup wraps all the others, so a missing app_toolbar skips straight to the
        // error with that id, and no other view is searched.
        ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);
        id = R.id.booking_address;
        // findChildViewById searches the whole subtree under rootView, so a view nested inside one
        // of the ll_ layouts found later is still reached directly by its own id.
        EditText bookingAddress = ViewBindings.findChildViewById(rootView, id);
        if (bookingAddress == null) {
          break missingId;
        }

        id = R.id.booking_phone;
        EditText bookingPhone = ViewBindings.findChildViewById(rootView, id);
        if (bookingPhone == null) {
          break missingId;
        }

        id = R.id.booking_pincode;
        EditText bookingPincode = ViewBindings.findChildViewById(rootView, id);
        if (bookingPincode == null) {
          break missingId;
        }

        id = R.id.bt_add_consignment;
        // The lookup result is cast to the declared type on assignment. A view with this id but
        // another class throws ClassCastException instead of taking the missing-view path.
        Button btAddConsignment = ViewBindings.findChildViewById(rootView, id);
        if (btAddConsignment == null) {
          break missingId;
        }

        id = R.id.consignment_detail_header;
        LinearLayout consignmentDetailHeader = ViewBindings.findChildViewById(rootView, id);
        if (consignmentDetailHeader == null) {
          break missingId;
        }

        id = R.id.consignment_num;
        TextView consignmentNum = ViewBindings.findChildViewById(rootView, id);
        if (consignmentNum == null) {
          break missingId;
        }

        id = R.id.delclared_value;
        EditText delclaredValue = ViewBindings.findChildViewById(rootView, id);
        if (delclaredValue == null) {
          break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.document;
        // The document and non_document radio buttons are two separate required lookups; bind only
        // finds them and leaves their checked state as the layout set it.
        RadioButton document = ViewBindings.findChildViewById(rootView, id);
        if (document == null) {
          break missingId;
        }

        id = R.id.ll_booking_address;
        LinearLayout llBookingAddress = ViewBindings.findChildViewById(rootView, id);
        if (llBookingAddress == null) {
          break missingId;
        }

        id = R.id.ll_booking_input_parent;
        LinearLayout llBookingInputParent = ViewBindings.findChildViewById(rootView, id);
        if (llBookingInputParent == null) {
          break missingId;
        }

        id = R.id.ll_booking_phone;
        LinearLayout llBookingPhone = ViewBindings.findChildViewById(rootView, id);
        if (llBookingPhone == null) {
          break missingId;
        }

        id = R.id.ll_booking_pincode;
        LinearLayout llBookingPincode = ViewBindings.findChildViewById(rootView, id);
        if (llBookingPincode == null) {
          break missingId;
        }

        id = R.id.ll_booking_service_type;
        LinearLayout llBookingServiceType = ViewBindings.findChildViewById(rootView, id);
        if (llBookingServiceType == null) {
          break missingId;
        }

        id = R.id.ll_risk_surcharge;
        LinearLayout llRiskSurcharge = ViewBindings.findChildViewById(rootView, id);
        if (llRiskSurcharge == null) {
          break missingId;
        }

        id = R.id.ll_risk_surcharge_type;
        LinearLayout llRiskSurchargeType = ViewBindings.findChildViewById(rootView, id);
        if (llRiskSurchargeType == null) {
          break missingId;
        }

        id = R.id.non_document;
        RadioButton nonDocument = ViewBindings.findChildViewById(rootView, id);
        if (nonDocument == null) {
          break missingId;
        }

        id = R.id.scroll_view;
        // scroll_view is found as a descendant of the root, not taken as the root, which must stay
        // a LinearLayout for the cast at the end.
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.spinner_risk_surcharge_type;
        Spinner spinnerRiskSurchargeType = ViewBindings.findChildViewById(rootView, id);
        if (spinnerRiskSurchargeType == null) {
          break missingId;
        }

        id = R.id.spinner_service_type;
        Spinner spinnerServiceType = ViewBindings.findChildViewById(rootView, id);
        if (spinnerServiceType == null) {
          break missingId;
        }

        id = R.id.til_declared_value;
        // The TextInputLayout and the EditText inside it are each found by their own id
        // (til_declared_value and delclared_value), so both ids must be present in the layout.
        TextInputLayout tilDeclaredValue = ViewBindings.findChildViewById(rootView, id);
        if (tilDeclaredValue == null) {
          break missingId;
        }

        id = R.id.til_pincode;
        TextInputLayout tilPincode = ViewBindings.findChildViewById(rootView, id);
        if (tilPincode == null) {
          break missingId;
        }

        // Reached only after all 23 lookups succeed. The first id missing in this order is the one
        // reported, and the ids after it are never searched.
        return new FragmentEditBookingConsignmentDetailBinding((LinearLayout) rootView,
            binding_appToolbar, bookingAddress, bookingPhone, bookingPincode, btAddConsignment,
            consignmentDetailHeader, consignmentNum, delclaredValue, divider, document,
            llBookingAddress, llBookingInputParent, llBookingPhone, llBookingPincode,
            llBookingServiceType, llRiskSurcharge, llRiskSurchargeType, nonDocument, scrollView,
            spinnerRiskSurchargeType, spinnerServiceType, tilDeclaredValue, tilPincode);
      }
    }
    // Example: if spinner_service_type is absent, every earlier lookup has passed, id holds
    // R.id.spinner_service_type, and getResourceName turns it into the
    // package:id/spinner_service_type form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
