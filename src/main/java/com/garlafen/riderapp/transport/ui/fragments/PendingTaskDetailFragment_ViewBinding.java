/*
 * Binds the views of an inflated task-detail layout into fields of PendingTaskDetailFragment, and
 * routes clicks on three footer text views to the fragment's onClick. The constructor finds each
 * id under the source root view and assigns it straight to the matching fragment field. It also
 * keeps its own references to the three clickable footer views. Those references, plus the target,
 * are the state that unbind() later clears. Construct it once after the layout exists and call
 * unbind() once when the views go away; a second unbind() throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

/**
 * Implements ButterKnife's Unbinder: it holds the fragment from construction until unbind(), so
 * the fragment's view fields are set only during that span.
 */
public class PendingTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind(); unbind() treats null as "already cleared" and
     * refuses to run again.
     */
    private PendingTaskDetailFragment target;
    /**
     * The clickable footer views are held here as well as in the fragment's fields, so unbind()
     * can still reach them to detach listeners after the fragment's fields are nulled.
     */
    private View tvFooterDeliveredView;
    private View tvFooterUndeliveredView;
    private View tvFooterUndeliveredRetainedView;

    /**
     * Every lookup is required, so the first id missing from source, or of the wrong class, ends
     * the constructor with an exception. Fields earlier in the sequence are then already assigned,
     * and any footer listeners set before that point stay attached.
     */
    public PendingTaskDetailFragment_ViewBinding(final PendingTaskDetailFragment target, View source) {
        this.target = target;

        // The quoted description is used only in the error message when the view is missing or has
        // the wrong type; it does not affect the lookup itself.
        target.llCodParent = Utils.findRequiredViewAsType(source,
                R.id.ll_cod_parent, "field 'llCodParent'", LinearLayout.class);
        target.llAttemptCountParent = Utils.findRequiredViewAsType(source,
                R.id.ll_attempt_count_parent, "field 'llAttemptCountParent'", LinearLayout.class);
        target.llConsignmentRefParent = Utils.findRequiredViewAsType(source,
                R.id.ll_consignment_ref_parent, "field 'llConsignmentRefParent'", LinearLayout.class);
        target.llTimeSlotParent = Utils.findRequiredViewAsType(source,
                R.id.ll_time_slot_parent, "field 'llTimeSlotParent'", LinearLayout.class);
        target.llPhoneParent = Utils.findRequiredViewAsType(source,
                R.id.ll_phone_parent, "field 'llPhoneParent'", LinearLayout.class);
        target.llAddressParent = Utils.findRequiredViewAsType(source,
                R.id.ll_address_parent, "field 'llAddressParent'", LinearLayout.class);
        target.llLocationParent = Utils.findRequiredViewAsType(source,
                R.id.ll_location_parent, "field 'llLocationParent'", LinearLayout.class);
        target.llALternateContactParent = Utils.findRequiredViewAsType(source,
                R.id.ll_alternate_contact_parent, "field 'llALternateContactParent'", LinearLayout.class);
        target.llALternateContactDetailsParent = Utils.findRequiredViewAsType(source,
                R.id.ll_alternate_contact_details_parent, "field 'llALternateContactDetailsParent'", LinearLayout.class);
        target.ivRefNumber = Utils.findRequiredViewAsType(source,
                R.id.iv_consignment_ref_number, "field 'ivRefNumber'", ImageView.class);
        target.tvRefNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source,
                R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source,
                R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source,
                R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvLocationText = Utils.findRequiredViewAsType(source,
                R.id.tv_location_text, "field 'tvLocationText'", TextView.class);
        target.tvRequestLocation = Utils.findRequiredViewAsType(source,
                R.id.tv_request_location, "field 'tvRequestLocation'", TextView.class);
        target.tvNavigate = Utils.findRequiredViewAsType(source,
                R.id.tv_navigate_action, "field 'tvNavigate'", TextView.class);
        target.ivStaticMapImage = Utils.findRequiredViewAsType(source,
                R.id.iv_static_map_image, "field 'ivStaticMapImage'", ImageView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source,
                R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.ivTimeSlot = Utils.findRequiredViewAsType(source,
                R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
        target.tvTimeSlot = Utils.findRequiredViewAsType(source,
                R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
        target.tvRescheduledTag = Utils.findRequiredViewAsType(source,
                R.id.tv_rescheduled_tag, "field 'tvRescheduledTag'", TextView.class);
        target.ivCod = Utils.findRequiredViewAsType(source,
                R.id.iv_cod, "field 'ivCod'", ImageView.class);
        target.tvCod = Utils.findRequiredViewAsType(source,
                R.id.tv_cod, "field 'tvCod'", TextView.class);
        target.ivAttemptCount = Utils.findRequiredViewAsType(source,
                R.id.iv_attempt_count, "field 'ivAttemptCount'", ImageView.class);
        target.tvAttemptCount = Utils.findRequiredViewAsType(source,
                R.id.tv_attempt_count, "field 'tvAttemptCount'", TextView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source,
                R.id.iv_address, "field 'ivAddress'", ImageView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source,
                R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAlternateAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_alternate_address, "field 'tvAlternateAddress'", TextView.class);
        target.tvAlternateName = Utils.findRequiredViewAsType(source,
                R.id.tv_alternate_name, "field 'tvAlternateName'", TextView.class);
        target.tvAlternateRelation = Utils.findRequiredViewAsType(source,
                R.id.tv_alternate_relation, "field 'tvAlternateRelation'", TextView.class);
        target.taskDetailParentLayout = Utils.findRequiredViewAsType(source,
                R.id.task_detail_parent, "field 'taskDetailParentLayout'", LinearLayout.class);
        target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source,
                R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
        target.llTaskDetailFooter = Utils.findRequiredViewAsType(source,
                R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
        // Unlike the others, this one is bound as a plain View with no cast, so the divider can be
        // any view class in the layout.
        target.dividerTaskDetailFooter = Utils.findRequiredView(source,
                R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
        // The footer ids and the toolbar id are read from the in.garlafen.riderapp.tms R class,
        // while the others use this package's R. Renaming any of them means changing the id in the
        // matching module.
        View tvFooterDeliveredClickView = Utils.findRequiredView(source,
                in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
        // castView reuses the view already found above instead of searching the tree again. It
        // still checks that the view is a TextView and fails otherwise.
        target.tvFooterDelivered = Utils.castView(tvFooterDeliveredClickView,
                in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
        // Stored for unbind(), which detaches this listener after the fragment's field has been
        // cleared.
        this.tvFooterDeliveredView = tvFooterDeliveredClickView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it. Its enabled flag is shared by all such listeners, so a fast tap on
        // Delivered followed by Undelivered reaches onClick only once.
        tvFooterDeliveredClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three footer views forward to the same onClick, so the fragment has to tell
                // them apart by the id of the view it receives.
                target.onClick(p0);
            }
        });
        View tvFooterUndeliveredClickView = Utils.findRequiredView(source,
                in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
        target.tvFooterUndelivered = Utils.castView(tvFooterUndeliveredClickView,
                in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
        this.tvFooterUndeliveredView = tvFooterUndeliveredClickView;
        tvFooterUndeliveredClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This footer id is read from this package's R, not the other module's R used by the two
        // footers above, so a layout change must keep the id in the right module.
        View tvFooterUndeliveredRetainedClickView = Utils.findRequiredView(source,
                R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'onClick'");
        target.tvFooterUndeliveredRetained = Utils.castView(tvFooterUndeliveredRetainedClickView,
                R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
        this.tvFooterUndeliveredRetainedView = tvFooterUndeliveredRetainedClickView;
        // Same forwarding and debounce rules as the two footers above.
        tvFooterUndeliveredRetainedClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Ordinary required bindings continue after the footer listeners are attached, so a
        // missing id from here on leaves those three listeners already in place.
        target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source,
                R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source,
                in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNotes = Utils.findRequiredViewAsType(source,
                R.id.tv_notes, "field 'tvNotes'", TextView.class);
        target.llConsignmentsNotes = Utils.findRequiredViewAsType(source,
                R.id.ll_consignment_notes, "field 'llConsignmentsNotes'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the fragment's fields are reset.
        PendingTaskDetailFragment target = this.target;
        // Guards against a second unbind(); without it, the later setOnClickListener calls would
        // dereference footer fields that are already null.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the fragment counts as unbound even if a later step throws.
        this.target = null;

        // Nulling every bound field releases the fragment's hold on the old view tree. Code in the
        // fragment that reads these fields after unbind() gets null and must check for it.
        target.llCodParent = null;
        target.llAttemptCountParent = null;
        target.llConsignmentRefParent = null;
        target.llTimeSlotParent = null;
        target.llPhoneParent = null;
        target.llAddressParent = null;
        target.llLocationParent = null;
        target.llALternateContactParent = null;
        target.llALternateContactDetailsParent = null;
        target.ivRefNumber = null;
        target.tvRefNumber = null;
        target.ivPhone = null;
        target.tvPhone = null;
        target.ivLocation = null;
        target.tvLocationText = null;
        target.tvRequestLocation = null;
        target.tvNavigate = null;
        target.ivStaticMapImage = null;
        target.tvServiceType = null;
        target.ivTimeSlot = null;
        target.tvTimeSlot = null;
        target.tvRescheduledTag = null;
        target.ivCod = null;
        target.tvCod = null;
        target.ivAttemptCount = null;
        target.tvAttemptCount = null;
        target.ivAddress = null;
        target.tvAddressName = null;
        target.tvAddress = null;
        target.tvAlternateAddress = null;
        target.tvAlternateName = null;
        target.tvAlternateRelation = null;
        target.taskDetailParentLayout = null;
        target.rlTaskDetailFooter = null;
        target.llTaskDetailFooter = null;
        target.dividerTaskDetailFooter = null;
        // Only the fragment's copies are cleared here; the footer views themselves are still held
        // in this object's fields until their listeners are removed below.
        target.tvFooterDelivered = null;
        target.tvFooterUndelivered = null;
        target.tvFooterUndeliveredRetained = null;
        target.svTaskDetailScrollview = null;
        target.toolbar = null;
        target.tvNotes = null;
        target.llConsignmentsNotes = null;

        // Removing each listener drops the anonymous class, which captures the target fragment, so
        // the view no longer keeps the fragment reachable. The stored reference is nulled right
        // after.
        this.tvFooterDeliveredView.setOnClickListener(null);
        this.tvFooterDeliveredView = null;
        this.tvFooterUndeliveredView.setOnClickListener(null);
        // Nulled the same way as the delivered footer, so this object keeps no view after
        // unbind().
        this.tvFooterUndeliveredView = null;
        this.tvFooterUndeliveredRetainedView.setOnClickListener(null);
        // Last reference released; after this the object holds neither the fragment nor any view.
        this.tvFooterUndeliveredRetainedView = null;
    }
}
