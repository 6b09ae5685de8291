/*
 * Binds the search-consignment dialog: a ConstraintLayout root with cancel and OK buttons, a
 * consignment-number field, a progress bar and a text view. inflate loads the layout and passes
 * the root to bind. bind resolves the five views in a fixed order and builds the binding only once
 * all are found. The first absent view stops the lookups and produces a NullPointerException
 * naming its ID.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogSearchConsignmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtConsignmentNumber;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView2;

  private DialogSearchConsignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull EditText edtConsignmentNumber,
      @NonNull ProgressBar progress, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtConsignmentNumber = edtConsignmentNumber;
    this.progress = progress;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added by addView only when attachToParent
    // is true. In that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_search_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchConsignmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The first four IDs resolve through in.garlafen.riderapp.tms.R, and textView2 through this
      // module's R.
      id = in.garlafen.riderapp.tms.R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.edt_consignment_number;
      // Each lookup is checked before the next one runs, so a failure here leaves progress and
      // textView2 unsearched.
      EditText edtConsignmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtConsignmentNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new DialogSearchConsignmentBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          edtConsignmentNumber, progress, textView2);
    }
    // Reached only by break, with id holding the ID of the failed lookup. For example, if the two
    // buttons and the EditText are found but progress is absent, the message names progress, and
    // textView2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
