/*
 * Holds typed references to the views of the stop_list_item layout, whose root is a
 * MaterialCardView, so callers reach each child through a field instead of looking it up again.
 * Either inflate overload creates the layout and passes its root to bind, and bind can also wrap a
 * view that was inflated elsewhere. bind finds every required child by id and builds the binding
 * through the private constructor only when all of them are present. Otherwise it throws, naming
 * the first absent id. Every field is final and set once, so a binding never changes after bind
 * returns.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.riderapp.transport.R;

public final class StopListItemBinding implements ViewBinding {
  /**
   * Kept with its card type so that getRoot can return a MaterialCardView and callers can use card
   * methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderValue;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before passing it here.
   */
  private StopListItemBinding(@NonNull MaterialCardView rootView, @NonNull View bottomDivider,
      @NonNull ImageView imgCall, @NonNull ImageView imgNavigate, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llNavCall, @NonNull LinearLayout llNavigate, @NonNull View topDivider,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvAddressValue, @NonNull TextView tvCall,
      @NonNull TextView tvHeader, @NonNull TextView tvNavigate, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvOrderValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imgCall = imgCall;
    this.imgNavigate = imgNavigate;
    this.llCall = llCall;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.topDivider = topDivider;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressValue = tvAddressValue;
    this.tvCall = tvCall;
    this.tvHeader = tvHeader;
    this.tvNavigate = tvNavigate;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderValue = tvOrderValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout_ attributes on the layout's root are
   * not turned into layout params.
   */
  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent without
    // adding the view to it. This leaves attaching to the explicit addView below, and bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.stop_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy has the required ids, whether it came from inflate or from
   * another source, and returns a binding over those views.
   */
  @NonNull
  public static StopListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block to the error code after it. The return
    // inside is reached only if all fourteen lookups find their view.
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that failed.
      // The order of lookups decides which name is reported when several views are absent: with
      // both img_call and tv_header missing, the break happens at img_call, so only that id is
      // named.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      LinearLayout llNavCall = ViewBindings.findChildViewById(rootView, id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAddressValue;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a MaterialCardView
      // therefore fails here with a ClassCastException instead of the missing-view message.
      return new StopListItemBinding((MaterialCardView) rootView, bottomDivider, imgCall,
          imgNavigate, llCall, llNavCall, llNavigate, topDivider, tvAddressTitle, tvAddressValue,
          tvCall, tvHeader, tvNavigate, tvOrderTitle, tvOrderValue);
    }
    // getResourceName turns the int id into its qualified name of the form package:type/entry, so
    // the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists yet when this throws, so the caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
