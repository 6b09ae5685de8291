/*
 * Binds the feedback screen's views: a submit button, a MaterialRatingBar, a feedback
 * RecyclerView, an included toolbar and several TextViews for reference number, names, date and
 * review text. inflate builds the layout and hands its root to bind. bind resolves ids from two R
 * classes, checks each view in order, and reuses the RelativeLayout root as rlMainView. A missing
 * view ends in a NullPointerException naming the first id not found.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialRatingBar customerRating;

  /**
   * The same object as rootView, since bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rlMainView;

  @NonNull
  public final RecyclerView rvFeedback;

  /**
   * Holds what ToolbarBinding.bind returned for the toolbar_holder view.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRiderName;

  @NonNull
  public final TextView tvTextReview;

  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull MaterialRatingBar customerRating, @NonNull RelativeLayout rlMainView,
      @NonNull RecyclerView rvFeedback, @NonNull ToolbarBinding toolbarHolder,
      @NonNull TextView tvConsignmentReferenceNumber, @NonNull TextView tvCustomerName,
      @NonNull TextView tvDate, @NonNull TextView tvRiderName, @NonNull TextView tvTextReview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.customerRating = customerRating;
    this.rlMainView = rlMainView;
    this.rvFeedback = rvFeedback;
    this.toolbarHolder = toolbarHolder;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvRiderName = tvRiderName;
    this.tvTextReview = tvTextReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attachToParent adds it afterwards, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, so the error can name it.
    int id;
    missingId: {
      // btnSubmit's id comes from this package's R, unlike most of the ids that follow.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Most ids here come from in.garlafen.riderapp.tms.R, mixed with this package's R. Renaming an
      // id in either resource set breaks its lookup.
      id = in.garlafen.riderapp.tms.R.id.customerRating;
      MaterialRatingBar customerRating = ViewBindings.findChildViewById(rootView, id);
      if (customerRating == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once btnSubmit and customerRating have been found.
      RelativeLayout rlMainView = (RelativeLayout) rootView;

      id = in.garlafen.riderapp.tms.R.id.rvFeedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      // toolbar_holder also comes from this package's R. After the null check, the view is wrapped
      // by ToolbarBinding.bind.
      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = in.garlafen.riderapp.tms.R.id.tvConsignmentReferenceNumber;
      TextView tvConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvRiderName;
      TextView tvRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvTextReview;
      TextView tvTextReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTextReview == null) {
        break missingId;
      }

      // Built only when all nine lookups pass; the root is cast again, which matches the earlier
      // cast.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, btnSubmit, customerRating,
          rlMainView, rvFeedback, binding_toolbarHolder, tvConsignmentReferenceNumber,
          tvCustomerName, tvDate, tvRiderName, tvTextReview);
    }
    // Example: if tvDate is absent, id holds in.garlafen.riderapp.tms.R.id.tvDate, so
    // getResourceName returns that resource's name and the message reports it. tvRiderName and
    // tvTextReview are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
