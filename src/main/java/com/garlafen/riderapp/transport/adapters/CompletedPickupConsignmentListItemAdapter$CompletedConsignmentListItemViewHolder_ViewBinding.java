/*
 * Fills the two text-view fields of the completed-consignment row holder from its item view, and
 * clears them on unbind. Each lookup fails if the view is missing or is not a TextView, and the
 * message names the field. The reference-number id comes from the imported R, and the service-type
 * id comes from the transport package's R.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class CompletedPickupConsignmentListItemAdapter$CompletedConsignmentListItemViewHolder_ViewBinding implements Unbinder {
    private CompletedPickupConsignmentListItemAdapter.CompletedConsignmentListItemViewHolder target;

    public CompletedPickupConsignmentListItemAdapter$CompletedConsignmentListItemViewHolder_ViewBinding(CompletedPickupConsignmentListItemAdapter.CompletedConsignmentListItemViewHolder target, View source) {
        this.target = target;

        target.tvConsignmentReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_reference_number, "field 'tvConsignmentReferenceNumber'", TextView.class);
        target.tvConsigmentServiceType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_consignment_service_type, "field 'tvConsigmentServiceType'", TextView.class);

    }

    @Override
    public void unbind() {
        CompletedPickupConsignmentListItemAdapter.CompletedConsignmentListItemViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvConsignmentReferenceNumber = null;
        target.tvConsigmentServiceType = null;
    }
}
