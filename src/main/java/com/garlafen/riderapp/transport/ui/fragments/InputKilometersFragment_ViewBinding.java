/*
 * Connects InputKilometersFragment's fields and handler methods to the views of its inflated
 * layout. The constructor looks up each required view, casts it into the matching field, and
 * attaches a TextWatcher to the reading box. It also attaches debouncing click listeners to the
 * add button, the photo image and the photo placeholder. The views that carry listeners are kept
 * in this object, so unbind can detach exactly those listeners after nulling every fragment field.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import com.garlafen.riderapp.transport.R;

/**
 * Binds the KM reading form into InputKilometersFragment's fields. The reading box forwards text
 * changes to onTextChanged; the photo placeholder, the photo and the add button send their clicks
 * to onPlaceholderClick, onPhotoClick and onAddKMClick.
 */
public class InputKilometersFragment_ViewBinding implements Unbinder {
  private InputKilometersFragment target;

  /**
   * These views are kept so unbind can remove their listeners even after the fragment's own fields
   * have been set to null.
   */
  private View edInputKilometersBoxView;

  private TextWatcher edInputKilometersBoxTextWatcher;

  private View btnInputKilometersView;

  private View imgKilometersPhotosView;

  private View placeholderKilometersPhotoView;

  public InputKilometersFragment_ViewBinding(final InputKilometersFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field and method names when the id is missing, so a layout change
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ed_input_kilometers_box, "field 'edInputKilometersBox' and method 'onTextChanged'");
    target.edInputKilometersBox = Utils.castView(view, R.id.ed_input_kilometers_box, "field 'edInputKilometersBox'", AppCompatEditText.class);
    edInputKilometersBoxView = view;
    // Only onTextChanged is forwarded, and without arguments: the changed text, start and counts
    // are dropped, and the other two callbacks do nothing.
    edInputKilometersBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edInputKilometersBoxTextWatcher);
    target.tvInputKilometersText = Utils.findRequiredViewAsType(source, R.id.tv_input_kilometers_text, "field 'tvInputKilometersText'", TextView.class);
    target.fragmentInputKilometersHeader = Utils.findRequiredViewAsType(source, R.id.fragment_input_kilometers_header, "field 'fragmentInputKilometersHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_input_kilometers, "field 'btnInputKilometers' and method 'onAddKMClick'");
    target.btnInputKilometers = Utils.castView(view, R.id.btn_input_kilometers, "field 'btnInputKilometers'", Button.class);
    btnInputKilometersView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's frame has
    // been handled, so a quick double tap calls onAddKMClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddKMClick();
      }
    });
    target.inputKMChild = Utils.findRequiredViewAsType(source, R.id.ll_input_km_child_layout, "field 'inputKMChild'", LinearLayout.class);
    target.inputKMParent = Utils.findRequiredViewAsType(source, R.id.input_km_parent_layout, "field 'inputKMParent'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgKilometersPhoto = Utils.findRequiredViewAsType(source, R.id.img_kilometers_photo, "field 'imgKilometersPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_kilometers_photos, "field 'imgKilometersPhotos' and method 'onPhotoClick'");
    target.imgKilometersPhotos = Utils.castView(view, R.id.img_kilometers_photos, "field 'imgKilometersPhotos'", ImageView.class);
    imgKilometersPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    target.tilReadingInput = Utils.findRequiredViewAsType(source, R.id.til_reading_input, "field 'tilReadingInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.placeholder_kilometers_photo, "field 'placeholderKilometersPhoto' and method 'onPlaceholderClick'");
    // The placeholder is a plain View field, so no cast is needed.
    target.placeholderKilometersPhoto = view;
    placeholderKilometersPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceholderClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputKilometersFragment target = this.target;
    // A second unbind throws instead of working on a fragment that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edInputKilometersBox = null;
    target.tvInputKilometersText = null;
    target.fragmentInputKilometersHeader = null;
    target.btnInputKilometers = null;
    target.inputKMChild = null;
    target.inputKMParent = null;
    target.toolbar = null;
    target.imgKilometersPhoto = null;
    target.imgKilometersPhotos = null;
    target.tilReadingInput = null;
    target.placeholderKilometersPhoto = null;

    ((TextView) edInputKilometersBoxView).removeTextChangedListener(edInputKilometersBoxTextWatcher);
    edInputKilometersBoxTextWatcher = null;
    edInputKilometersBoxView = null;
    // Clearing the click listeners stops the views from calling into the fragment after it has
    // been unbound.
    btnInputKilometersView.setOnClickListener(null);
    btnInputKilometersView = null;
    imgKilometersPhotosView.setOnClickListener(null);
    imgKilometersPhotosView = null;
    placeholderKilometersPhotoView.setOnClickListener(null);
    placeholderKilometersPhotoView = null;
  }
}
