/*
 * Binds the dialog_fragment_cash_details layout, rooted at a ScrollView, to twelve typed fields:
 * four TextViews, two Buttons, two EditTexts, an ImageView, two LinearLayouts and a nested
 * ConstraintLayout. The inflate overloads only create the tree and, if asked, add it to a parent.
 * bind does the work, resolving each field by id in declaration order. It gives up at the first
 * absent view with a NullPointerException carrying that view's resource name. The private
 * constructor is called only from bind, after all twelve lookups succeed, so no field of a binding
 * is null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentCashDetailsBinding implements ViewBinding {
  /**
   * The ScrollView root of the layout. getRoot returns it, and bind casts the passed view to this
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etEnterCardNumber;

  @NonNull
  public final EditText etEnterCashAmount;

  @NonNull
  public final ImageView ivAttemptProof;

  /**
   * Found by id like every other child here; unlike a list item whose root doubles as a field,
   * this layout sits somewhere below the ScrollView.
   */
  @NonNull
  public final LinearLayout llCardAmount;

  @NonNull
  public final TextView textView6;

  /**
   * A ConstraintLayout nested inside the ScrollView root. It is looked up by id rather than taken
   * from the root.
   */
  @NonNull
  public final ConstraintLayout transactionLayout;

  @NonNull
  public final TextView tvRetake;

  /**
   * Bound from the view_attempt_proof_placeholder id, and its type must be LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout viewAttemptProofPlaceholder;

  private DialogFragmentCashDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView amountTv, @NonNull Button btAdd, @NonNull Button btCancel,
      @NonNull TextView dialogTitle, @NonNull EditText etEnterCardNumber,
      @NonNull EditText etEnterCashAmount, @NonNull ImageView ivAttemptProof,
      @NonNull LinearLayout llCardAmount, @NonNull TextView textView6,
      @NonNull ConstraintLayout transactionLayout, @NonNull TextView tvRetake,
      @NonNull LinearLayout viewAttemptProofPlaceholder) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.dialogTitle = dialogTitle;
    this.etEnterCardNumber = etEnterCardNumber;
    this.etEnterCashAmount = etEnterCashAmount;
    this.ivAttemptProof = ivAttemptProof;
    this.llCardAmount = llCardAmount;
    this.textView6 = textView6;
    this.transactionLayout = transactionLayout;
    this.tvRetake = tvRetake;
    this.viewAttemptProofPlaceholder = viewAttemptProofPlaceholder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value passed on to bind is always the dialog's own root
    // view.
    View root = inflater.inflate(R.layout.dialog_fragment_cash_details, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amountTv;
      // The assignment casts the found view, so a different widget type under amountTv throws
      // ClassCastException before the null check runs.
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.btAdd;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.etEnterCardNumber;
      EditText etEnterCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCardNumber == null) {
        break missingId;
      }

      id = R.id.etEnterCashAmount;
      EditText etEnterCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCashAmount == null) {
        break missingId;
      }

      id = R.id.iv_attempt_proof;
      ImageView ivAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptProof == null) {
        break missingId;
      }

      id = R.id.llCardAmount;
      LinearLayout llCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCardAmount == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.transactionLayout;
      ConstraintLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = R.id.tvRetake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.view_attempt_proof_placeholder;
      LinearLayout viewAttemptProofPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewAttemptProofPlaceholder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return a view.
      return new DialogFragmentCashDetailsBinding((ScrollView) rootView, amountTv, btAdd, btCancel,
          dialogTitle, etEnterCardNumber, etEnterCashAmount, ivAttemptProof, llCardAmount,
          textView6, transactionLayout, tvRetake, viewAttemptProofPlaceholder);
    }
    // id is the value set just before the break. For example, with iv_attempt_proof absent, six
    // lookups passed and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
