/*
 * Binds the log-call dialog to typed fields: a RelativeLayout holding a message field, a progress
 * bar, a spinner, a header and an okay button. inflate loads the layout and hands its root to
 * bind. bind resolves the five views in turn, with IDs drawn from three different R classes, and
 * builds the binding only when all five are present. Otherwise it throws a NullPointerException
 * naming the first absent ID, and the caller gets no binding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogLogCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText message;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as AppCompatSpinner, so the layout element must be that class or a subclass. The generic
   * result of findChildViewById is cast at the assignment in bind, so any other widget type throws
   * ClassCastException there.
   */
  @NonNull
  public final AppCompatSpinner spinnerLogCall;

  @NonNull
  public final TextView tvLogCallHeader;

  @NonNull
  public final Button tvOkay;

  private DialogLogCallBinding(@NonNull RelativeLayout rootView, @NonNull EditText message,
      @NonNull ProgressBar progress, @NonNull AppCompatSpinner spinnerLogCall,
      @NonNull TextView tvLogCallHeader, @NonNull Button tvOkay) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.spinnerLogCall = spinnerLogCall;
    this.tvLogCallHeader = tvLogCallHeader;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below does it instead, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_log_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogCallBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // message comes from com.galvevik.mpossdk.R, and progress, spinner_log_call and tv_okay from
      // in.garlafen.riderapp.tms.R. Only tv_log_call_header uses this module's R.
      id = com.galvevik.mpossdk.R.id.message;
      // Lookups run in field order, so a missing message view is reported even if later views are
      // also missing.
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.spinner_log_call;
      AppCompatSpinner spinnerLogCall = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLogCall == null) {
        break missingId;
      }

      id = R.id.tv_log_call_header;
      TextView tvLogCallHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLogCallHeader == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_okay;
      Button tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      return new DialogLogCallBinding((RelativeLayout) rootView, message, progress, spinnerLogCall,
          tvLogCallHeader, tvOkay);
    }
    // Reached only after a break, with id holding the failed lookup. For example, if message and
    // progress are found but spinner_log_call is not, the exception names spinner_log_call, and
    // tv_log_call_header and tv_okay are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
