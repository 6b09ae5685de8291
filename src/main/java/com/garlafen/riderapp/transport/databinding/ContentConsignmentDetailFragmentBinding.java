/*
 * Holds typed references to the views of the content_consignment_detail_fragment layout, so
 * callers can reach them without their own lookups. Both inflate overloads end in bind. bind looks
 * up seven child views by id, casts the root to ConstraintLayout and passes all of them to the
 * private constructor. The fields are final, so a binding keeps pointing at the views found when
 * it was made. A missing id stops binding with a NullPointerException naming that id, instead of
 * returning a partly filled object.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ContentConsignmentDetailFragmentBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns, and bind casts the passed view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the btn_deliver id of the tms R class, not under this package's R.
   */
  @NonNull
  public final Button btnDeliver;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtConsignment;

  @NonNull
  public final TextView txtPhone;

  private ContentConsignmentDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeliver, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull TextView txtAddress,
      @NonNull TextView txtConsignment, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.btnDeliver = btnDeliver;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.txtAddress = txtAddress;
    this.txtConsignment = txtConsignment;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConsignmentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConsignmentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters for the
    // root. Attaching happens by hand below, so bind still receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.content_consignment_detail_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConsignmentDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Four ids come from in.garlafen.riderapp.tms.R and three from this package's R. The lookup
      // uses only the integer, so each one must match an id in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.btn_deliver;
      // Lookups run in field order, and the first one that returns null decides which id is
      // reported.
      Button btnDeliver = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliver == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.txt_consignment;
      TextView txtConsignment = ViewBindings.findChildViewById(rootView, id);
      if (txtConsignment == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing view is reported before a
      // wrong root type would be, and the wrong type fails here with ClassCastException.
      return new ContentConsignmentDetailFragmentBinding((ConstraintLayout) rootView, btnDeliver,
          imageView, imageView3, imageView4, txtAddress, txtConsignment, txtPhone);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // txt_address is absent, id was last set to that value and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
