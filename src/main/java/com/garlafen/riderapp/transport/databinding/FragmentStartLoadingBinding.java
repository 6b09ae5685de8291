/*
 * Declares the data-binding form of a layout that holds an included toolbar, a button, a
 * FrameLayout, a RecyclerView and two TextViews. A subclass fills these fields through the
 * protected constructor. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads go through ViewDataBinding's own lookup for the same id.
 * The overloads that take no component use DataBindingUtil's default one.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;

public abstract class FragmentStartLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnStartLoadingUnloading;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvCurrentTripNumber;

  @NonNull
  public final TextView tvScannedHusNumber;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected FragmentStartLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding appToolbar, Button btnStartLoadingUnloading, FrameLayout progressBar,
      RecyclerView rvOrders, TextView tvCurrentTripNumber, TextView tvScannedHusNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnStartLoadingUnloading = btnStartLoadingUnloading;
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.tvCurrentTripNumber = tvCurrentTripNumber;
    this.tvScannedHusNumber = tvScannedHusNumber;
  }

  @NonNull
  public static FragmentStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, then delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the inflated view, and
    // the result is returned as this type.
    return ViewDataBinding.<FragmentStartLoadingBinding>inflateInternal(inflater, R.layout.fragment_start_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the inflated root is returned without layout parameters from
    // any parent.
    return ViewDataBinding.<FragmentStartLoadingBinding>inflateInternal(inflater, R.layout.fragment_start_loading, null, false, component);
  }

  public static FragmentStartLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind for this layout id, with the component passed through.
    // The result is cast to this type.
    return (FragmentStartLoadingBinding)bind(component, view, R.layout.fragment_start_loading);
  }
}
