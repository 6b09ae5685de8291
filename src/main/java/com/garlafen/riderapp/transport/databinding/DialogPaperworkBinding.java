/*
 * Gives typed access to the paperwork dialog's cancel and OK buttons under a LinearLayout root.
 * The inflate overloads load the layout and pass its root to bind. bind fetches both buttons and
 * returns a binding, or throws naming the first button it cannot find.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogPaperworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button paperworkDialogCancelBtn;

  @NonNull
  public final Button paperworkDialogOkBtn;

  private DialogPaperworkBinding(@NonNull LinearLayout rootView,
      @NonNull Button paperworkDialogCancelBtn, @NonNull Button paperworkDialogOkBtn) {
    this.rootView = rootView;
    this.paperworkDialogCancelBtn = paperworkDialogCancelBtn;
    this.paperworkDialogOkBtn = paperworkDialogOkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added by addView only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_paperwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperworkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Both button IDs resolve through in.garlafen.riderapp.tms.R, not this module's R.
      id = in.garlafen.riderapp.tms.R.id.paperwork_dialog_cancel_btn;
      Button paperworkDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (paperworkDialogCancelBtn == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.paperwork_dialog_ok_btn;
      Button paperworkDialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (paperworkDialogOkBtn == null) {
        break missingId;
      }

      return new DialogPaperworkBinding((LinearLayout) rootView, paperworkDialogCancelBtn,
          paperworkDialogOkBtn);
    }
    // Reached only by break. If the cancel button is missing, the OK button is never looked up,
    // and the message names only the cancel button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
