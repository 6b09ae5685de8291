/*
 * Wraps an inflated view tree whose root is a LinearLayout containing an included toolbar, a save
 * button, two RelativeLayouts and a RecyclerView. The inflate overloads create the tree and call
 * bind. bind finds each child by id, wraps the toolbar in its own binding and reuses the root as
 * one of the fields. It throws a NullPointerException naming the first id it cannot find.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentSelectMultipleImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built by ToolbarBinding.bind from the view found under the app_toolbar id.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSaveImages;

  @NonNull
  public final LinearLayout fragmentSignatureParentLayout;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final RelativeLayout rlSignatureRelative;

  @NonNull
  public final RecyclerView rvSelectedImages;

  private FragmentSelectMultipleImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnSaveImages,
      @NonNull LinearLayout fragmentSignatureParentLayout, @NonNull RelativeLayout rlSignature,
      @NonNull RelativeLayout rlSignatureRelative, @NonNull RecyclerView rvSelectedImages) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSaveImages = btnSaveImages;
    this.fragmentSignatureParentLayout = fragmentSignatureParentLayout;
    this.rlSignature = rlSignature;
    this.rlSignatureRelative = rlSignatureRelative;
    this.rvSelectedImages = rvSelectedImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMultipleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached separately so the inflater
    // returns it rather than the parent, and a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_select_multiple_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMultipleImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the code after this block, with id still holding the id that
    // was not found.
    missingId: {
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_Save_images;
      Button btnSaveImages = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImages == null) {
        break missingId;
      }

      // Filled by casting the root, not by a lookup. Because this comes before the remaining
      // lookups, a root that is not a LinearLayout fails with ClassCastException before any later
      // missing child could be reported.
      LinearLayout fragmentSignatureParentLayout = (LinearLayout) rootView;

      id = R.id.rl_signature;
      RelativeLayout rlSignature = ViewBindings.findChildViewById(rootView, id);
      if (rlSignature == null) {
        break missingId;
      }

      id = R.id.rl_signature_relative;
      RelativeLayout rlSignatureRelative = ViewBindings.findChildViewById(rootView, id);
      if (rlSignatureRelative == null) {
        break missingId;
      }

      id = R.id.rv_selected_images;
      RecyclerView rvSelectedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImages == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as
      // fragmentSignatureParentLayout.
      return new FragmentSelectMultipleImagesBinding((LinearLayout) rootView, binding_appToolbar,
          btnSaveImages, fragmentSignatureParentLayout, rlSignature, rlSignatureRelative,
          rvSelectedImages);
    }
    // For example, if rl_signature is missing, the toolbar and button lookups pass and id stays at
    // R.id.rl_signature, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
