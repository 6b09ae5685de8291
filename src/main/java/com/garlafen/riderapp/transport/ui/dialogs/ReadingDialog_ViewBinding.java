/*
 * Binds ReadingDialog's fields to the reading input, two text actions, the camera image, the input
 * layout and the kilometre-photo views, and wires its handlers. Each text change in the reading
 * field calls onTextsChanged, and debounced clicks go to onCancelClick, onAddClick and
 * onCameraClick. The views with listeners and the text watcher instance are kept so unbind can
 * detach exactly what was attached. Unbind clears all eight fields on the target and may run only
 * once.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public class ReadingDialog_ViewBinding implements Unbinder {
  private ReadingDialog target;

  private View etReadingView;

  /**
   * Kept so unbind can remove this same watcher, since removeTextChangedListener matches by
   * instance.
   */
  private TextWatcher etReadingTextWatcher;

  private View tvOkayClickView;

  private View tvCancelClickView;

  private View placeholderKilometersPhotoClickView;

  public ReadingDialog_ViewBinding(final ReadingDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.et_reading, "field 'etReading' and method 'onTextsChanged'");
    target.etReading = Utils.castView(view, R.id.et_reading, "field 'etReading'", EditText.class);
    etReadingView = view;
    // Only onTextChanged forwards to the dialog, so the handler runs on every edit, including
    // programmatic setText calls.
    etReadingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etReadingTextWatcher);
    // Handlers are bound per view: tv_okay runs onCancelClick and tv_cancel below runs onAddClick.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_okay, "field 'tvOkay' and method 'onCancelClick'");
    target.tvOkay = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_cancel, "field 'tvCancel' and method 'onAddClick'");
    target.tvCancel = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tilReadingInput = Utils.findRequiredViewAsType(source, R.id.til_reading_input, "field 'tilReadingInput'", TextInputLayout.class);
    target.imgKilometersPhotos = Utils.findRequiredViewAsType(source, R.id.img_kilometers_photos, "field 'imgKilometersPhotos'", ImageView.class);
    target.placeholderKilometersPhotos = Utils.findRequiredViewAsType(source, R.id.placeholder_kilometers_photos, "field 'placeholderKilometersPhotos'", LinearLayout.class);
    // This view is stored as a plain View, both on the target and here, so unbind can clear its
    // click listener.
    view = Utils.findRequiredView(source, R.id.placeholder_kilometers_photo, "field 'placeholderKilometersPhoto' and method 'onCameraClick'");
    target.placeholderKilometersPhoto = view;
    placeholderKilometersPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReadingDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReading = null;
    target.tvOkay = null;
    target.tvCancel = null;
    target.ivCamera = null;
    target.tilReadingInput = null;
    target.imgKilometersPhotos = null;
    target.placeholderKilometersPhotos = null;
    target.placeholderKilometersPhoto = null;

    ((TextView) etReadingView).removeTextChangedListener(etReadingTextWatcher);
    etReadingTextWatcher = null;
    etReadingView = null;

    tvOkayClickView.setOnClickListener(null);
    tvOkayClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    placeholderKilometersPhotoClickView.setOnClickListener(null);
    placeholderKilometersPhotoClickView = null;
  }
}
