/*
 * Binds the picker search dialog: a LinearLayout root holding a list view and a search field.
 * inflate builds the views from the layout and passes the root to bind. bind resolves the two
 * children by ID and exposes the root twice, as rootView and as LinearLayout01. A missing child
 * makes bind throw, naming that child's ID.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogPickerSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns the cast root here instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ListView List;

  @NonNull
  public final EditText etDialogSearch;

  private DialogPickerSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ListView List,
      @NonNull EditText etDialogSearch) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.List = List;
    this.etDialogSearch = etDialogSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView rather than the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_picker_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerSearchDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only below the root and
      // cannot return the root itself. This step can fail only with ClassCastException, never by
      // breaking.
      LinearLayout linearLayout01 = (LinearLayout) rootView;

      // Both remaining IDs come from this module's R.
      id = R.id.List;
      ListView List = ViewBindings.findChildViewById(rootView, id);
      if (List == null) {
        break missingId;
      }

      id = R.id.et_dialog_search;
      EditText etDialogSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDialogSearch == null) {
        break missingId;
      }

      return new DialogPickerSearchDialogBinding((LinearLayout) rootView, linearLayout01, List,
          etDialogSearch);
    }
    // Only List or et_dialog_search can be named here, since the root step never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
