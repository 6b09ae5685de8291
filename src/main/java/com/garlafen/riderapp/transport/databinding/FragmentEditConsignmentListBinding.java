/*
 * Binds the edit-consignment list screen: a submit-style button, a header row with a divider and
 * count text, a RecyclerView, and an included toolbar under a RelativeLayout root. inflate builds
 * the layout and passes its root to bind. bind checks each view in order and builds the instance
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentEditConsignmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEditConsignmentScreen;

  @NonNull
  public final LinearLayout inEditConsignmentHeader;

  /**
   * The same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlEditConsignmentsParentLayout;

  @NonNull
  public final RecyclerView rvEditConsignmentScreen;

  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvConsignmentHeaderUpperCount;

  @NonNull
  public final View vEditConsignmentHeaderDivider;

  private FragmentEditConsignmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEditConsignmentScreen,
      @NonNull LinearLayout inEditConsignmentHeader,
      @NonNull RelativeLayout rlEditConsignmentsParentLayout,
      @NonNull RecyclerView rvEditConsignmentScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvConsignmentHeaderUpperCount,
      @NonNull View vEditConsignmentHeaderDivider) {
    this.rootView = rootView;
    this.btnEditConsignmentScreen = btnEditConsignmentScreen;
    this.inEditConsignmentHeader = inEditConsignmentHeader;
    this.rlEditConsignmentsParentLayout = rlEditConsignmentsParentLayout;
    this.rvEditConsignmentScreen = rvEditConsignmentScreen;
    this.toolbar1 = toolbar1;
    this.tvConsignmentHeaderUpperCount = tvConsignmentHeaderUpperCount;
    this.vEditConsignmentHeaderDivider = vEditConsignmentHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is a separate addView that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditConsignmentListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, so the error can name it.
    int id;
    missingId: {
      // With no outer toolbar check here, each lookup, starting with this one, exits the block
      // through its own break.
      id = R.id.btn_edit_consignment_screen;
      Button btnEditConsignmentScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnEditConsignmentScreen == null) {
        break missingId;
      }

      id = R.id.in_edit_consignment_header;
      LinearLayout inEditConsignmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (inEditConsignmentHeader == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for. The cast runs before the remaining
      // lookups, so a root that is not a RelativeLayout throws ClassCastException even if later
      // views are also missing.
      RelativeLayout rlEditConsignmentsParentLayout = (RelativeLayout) rootView;

      id = R.id.rv_edit_consignment_screen;
      RecyclerView rvEditConsignmentScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvEditConsignmentScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind always receives a found view. The
      // toolbar1 field stores the binding it returns.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_consignment_header_upper_count;
      TextView tvConsignmentHeaderUpperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentHeaderUpperCount == null) {
        break missingId;
      }

      id = R.id.v_edit_consignment_header_divider;
      View vEditConsignmentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEditConsignmentHeaderDivider == null) {
        break missingId;
      }

      // The cast here repeats the one done earlier, so it cannot fail once control gets this far.
      return new FragmentEditConsignmentListBinding((RelativeLayout) rootView,
          btnEditConsignmentScreen, inEditConsignmentHeader, rlEditConsignmentsParentLayout,
          rvEditConsignmentScreen, binding_toolbar1, tvConsignmentHeaderUpperCount,
          vEditConsignmentHeaderDivider);
    }
    // Example: a layout lacking v_edit_consignment_header_divider passes every earlier check and
    // reports that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
