/*
 * Exposes the seven child views of the dialog_fragment_cheque_details layout, under a ScrollView
 * root, as public final fields. Callers get an instance from inflate or bind. inflate creates the
 * tree, optionally adds it to a parent, and delegates to bind. bind resolves each view by id and
 * stops with a NullPointerException naming the first one that is missing.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentChequeDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ScrollView only after all seven children
   * are found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterCheckNumber;

  @NonNull
  public final EditText etEnterChequeAmount;

  @NonNull
  public final EditText etEnterFavourOfName;

  /**
   * Only the Spinner view itself is bound. Nothing in this class sets its adapter or entries.
   */
  @NonNull
  public final Spinner spinnerBankName;

  /**
   * Declared as TextView, so any TextView subclass under tvChequeDate binds as well.
   */
  @NonNull
  public final TextView tvChequeDate;

  private DialogFragmentChequeDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterCheckNumber,
      @NonNull EditText etEnterChequeAmount, @NonNull EditText etEnterFavourOfName,
      @NonNull Spinner spinnerBankName, @NonNull TextView tvChequeDate) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterCheckNumber = etEnterCheckNumber;
    this.etEnterChequeAmount = etEnterChequeAmount;
    this.etEnterFavourOfName = etEnterFavourOfName;
    this.spinnerBankName = spinnerBankName;
    this.tvChequeDate = tvChequeDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the result is the inflated ScrollView that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_cheque_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btAdd;
      // ViewBindings looks only below rootView, so these ids must sit on descendants of the root,
      // not on the root itself.
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.etEnterCheckNumber;
      EditText etEnterCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCheckNumber == null) {
        break missingId;
      }

      id = R.id.etEnterChequeAmount;
      EditText etEnterChequeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterChequeAmount == null) {
        break missingId;
      }

      id = R.id.etEnterFavourOfName;
      EditText etEnterFavourOfName = ViewBindings.findChildViewById(rootView, id);
      if (etEnterFavourOfName == null) {
        break missingId;
      }

      id = R.id.spinnerBankName;
      Spinner spinnerBankName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBankName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      TextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a ScrollView fails at this
      // cast with ClassCastException.
      return new DialogFragmentChequeDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterCheckNumber, etEnterChequeAmount, etEnterFavourOfName, spinnerBankName,
          tvChequeDate);
    }
    // id holds the last value assigned. For example, if spinnerBankName is absent, the five
    // earlier lookups passed and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
