/*
 * Concrete binding for the consignment-detail layout. A static table maps view ids to slots of an
 * 8-entry array, and mapBindings fills that array from the root. The constructor passes five views
 * to the superclass, keeps the root and an inner LinearLayout, and wraps the included content
 * layout in its own binding when it is present. No variables are stored, so the rebind cycle only
 * sets, reports and clears a single dirty bit.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.garlafen.riderapp.tms.R;

public class FragmentConsignmentDetailBindingImpl extends FragmentConsignmentDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 (root, inner LinearLayout, included content) are not listed here and are
        // located through layout tags. Slots 3 to 7 come from these ids, and one of them comes
        // from the other R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.rl_toolbar_holder, 4);
        sViewsWithIds.put(R.id.iv_toolbar_back, 5);
        sViewsWithIds.put(R.id.tv_toolbar_label, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final ContentConsignmentDetailFragmentBinding mboundView11;

    public FragmentConsignmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, which covers indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentConsignmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to find this view, as is done for the root just
        // above.
        this.mboundView1.setTag(null);
        // Slot 2 is the included content layout's root. It is wrapped only when found; otherwise
        // the field stays null.
        this.mboundView11 = bindings[2] != null ? ContentConsignmentDetailFragmentBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used, and the lock pairs with the readers and the clear
                // below.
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
        // Ignores the id and value and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
