/*
 * Connects the complete-loading screen's views to a data binding. A static table maps view ids to
 * slots of a 20-entry array, and the constructor fills that array through mapBindings. It then
 * hands the typed views, plus a toolbar binding wrapped around the included layout, to the
 * superclass. No variables are stored, so the rebind cycle only tracks one dirty bit:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.garlafen.riderapp.tms.R;

public class FragmentCompleteLoadingBindingImpl extends FragmentCompleteLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot positions in the array built by mapBindings. Slots 0 and 1 are missing
        // here because the root and parentLayout are located through their layout tags, not
        // through ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.completeLoadUnloadToolbar, 2);
        sViewsWithIds.put(R.id.llBarcodePlaceholder, 3);
        sViewsWithIds.put(R.id.flFirebaseCameraView, 4);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.tvFirebaseScanClickAnywhere, 5);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.flCameraView, 6);
        sViewsWithIds.put(R.id.barcodeScanner, 7);
        sViewsWithIds.put(R.id.flZxingCameraView, 8);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.tvZxingScanClickAnywhere, 9);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.flBarcodeView, 10);
        sViewsWithIds.put(R.id.zxingCameraView, 11);
        sViewsWithIds.put(com.garlafen.riderapp.transport.R.id.ll_cnote_parent, 12);
        sViewsWithIds.put(R.id.etHuNumber, 13);
        sViewsWithIds.put(R.id.ivScan, 14);
        sViewsWithIds.put(R.id.btAddHU, 15);
        sViewsWithIds.put(R.id.tvScannedHuCount, 16);
        sViewsWithIds.put(R.id.rvCompleteLoadingUnloading, 17);
        sViewsWithIds.put(R.id.btnCompleteLoadingUnloading, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCompleteLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length and must exceed the highest slot used, 19. Any slot whose view is
        // not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentCompleteLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order, since several share a type. The 0
        // is the local field count, because no observable fields are tracked. Slot 2 holds the
        // included toolbar's root, so it is wrapped in ToolbarBinding only when present; otherwise
        // null is passed.
        super(bindingComponent, root, 0
            , (com.otaliastudios.cameraview.CameraView) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[18]
            , bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.EditText) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, and the next line does the same
        // for parentLayout.
        this.mboundView0.setTag(null);
        this.parentLayout.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view can find it.
        setRootTag(root);
        // Schedules the first pass; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the flags in hasPendingBindings and executeBindings. A plain 64-bit
        // long write is not guaranteed atomic in Java.
        synchronized(this) {
                // 0x1L is the only bit this binding uses, and it replaces the all-ones start
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the start value and 0x1 report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled: the value is dropped and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so a field change never marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since nothing is evaluated. hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
