/*
 * Binds the dialog_fragment_missing_hus layout, a LinearLayout root with a RecyclerView, two
 * buttons and two header labels, to typed fields. The inflate overloads and direct callers of bind
 * all meet in bind. It resolves each view in turn and throws with the missing id's resource name
 * on the first failure, so an instance exists only when all five views were found.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentMissingHusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the view; nothing here sets an adapter or layout manager, so the caller must supply
   * both before the list shows rows.
   */
  @NonNull
  public final RecyclerView rvMissingHUs;

  /**
   * Typed as Button; findChildViewById is generic, so if the view with this id is not a Button the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvContinue;

  @NonNull
  public final Button tvFinish;

  @NonNull
  public final TextView tvMissingDialogHeader;

  @NonNull
  public final TextView tvPartialDeliveryHeader;

  private DialogFragmentMissingHusBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMissingHUs, @NonNull Button tvContinue, @NonNull Button tvFinish,
      @NonNull TextView tvMissingDialogHeader, @NonNull TextView tvPartialDeliveryHeader) {
    this.rootView = rootView;
    this.rvMissingHUs = rvMissingHUs;
    this.tvContinue = tvContinue;
    this.tvFinish = tvFinish;
    this.tvMissingDialogHeader = tvMissingDialogHeader;
    this.tvPartialDeliveryHeader = tvPartialDeliveryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMissingHusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMissingHusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching stays under the attachToParent check below.
    View root = inflater.inflate(R.layout.dialog_fragment_missing_hus, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMissingHusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first four ids come from the in.garlafen.riderapp.tms R class and the last from this
      // package's R. The layout must contain views under both.
      id = in.garlafen.riderapp.tms.R.id.rvMissingHUs;
      // findChildViewById returns null both when no child matches and when rootView is not a
      // ViewGroup, so a non-group root fails here on the first id.
      RecyclerView rvMissingHUs = ViewBindings.findChildViewById(rootView, id);
      if (rvMissingHUs == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvContinue;
      Button tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvFinish;
      Button tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvMissingDialogHeader;
      TextView tvMissingDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMissingDialogHeader == null) {
        break missingId;
      }

      id = R.id.tv_partial_delivery_header;
      TextView tvPartialDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialDeliveryHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new DialogFragmentMissingHusBinding((LinearLayout) rootView, rvMissingHUs, tvContinue,
          tvFinish, tvMissingDialogHeader, tvPartialDeliveryHeader);
    }
    // getResourceName resolves the id through rootView's Resources whichever R class supplied it,
    // and throws Resources.NotFoundException if they do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
