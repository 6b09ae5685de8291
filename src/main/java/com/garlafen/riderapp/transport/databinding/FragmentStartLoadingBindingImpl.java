/*
 * Concrete binding for the start-loading layout. It maps the views tagged or id'd in the tree into
 * an eight-slot array and passes those slots to the parent constructor. It clears the binding tags
 * and schedules a first rebind. No variables or observed fields are tracked, so a rebind does
 * nothing except clear a single dirty flag.
 */
package com.garlafen.riderapp.transport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.garlafen.riderapp.tms.R;

public class FragmentStartLoadingBindingImpl extends FragmentStartLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each child view id to its slot in the bindings array. Slots 0 and 1 are not listed
    // here; the constructor uses them for the two outer layouts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_toolbar, 2);
    sViewsWithIds.put(R.id.tvCurrentTripNumber, 3);
    sViewsWithIds.put(R.id.tvScannedHusNumber, 4);
    sViewsWithIds.put(R.id.rv_orders, 5);
    sViewsWithIds.put(R.id.btnStartLoadingUnloading, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentStartLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover indices 0 through 7, the highest index used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentStartLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is null-checked before ToolbarBinding.bind, so appToolbar is null if that view was
    // not found, despite the parent's annotation. The local field count of 0 matches onFieldChange
    // observing nothing.
    super(bindingComponent, root, 0
        , bindings[2] != null ? com.garlafen.riderapp.transport.databinding.ToolbarBinding.bind((View) bindings[2]) : null
        , (android.widget.Button) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag used to find this view while mapping, so it does not stay on the live view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier value, including the all-ones initial value, with a single bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending exactly while any dirty bit is set. executeBindings clears all of them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from variables, so running the bindings only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
