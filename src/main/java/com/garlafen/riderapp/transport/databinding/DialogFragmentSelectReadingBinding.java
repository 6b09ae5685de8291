/*
 * Binds the dialog_fragment_select_reading layout to typed fields. The layout is a LinearLayout
 * root with a radio group, start and end radio buttons, and title, ok and cancel labels. Callers
 * reach bind through either inflate overload or directly with an inflated view. bind resolves all
 * six children by id in a fixed order and returns an instance only when every one is present;
 * otherwise it throws NullPointerException with the first missing id's resource name. The radio
 * buttons and their group are stored as separate fields, so callers can read the choice from the
 * group or from each button.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentSelectReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id, separately from the group; bind does not check that this button sits
   * inside rgSelectReadingPopupRadioGroup.
   */
  @NonNull
  public final RadioButton rbSelectReadingPopupEndReading;

  @NonNull
  public final RadioButton rbSelectReadingPopupStartReading;

  /**
   * The group's getCheckedRadioButtonId returns -1 while no button is checked, so a caller must
   * handle that case before comparing against the two button ids.
   */
  @NonNull
  public final RadioGroup rgSelectReadingPopupRadioGroup;

  @NonNull
  public final TextView tvSelectReadingPopupCancel;

  @NonNull
  public final TextView tvSelectReadingPopupOk;

  @NonNull
  public final TextView tvSelectReadingPopupTitle;

  private DialogFragmentSelectReadingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectReadingPopupEndReading,
      @NonNull RadioButton rbSelectReadingPopupStartReading,
      @NonNull RadioGroup rgSelectReadingPopupRadioGroup,
      @NonNull TextView tvSelectReadingPopupCancel, @NonNull TextView tvSelectReadingPopupOk,
      @NonNull TextView tvSelectReadingPopupTitle) {
    this.rootView = rootView;
    this.rbSelectReadingPopupEndReading = rbSelectReadingPopupEndReading;
    this.rbSelectReadingPopupStartReading = rbSelectReadingPopupStartReading;
    this.rgSelectReadingPopupRadioGroup = rgSelectReadingPopupRadioGroup;
    this.tvSelectReadingPopupCancel = tvSelectReadingPopupCancel;
    this.tvSelectReadingPopupOk = tvSelectReadingPopupOk;
    this.tvSelectReadingPopupTitle = tvSelectReadingPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.dialog_fragment_select_reading, parent, false);
    // Needs a non-null parent here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The end-reading button is checked before the start-reading button and the group; if the
    // group and the start button are both missing, the error names the start button.
    missingId: {
      id = R.id.rb_select_reading_popup_end_reading;
      // findChildViewById calls findViewById on each direct child of rootView, so buttons nested
      // inside the radio group are still found.
      RadioButton rbSelectReadingPopupEndReading = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectReadingPopupEndReading == null) {
        break missingId;
      }

      id = R.id.rb_select_reading_popup_start_reading;
      RadioButton rbSelectReadingPopupStartReading = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectReadingPopupStartReading == null) {
        break missingId;
      }

      id = R.id.rg_select_reading_popup_radio_group;
      RadioGroup rgSelectReadingPopupRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectReadingPopupRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_cancel;
      TextView tvSelectReadingPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReadingPopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_ok;
      TextView tvSelectReadingPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReadingPopupOk == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_title;
      TextView tvSelectReadingPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReadingPopupTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout; it
      // runs only after all six lookups succeed.
      return new DialogFragmentSelectReadingBinding((LinearLayout) rootView,
          rbSelectReadingPopupEndReading, rbSelectReadingPopupStartReading,
          rgSelectReadingPopupRadioGroup, tvSelectReadingPopupCancel, tvSelectReadingPopupOk,
          tvSelectReadingPopupTitle);
    }
    // getResourceName resolves the id left by the failed step, and throws
    // Resources.NotFoundException if rootView's resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
