/*
 * Gives typed, final references to the children of the fragment_bank_deposit layout, whose root is
 * a LinearLayout holding text fields with their TextInputLayouts, an ImageView, several TextViews
 * and a Button. Both inflate overloads inflate the layout and then call bind, which also accepts a
 * root inflated elsewhere. bind looks up each child by ID in a fixed order and throws at the first
 * absent one, so a returned binding has every field set. The toolbar and loader children are
 * wrapped in their own nested bindings rather than stored as plain views.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentBankDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested ToolbarBinding over the toolbar child. Its ID constant comes from a different R class
   * than the other fields (see bind).
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btSubmit;

  /**
   * Each EditText here has a matching TextInputLayout field below. bind looks up the two by
   * separate IDs, so neither is reached through the other.
   */
  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etDepositAmount;

  @NonNull
  public final EditText etDepositDate;

  @NonNull
  public final LinearLayout formsLayout;

  @NonNull
  public final ImageView ivAttemptProof;

  /**
   * Nested LoaderViewBinding, built in bind only after the loader view has been found by ID.
   */
  @NonNull
  public final LoaderViewBinding loader;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputLayout tilBankName;

  @NonNull
  public final TextInputLayout tilDepositAmount;

  @NonNull
  public final TextInputLayout tilDepositDate;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderRight;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final LinearLayout viewAttemptProofPlaceholder;

  /**
   * The constructor is private, so instances come only from bind, and every argument it receives
   * has already passed a null check.
   */
  private FragmentBankDepositBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btSubmit, @NonNull EditText etBankName,
      @NonNull EditText etDepositAmount, @NonNull EditText etDepositDate,
      @NonNull LinearLayout formsLayout, @NonNull ImageView ivAttemptProof,
      @NonNull LoaderViewBinding loader, @NonNull TextView textView6,
      @NonNull TextInputLayout tilBankName, @NonNull TextInputLayout tilDepositAmount,
      @NonNull TextInputLayout tilDepositDate, @NonNull View topDivider,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderRight, @NonNull TextView tvRetake,
      @NonNull LinearLayout viewAttemptProofPlaceholder) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btSubmit = btSubmit;
    this.etBankName = etBankName;
    this.etDepositAmount = etDepositAmount;
    this.etDepositDate = etDepositDate;
    this.formsLayout = formsLayout;
    this.ivAttemptProof = ivAttemptProof;
    this.loader = loader;
    this.textView6 = textView6;
    this.tilBankName = tilBankName;
    this.tilDepositAmount = tilDepositAmount;
    this.tilDepositDate = tilDepositDate;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
    this.tvHeaderRight = tvHeaderRight;
    this.tvRetake = tvRetake;
    this.viewAttemptProofPlaceholder = viewAttemptProofPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false and the add is done by hand, so the returned root is always the
    // layout's own root. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_bank_deposit, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a child is missing, the exception is thrown
      // after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankDepositBinding bind(@NonNull View rootView) {
    // Tracks the ID looked up last, so when a lookup breaks out, the code after the block uses it
    // for the message.
    int id;
    // Each null lookup breaks out of this labeled block, and control reaches the return inside it
    // only when all lookups pass.
    missingId: {
      // This ID comes from in.garlafen.riderapp.tms.R rather than this package's R. The toolbar is
      // found only if that constant equals the ID used in fragment_bank_deposit.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after its lookup, before the later children are checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_deposit_amount;
      EditText etDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDepositAmount == null) {
        break missingId;
      }

      id = R.id.et_deposit_date;
      EditText etDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (etDepositDate == null) {
        break missingId;
      }

      id = R.id.formsLayout;
      LinearLayout formsLayout = ViewBindings.findChildViewById(rootView, id);
      if (formsLayout == null) {
        break missingId;
      }

      id = R.id.iv_attempt_proof;
      ImageView ivAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptProof == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Like the toolbar, the loader view is kept only through its nested binding, not as a plain
      // View field.
      LoaderViewBinding binding_loader = LoaderViewBinding.bind(loader);

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.til_bank_name;
      TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, id);
      if (tilBankName == null) {
        break missingId;
      }

      id = R.id.til_deposit_amount;
      TextInputLayout tilDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilDepositAmount == null) {
        break missingId;
      }

      id = R.id.til_deposit_date;
      TextInputLayout tilDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDepositDate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_right;
      TextView tvHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRight == null) {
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

      // The root is cast to LinearLayout only here, after every lookup. A root of another type
      // passes all lookups and then fails with ClassCastException at this cast.
      return new FragmentBankDepositBinding((LinearLayout) rootView, binding_appToolbar, btSubmit,
          etBankName, etDepositAmount, etDepositDate, formsLayout, ivAttemptProof, binding_loader,
          textView6, tilBankName, tilDepositAmount, tilDepositDate, topDivider, tvHeader,
          tvHeaderRight, tvRetake, viewAttemptProofPlaceholder);
    }
    // getResourceName gives the full name of the ID left in id. For example, if til_deposit_date
    // is the first absent child, the message names til_deposit_date and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
