/*
 * Binds the dialog_fragment_dev_settings_security layout, a RelativeLayout root holding an unlock
 * button and two text inputs, to typed fields. Both inflate overloads funnel into bind, which
 * resolves the children by id and throws if one is missing. On success it hands the same root to
 * the private constructor twice, once as rootView and once as rlDialogDevSettingsMain.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentDevSettingsSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogDevSettingsUnlock;

  @NonNull
  public final EditText etDialogDevSettingsPassword;

  @NonNull
  public final EditText etDialogDevSettingsUsername;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout rlDialogDevSettingsMain;

  private DialogFragmentDevSettingsSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogDevSettingsUnlock, @NonNull EditText etDialogDevSettingsPassword,
      @NonNull EditText etDialogDevSettingsUsername, @NonNull RelativeLayout rlDialogDevSettingsMain) {
    this.rootView = rootView;
    this.btDialogDevSettingsUnlock = btDialogDevSettingsUnlock;
    this.etDialogDevSettingsPassword = etDialogDevSettingsPassword;
    this.etDialogDevSettingsUsername = etDialogDevSettingsUsername;
    this.rlDialogDevSettingsMain = rlDialogDevSettingsMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_fragment_dev_settings_security, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is unlock button, password, username; the first null among them sets the id
    // reported in the error.
    missingId: {
      id = R.id.bt_dialog_dev_settings_unlock;
      Button btDialogDevSettingsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btDialogDevSettingsUnlock == null) {
        break missingId;
      }

      id = R.id.et_dialog_dev_settings_password;
      EditText etDialogDevSettingsPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDialogDevSettingsPassword == null) {
        break missingId;
      }

      id = R.id.et_dialog_dev_settings_username;
      EditText etDialogDevSettingsUsername = ViewBindings.findChildViewById(rootView, id);
      if (etDialogDevSettingsUsername == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only
      // descendants and would miss an id carried by the root itself. The cast throws
      // ClassCastException if the root is another type.
      RelativeLayout rlDialogDevSettingsMain = (RelativeLayout) rootView;

      return new DialogFragmentDevSettingsSecurityBinding((RelativeLayout) rootView,
          btDialogDevSettingsUnlock, etDialogDevSettingsPassword, etDialogDevSettingsUsername,
          rlDialogDevSettingsMain);
    }
    // id still holds the lookup that failed, and getResourceName renders it as a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
