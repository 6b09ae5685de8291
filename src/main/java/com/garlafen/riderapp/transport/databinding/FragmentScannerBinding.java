/*
 * Wraps an inflated view tree with a ConstraintLayout root that holds buttons, a text input, a
 * RecyclerView, count labels, a container and two included layouts. Each of those included layouts
 * is wrapped in its own binding object. Both inflate overloads build the tree and hand it to bind.
 * bind resolves every child by id in a fixed order and fails on the first missing one. Only when
 * all twelve are found does it return an object exposing them as public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final ImageView btnToggleScanner;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final TextInputEditText etReferenceNumber;

  @NonNull
  public final RecyclerView listOfScannedConsignment;

  @NonNull
  public final LinearLayout llConsignmentsCount;

  @NonNull
  public final ToolbarBinding scanFragmentToolbar;

  /**
   * Binding built by SmallScannerLayoutBinding.bind from the view found under the scan_view_zing
   * id.
   */
  @NonNull
  public final SmallScannerLayoutBinding scanViewZing;

  @NonNull
  public final LinearLayout scannerContainer;

  @NonNull
  public final TextInputLayout tilReferenceNumber;

  @NonNull
  public final TextView tvAcceptedConsignments;

  @NonNull
  public final TextView tvCnCount;

  private FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddConsignment,
      @NonNull ImageView btnToggleScanner, @NonNull Button btnValidate,
      @NonNull TextInputEditText etReferenceNumber, @NonNull RecyclerView listOfScannedConsignment,
      @NonNull LinearLayout llConsignmentsCount, @NonNull ToolbarBinding scanFragmentToolbar,
      @NonNull SmallScannerLayoutBinding scanViewZing, @NonNull LinearLayout scannerContainer,
      @NonNull TextInputLayout tilReferenceNumber, @NonNull TextView tvAcceptedConsignments,
      @NonNull TextView tvCnCount) {
    this.rootView = rootView;
    this.btAddConsignment = btAddConsignment;
    this.btnToggleScanner = btnToggleScanner;
    this.btnValidate = btnValidate;
    this.etReferenceNumber = etReferenceNumber;
    this.listOfScannedConsignment = listOfScannedConsignment;
    this.llConsignmentsCount = llConsignmentsCount;
    this.scanFragmentToolbar = scanFragmentToolbar;
    this.scanViewZing = scanViewZing;
    this.scannerContainer = scannerContainer;
    this.tilReferenceNumber = tilReferenceNumber;
    this.tvAcceptedConsignments = tvAcceptedConsignments;
    this.tvCnCount = tvCnCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching stays false so the inflater returns
    // the inflated root, which is then added by hand when requested.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out of this block. So the exception
    // names only the first missing id, even when several views are absent.
    missingId: {
      id = in.garlafen.riderapp.tms.R.id.btAddConsignment;
      Button btAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.btnToggleScanner;
      ImageView btnToggleScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleScanner == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.etReferenceNumber;
      TextInputEditText etReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.listOfScannedConsignment;
      RecyclerView listOfScannedConsignment = ViewBindings.findChildViewById(rootView, id);
      if (listOfScannedConsignment == null) {
        break missingId;
      }

      id = R.id.ll_consignments_count;
      LinearLayout llConsignmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentsCount == null) {
        break missingId;
      }

      id = R.id.scanFragmentToolbar;
      // Kept as a plain View, since the binding stores the wrapping binding rather than the view
      // itself.
      View scanFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanFragmentToolbar == null) {
        break missingId;
      }
      // Called only after the null check above, so ToolbarBinding.bind is never handed a null
      // view.
      ToolbarBinding binding_scanFragmentToolbar = ToolbarBinding.bind(scanFragmentToolbar);

      id = R.id.scan_view_zing;
      View scanViewZing = ViewBindings.findChildViewById(rootView, id);
      if (scanViewZing == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the null check comes first, then the found view is wrapped in
      // its own binding.
      SmallScannerLayoutBinding binding_scanViewZing = SmallScannerLayoutBinding.bind(scanViewZing);

      id = in.garlafen.riderapp.tms.R.id.scannerContainer;
      LinearLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.tilReferenceNumber;
      TextInputLayout tilReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvAcceptedConsignments;
      TextView tvAcceptedConsignments = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedConsignments == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvCnCount;
      TextView tvCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCount == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has passed. A root that is not a
      // ConstraintLayout throws ClassCastException even though all children were found.
      return new FragmentScannerBinding((ConstraintLayout) rootView, btAddConsignment,
          btnToggleScanner, btnValidate, etReferenceNumber, listOfScannedConsignment,
          llConsignmentsCount, binding_scanFragmentToolbar, binding_scanViewZing, scannerContainer,
          tilReferenceNumber, tvAcceptedConsignments, tvCnCount);
    }
    // For example, if btnValidate is missing, the two earlier lookups succeed and id is left at
    // btnValidate's id. That id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
