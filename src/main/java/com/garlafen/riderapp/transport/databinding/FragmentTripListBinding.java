/*
 * Binds the fragment_trip_list layout, whose root is a ConstraintLayout, to typed references.
 * inflate creates the view tree and passes its root to bind. bind finds each required child in
 * declaration order and then constructs the binding. A missing child ends the search and raises a
 * NullPointerException carrying that child's resource name. The toolbar is exposed as a nested
 * ToolbarBinding rather than a plain view.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;

public final class FragmentTripListBinding implements ViewBinding {
  /**
   * Set from the view given to bind and cast to ConstraintLayout; a root of another type throws
   * ClassCastException when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final MaterialButton btnSelectDate;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * Held as a plain View because bind only requires that the id exists, not that the view is any
   * particular widget type.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  private FragmentTripListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull MaterialButton btnSelectDate,
      @NonNull MaterialTextView emptyView, @NonNull RecyclerView list, @NonNull View topDivider,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSelectDate = btnSelectDate;
    this.emptyView = emptyView;
    this.list = list;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned root is this layout's ConstraintLayout rather than
   * parent; when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here and falls through to the throw, with id naming the first missing
    // view; the successful path returns from inside the block.
    missingId: {
      // This id comes from the in.garlafen.riderapp.tms R class, not this module's R. The toolbar is
      // found only if that value matches the id on the included view in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnSelectDate;
      MaterialButton btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only now, so a missing child is reported before a root of the wrong type
      // would be.
      return new FragmentTripListBinding((ConstraintLayout) rootView, binding_appToolbar,
          btnSelectDate, emptyView, list, topDivider, tvHeader);
    }
    // Resolves the id recorded by the failing lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
