/*
 * Declares the data-binding type for the load/unload layout. The layout has a DrawerLayout with a
 * navigation view and drawer list, a toolbar and drawer header held as nested bindings, three
 * option rows each made of a RelativeLayout, an icon and a label, an extra hubops icon, and a
 * FrameLayout named progressBar. The static inflate and bind methods go through ViewDataBinding,
 * which picks the implementation registered for R.layout.fragment_load_unload. The class itself
 * only stores the views handed to its constructor.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.riderapp.transport.R;

public abstract class FragmentLoadUnloadBinding extends ViewDataBinding {
  @NonNull
  public final DrawerHeaderBinding drawerHeader;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivHandDelivery;

  @NonNull
  public final ImageView ivHubops;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivUnloading;

  @NonNull
  public final ToolbarBinding loadUnloadToolbar;

  @NonNull
  public final ListView lvMainLandingDrawer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RelativeLayout rlHandDelivery;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlUnloading;

  @NonNull
  public final TextView tvHandDelivery;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvUnloading;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks. The
   * view arguments arrive in this fixed order and are stored as given.
   */
  protected FragmentLoadUnloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerHeaderBinding drawerHeader, DrawerLayout drawerLayout, ImageView ivHandDelivery,
      ImageView ivHubops, ImageView ivLoading, ImageView ivUnloading,
      ToolbarBinding loadUnloadToolbar, ListView lvMainLandingDrawer, NavigationView navView,
      FrameLayout progressBar, RelativeLayout rlHandDelivery, RelativeLayout rlLoading,
      RelativeLayout rlUnloading, TextView tvHandDelivery, TextView tvLoading, TextView tvUnloading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerHeader = drawerHeader;
    this.drawerLayout = drawerLayout;
    this.ivHandDelivery = ivHandDelivery;
    this.ivHubops = ivHubops;
    this.ivLoading = ivLoading;
    this.ivUnloading = ivUnloading;
    this.loadUnloadToolbar = loadUnloadToolbar;
    this.lvMainLandingDrawer = lvMainLandingDrawer;
    this.navView = navView;
    this.progressBar = progressBar;
    this.rlHandDelivery = rlHandDelivery;
    this.rlLoading = rlLoading;
    this.rlUnloading = rlUnloading;
    this.tvHandDelivery = tvHandDelivery;
    this.tvLoading = tvLoading;
    this.tvUnloading = tvUnloading;
  }

  @NonNull
  public static FragmentLoadUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), so every inflate
    // and bind call ends in a component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_load_unload, attaches it to root only if
    // attachToRoot is set, and returns the binding for it.
    return ViewDataBinding.<FragmentLoadUnloadBinding>inflateInternal(inflater, R.layout.fragment_load_unload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadUnloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree is never attached; callers must add getRoot() to a parent
    // themselves.
    return ViewDataBinding.<FragmentLoadUnloadBinding>inflateInternal(inflater, R.layout.fragment_load_unload, null, false, component);
  }

  public static FragmentLoadUnloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadUnloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes this layout id resolves to a FragmentLoadUnloadBinding implementation.
    return (FragmentLoadUnloadBinding)bind(component, view, R.layout.fragment_load_unload);
  }
}
