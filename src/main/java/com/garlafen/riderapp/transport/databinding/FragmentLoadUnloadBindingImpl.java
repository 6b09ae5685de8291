/*
 * Concrete binding for the load/unload layout; it has no variables or expressions. A static table
 * maps view ids to slots in a 19-entry array that mapBindings fills from the root. The constructor
 * turns those slots into the parent's typed fields, wraps the toolbar and drawer-header slots in
 * their own bindings, and keeps slots 0 to 2, which have no id entry, as private fields. The
 * dirty-flag methods then only track whether a rebind is pending, since executeBindings has
 * nothing to apply.
 */
package com.garlafen.riderapp.transport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.garlafen.riderapp.tms.R;

public class FragmentLoadUnloadBindingImpl extends FragmentLoadUnloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 3 because slots 0 to 2 are not in this table; mapBindings fills
        // those slots from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadUnloadToolbar, 3);
        sViewsWithIds.put(R.id.drawerHeader, 4);
        sViewsWithIds.put(R.id.drawerLayout, 5);
        // Ids come from both in.garlafen.riderapp.tms.R and the transport R. Each must match the id
        // used in the layout, or that slot stays null.
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.iv_hubops, 6);
        sViewsWithIds.put(R.id.rlUnloading, 7);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.iv_unloading, 8);
        sViewsWithIds.put(R.id.tvUnloading, 9);
        sViewsWithIds.put(R.id.rlLoading, 10);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.iv_loading, 11);
        sViewsWithIds.put(R.id.tvLoading, 12);
        sViewsWithIds.put(R.id.rl_hand_delivery, 13);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.iv_hand_delivery, 14);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.tvHandDelivery, 15);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.navView, 16);
        sViewsWithIds.put(R.id.lvMainLandingDrawer, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FragmentLoadUnloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, covering slots 0 to 18; 18 is the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLoadUnloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example,
        // slot 14 becomes ivHandDelivery and slot 6 becomes ivHubops. Slots 3 and 4 become nested
        // bindings only when found; otherwise null is passed.
        super(bindingComponent, root, 0
            , bindings[4] != null ? com.garlafen.riderapp.transport.databinding.DrawerHeaderBinding.bind((View) bindings[4]) : null
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , bindings[3] != null ? com.garlafen.riderapp.transport.databinding.ToolbarBinding.bind((View) bindings[3]) : null
            , (android.widget.ListView) bindings[17]
            , (com.google.android.material.navigation.NavigationView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once each of slots 0 to 2 is captured, its tag is cleared so it no longer carries a
        // binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag ties the root view to this binding object, and invalidateAll then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the starting all-ones value with bit 0 alone; any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No observable fields are tracked, since the local field count is 0, so no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data here, so clearing the flags is the whole pass; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
