/*
 * Binds the sort_popup layout to typed public fields: a LinearLayout root with cancel and sort
 * buttons, a RadioGroup, and three radio buttons for default, self-sort and service-type ordering.
 * inflate builds the layout and calls bind. bind searches for six children by id, takes the root
 * itself as the container field, and throws on the first missing child. The binding only holds
 * references; reading which radio button is checked is left to the caller through rgSortPopup or
 * the buttons.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class SortPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSortPopupCancel;

  @NonNull
  public final Button btSortPopupSort;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llSortPopupContainer;

  @NonNull
  public final RadioButton rbSortPopupDefault;

  @NonNull
  public final RadioButton rbSortPopupSelfSort;

  @NonNull
  public final RadioButton rbSortPopupServiceType;

  @NonNull
  public final RadioGroup rgSortPopup;

  private SortPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btSortPopupCancel,
      @NonNull Button btSortPopupSort, @NonNull LinearLayout llSortPopupContainer,
      @NonNull RadioButton rbSortPopupDefault, @NonNull RadioButton rbSortPopupSelfSort,
      @NonNull RadioButton rbSortPopupServiceType, @NonNull RadioGroup rgSortPopup) {
    this.rootView = rootView;
    this.btSortPopupCancel = btSortPopupCancel;
    this.btSortPopupSort = btSortPopupSort;
    this.llSortPopupContainer = llSortPopupContainer;
    this.rbSortPopupDefault = rbSortPopupDefault;
    this.rbSortPopupSelfSort = rbSortPopupSelfSort;
    this.rbSortPopupServiceType = rbSortPopupServiceType;
    this.rgSortPopup = rgSortPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the popup layout unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so addView below is the only place attachment happens;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bt_sort_popup_cancel;
      Button btSortPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (btSortPopupCancel == null) {
        break missingId;
      }

      id = R.id.bt_sort_popup_sort;
      Button btSortPopupSort = ViewBindings.findChildViewById(rootView, id);
      if (btSortPopupSort == null) {
        break missingId;
      }

      // This is not a lookup, so id is left at bt_sort_popup_sort. The step cannot trigger a
      // break, and id is reassigned before the next search, so error messages still name the right
      // child. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llSortPopupContainer = (LinearLayout) rootView;

      id = R.id.rb_sort_popup_default;
      RadioButton rbSortPopupDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopupDefault == null) {
        break missingId;
      }

      id = R.id.rb_sort_popup_self_sort;
      RadioButton rbSortPopupSelfSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopupSelfSort == null) {
        break missingId;
      }

      id = R.id.rb_sort_popup_service_type;
      RadioButton rbSortPopupServiceType = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopupServiceType == null) {
        break missingId;
      }

      id = R.id.rg_sort_popup;
      RadioGroup rgSortPopup = ViewBindings.findChildViewById(rootView, id);
      if (rgSortPopup == null) {
        break missingId;
      }

      return new SortPopupBinding((LinearLayout) rootView, btSortPopupCancel, btSortPopupSort,
          llSortPopupContainer, rbSortPopupDefault, rbSortPopupSelfSort, rbSortPopupServiceType,
          rgSortPopup);
    }
    // For example, if only rg_sort_popup is absent, all five earlier checks pass, id ends as
    // rg_sort_popup, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
