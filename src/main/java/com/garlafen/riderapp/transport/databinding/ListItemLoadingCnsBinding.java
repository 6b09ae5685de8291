/*
 * Binds a loading-list card whose CardView root holds six text views. inflate creates the layout
 * and calls bind, which finds the text views by id in field order and throws a
 * NullPointerException naming the first one absent. One field, rlAppVersionParent, is not looked
 * up at all: it is the root card itself. Ids come from two R classes, the transport one and the
 * one in package in.garlafen.riderapp.tms, so both must resolve to ids present in the inflated
 * layout.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ListItemLoadingCnsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClickImage;

  @NonNull
  public final TextView btnViewImage;

  /**
   * Holds the same object as rootView, so changes made through it also apply to what getRoot
   * returns.
   */
  @NonNull
  public final CardView rlAppVersionParent;

  @NonNull
  public final TextView tvAdhocView;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvScannedStatus;

  private ListItemLoadingCnsBinding(@NonNull CardView rootView, @NonNull TextView btnClickImage,
      @NonNull TextView btnViewImage, @NonNull CardView rlAppVersionParent,
      @NonNull TextView tvAdhocView, @NonNull TextView tvCustomerName,
      @NonNull TextView tvReferenceNumber, @NonNull TextView tvScannedStatus) {
    this.rootView = rootView;
    this.btnClickImage = btnClickImage;
    this.btnViewImage = btnViewImage;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvAdhocView = tvAdhocView;
    this.tvCustomerName = tvCustomerName;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvScannedStatus = tvScannedStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLoadingCnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLoadingCnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the card is attached by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_loading_cns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoadingCnsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup. If tvCustomerName is missing, both buttons and
    // tvAdhocView are found, id is set to its tms id, and the exception names that resource.
    missingId: {
      id = R.id.btnClickImage;
      TextView btnClickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnClickImage == null) {
        break missingId;
      }

      id = R.id.btnViewImage;
      TextView btnViewImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewImage == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is not changed; a root that is not a CardView
      // throws ClassCastException at this point, before the remaining four lookups run.
      CardView rlAppVersionParent = (CardView) rootView;

      // This id and the next come from the tms R class; the other four come from the transport R
      // imported above.
      id = in.garlafen.riderapp.tms.R.id.tvAdhocView;
      TextView tvAdhocView = ViewBindings.findChildViewById(rootView, id);
      if (tvAdhocView == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvReferenceNumber;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvScannedStatus;
      TextView tvScannedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedStatus == null) {
        break missingId;
      }

      // Both rootView and rlAppVersionParent get the same card here.
      return new ListItemLoadingCnsBinding((CardView) rootView, btnClickImage, btnViewImage,
          rlAppVersionParent, tvAdhocView, tvCustomerName, tvReferenceNumber, tvScannedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
