/*
 * Binds the dialog_fragment_dd_details layout, whose root must be a ScrollView, to typed fields
 * for two buttons, three text inputs, a spinner and a date label. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * paths end in bind, which looks up each child by id and fails fast with that id's resource name
 * if any is absent. The private constructor is reached only from bind, so every instance holds
 * non-null references captured once and never reassigned.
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

public final class DialogFragmentDdDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterDDAmount;

  @NonNull
  public final EditText etEnterDDNumber;

  @NonNull
  public final EditText etEnterFavourOfName;

  @NonNull
  public final Spinner spinnerBankName;

  @NonNull
  public final TextView tvDdDate;

  private DialogFragmentDdDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterDDAmount,
      @NonNull EditText etEnterDDNumber, @NonNull EditText etEnterFavourOfName,
      @NonNull Spinner spinnerBankName, @NonNull TextView tvDdDate) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterDDAmount = etEnterDDAmount;
    this.etEnterDDNumber = etEnterDDNumber;
    this.etEnterFavourOfName = etEnterFavourOfName;
    this.spinnerBankName = spinnerBankName;
    this.tvDdDate = tvDdDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from and the
   * returned tree stays detached.
   */
  @NonNull
  public static DialogFragmentDdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below; a non-null parent still lets the
    // inflater derive the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.dialog_fragment_dd_details, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view
    // in this order; if btAdd exists but btCancel does not, the message names btCancel.
    missingId: {
      id = R.id.btAdd;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.etEnterDDAmount;
      EditText etEnterDDAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterDDAmount == null) {
        break missingId;
      }

      id = R.id.etEnterDDNumber;
      EditText etEnterDDNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterDDNumber == null) {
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

      id = R.id.tvDdDate;
      TextView tvDdDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDdDate == null) {
        break missingId;
      }

      // The lookups never check the root's type, so this cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new DialogFragmentDdDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterDDAmount, etEnterDDNumber, etEnterFavourOfName, spinnerBankName, tvDdDate);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string, and throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
