/*
 * Binds the empty-list holder's title text view from its item view and nulls that field on unbind.
 * The lookup fails if the view is missing or is not a TextView.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CompletedPickupConsignmentListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target;

    public CompletedPickupConsignmentListItemAdapter$EmptyViewHolder_ViewBinding(CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target, View source) {
        this.target = target;

        target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target = this.target;
        // Clearing target first makes any later unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvEmptyRecyclerViewTitle = null;
    }
}
