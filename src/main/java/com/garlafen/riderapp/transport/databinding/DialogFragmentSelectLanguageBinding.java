/*
 * Binds the dialog_fragment_select_language layout, a LinearLayout root with three TextViews for
 * the title, ok and cancel, to typed fields. Both inflate overloads end in bind, which resolves
 * the three views by id and throws NullPointerException naming the first one absent, so no
 * half-filled instance is ever returned.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ok and cancel actions are plain TextViews rather than Buttons; the caller sets any click
   * handling on them.
   */
  @NonNull
  public final TextView tvSelectLanguagePopupCancel;

  @NonNull
  public final TextView tvSelectLanguagePopupOk;

  @NonNull
  public final TextView tvSelectLanguagePopupTitle;

  private DialogFragmentSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectLanguagePopupCancel, @NonNull TextView tvSelectLanguagePopupOk,
      @NonNull TextView tvSelectLanguagePopupTitle) {
    this.rootView = rootView;
    this.tvSelectLanguagePopupCancel = tvSelectLanguagePopupCancel;
    this.tvSelectLanguagePopupOk = tvSelectLanguagePopupOk;
    this.tvSelectLanguagePopupTitle = tvSelectLanguagePopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever the flag, so that the attach step below is the only
    // one.
    View root = inflater.inflate(R.layout.dialog_fragment_select_language, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order cancel, ok, title; if only the title is missing, the message names the
    // title id.
    missingId: {
      id = R.id.tv_select_language_popup_cancel;
      TextView tvSelectLanguagePopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguagePopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_language_popup_ok;
      TextView tvSelectLanguagePopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguagePopupOk == null) {
        break missingId;
      }

      id = R.id.tv_select_language_popup_title;
      TextView tvSelectLanguagePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguagePopupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all three
      // children were found.
      return new DialogFragmentSelectLanguageBinding((LinearLayout) rootView,
          tvSelectLanguagePopupCancel, tvSelectLanguagePopupOk, tvSelectLanguagePopupTitle);
    }
    // id still holds the failed lookup's id, which getResourceName turns into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
