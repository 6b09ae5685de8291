/*
 * Declares the typed view fields for the consignment-detail layout and the static ways to obtain a
 * binding for it. The views themselves are passed in by a concrete subclass's constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id. bind goes
 * through ViewDataBinding.bind with the same id, using the default component when the caller
 * supplies none.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlafen.riderapp.transport.R;

public abstract class FragmentConsignmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLabel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The remaining
   * arguments are the views the subclass resolved from the layout.
   */
  protected FragmentConsignmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivToolbarBack, FrameLayout progressBar, RelativeLayout rlToolbarHolder,
      Toolbar toolbar, TextView tvToolbarLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolbarBack = ivToolbarBack;
    this.progressBar = progressBar;
    this.rlToolbarHolder = rlToolbarHolder;
    this.toolbar = toolbar;
    this.tvToolbarLabel = tvToolbarLabel;
  }

  @NonNull
  public static FragmentConsignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding class inflateInternal creates, and the type
    // argument casts the result.
    return ViewDataBinding.<FragmentConsignmentDetailBinding>inflateInternal(inflater, R.layout.fragment_consignment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConsignmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form, but with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentConsignmentDetailBinding>inflateInternal(inflater, R.layout.fragment_consignment_detail, null, false, component);
  }

  public static FragmentConsignmentDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsignmentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, because the layout id picks
    // the binding class that is created.
    return (FragmentConsignmentDetailBinding)bind(component, view, R.layout.fragment_consignment_detail);
  }
}
