/*
 * Binds a popup for generating consignment numbers: a LinearLayout root with a spinner, a count
 * field in a TextInputLayout, and cancel and OK texts. inflate always finishes in bind; bind looks
 * up each required id in order, reuses the root for the popup container field, and throws naming
 * the first missing id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class AutoGenerateCnPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cnGenerateSpinner;

  @NonNull
  public final EditText etTotalCn;

  @NonNull
  public final LinearLayout llCnGeneratePopup;

  @NonNull
  public final TextInputLayout tilTotalCn;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  /**
   * Private; bind supplies all seven references after checking them.
   */
  private AutoGenerateCnPopupBinding(@NonNull LinearLayout rootView, @NonNull Spinner cnGenerateSpinner,
      @NonNull EditText etTotalCn, @NonNull LinearLayout llCnGeneratePopup,
      @NonNull TextInputLayout tilTotalCn, @NonNull TextView tvPopupCancel,
      @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.cnGenerateSpinner = cnGenerateSpinner;
    this.etTotalCn = etTotalCn;
    this.llCnGeneratePopup = llCnGeneratePopup;
    this.tilTotalCn = tilTotalCn;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoGenerateCnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoGenerateCnPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is done by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.auto_generate_cn_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoGenerateCnPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break carries the missing id out; e.g. without
    // et_total_cn the message names it and til_total_cn, tv_popup_cancel and tv_popup_ok are never
    // searched.
    missingId: {
      id = R.id.cn_generate_spinner;
      Spinner cnGenerateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cnGenerateSpinner == null) {
        break missingId;
      }

      id = R.id.et_total_cn;
      EditText etTotalCn = ViewBindings.findChildViewById(rootView, id);
      if (etTotalCn == null) {
        break missingId;
      }

      // The root is the popup container itself, taken by cast since the child lookup looks only
      // beneath the root; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llCnGeneratePopup = (LinearLayout) rootView;

      id = R.id.til_total_cn;
      TextInputLayout tilTotalCn = ViewBindings.findChildViewById(rootView, id);
      if (tilTotalCn == null) {
        break missingId;
      }

      id = R.id.tv_popup_cancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_ok;
      TextView tvPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupOk == null) {
        break missingId;
      }

      return new AutoGenerateCnPopupBinding((LinearLayout) rootView, cnGenerateSpinner, etTotalCn,
          llCnGeneratePopup, tilTotalCn, tvPopupCancel, tvPopupOk);
    }
    // getResourceName converts the stored id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
