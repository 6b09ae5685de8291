/*
 * Binds the row_payment layout to typed fields, so callers get the row's icon, delete icon,
 * amount, bank name and subtitle without their own lookups. Callers either inflate, which builds
 * the layout and then calls bind, or call bind on a view they already have. Both paths end in the
 * private constructor, which only stores references. bind checks every required child and throws
 * on the first one it cannot find, so a returned binding never holds a null field.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class RowPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself into this
   * field instead of searching for a child, so getRoot() and itemMainView return one object.
   */
  @NonNull
  public final LinearLayout itemMainView;

  @NonNull
  public final ImageView ivRowPaymentDelete;

  @NonNull
  public final ImageView ivRowPaymentIcon;

  @NonNull
  public final TextView tvRowPaymentAmount;

  @NonNull
  public final TextView tvRowPaymentBankName;

  @NonNull
  public final TextView tvRowPaymentSubtitle;

  private RowPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemMainView,
      @NonNull ImageView ivRowPaymentDelete, @NonNull ImageView ivRowPaymentIcon,
      @NonNull TextView tvRowPaymentAmount, @NonNull TextView tvRowPaymentBankName,
      @NonNull TextView tvRowPaymentSubtitle) {
    this.rootView = rootView;
    this.itemMainView = itemMainView;
    this.ivRowPaymentDelete = ivRowPaymentDelete;
    this.ivRowPaymentIcon = ivRowPaymentIcon;
    this.tvRowPaymentAmount = tvRowPaymentAmount;
    this.tvRowPaymentBankName = tvRowPaymentBankName;
    this.tvRowPaymentSubtitle = tvRowPaymentSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params and attaching
    // happens through addView below; this means attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.row_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any id is
      // checked.
      LinearLayout itemMainView = (LinearLayout) rootView;

      id = R.id.iv_row_payment_delete;
      ImageView ivRowPaymentDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRowPaymentDelete == null) {
        break missingId;
      }

      id = R.id.iv_row_payment_icon;
      ImageView ivRowPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRowPaymentIcon == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_amount;
      TextView tvRowPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_bank_name;
      TextView tvRowPaymentBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaymentBankName == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_subtitle;
      TextView tvRowPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaymentSubtitle == null) {
        break missingId;
      }

      return new RowPaymentBinding((LinearLayout) rootView, itemMainView, ivRowPaymentDelete,
          ivRowPaymentIcon, tvRowPaymentAmount, tvRowPaymentBankName, tvRowPaymentSubtitle);
    }
    // id still holds the lookup that failed; for example, if both the icon and the amount views
    // are absent, the break at the icon check leaves id at iv_row_payment_icon, and
    // getResourceName turns that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
