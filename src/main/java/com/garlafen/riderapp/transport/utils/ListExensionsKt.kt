/*
 * Builds a two-level reason list by attaching each child reason to the parent whose reasonId
 * matches its parentReasonId, ignoring case, and puts children with no matching parent under an
 * added "Other" parent. It also turns child reasons into UndeliveredReasons entries and filters
 * parent reasons, each keeping only items flagged for the current task type (pickup or delivery).
 * mapChildCnsToParent changes the ParentReasonMaster it is given and returns that same object. The
 * orphan pass in addOtherChildReason runs after every existing parent has been matched.
 */
@file:JvmName("ListExensionsKt")

package com.garlafen.riderapp.transport.utils

import com.garlafen.riderapp.transport.bulk.toArrayList
import com.garlafen.riderapp.transport.models.ChildReasonMaster
import com.garlafen.riderapp.transport.models.GenericIdName
import com.garlafen.riderapp.transport.models.ParentReasonMaster
import com.garlafen.riderapp.transport.models.UndeliveredReasons

fun mapChildCnsToParent(
    parentReasonMaster: ParentReasonMaster,
    childReasonMaster: ChildReasonMaster
): ParentReasonMaster {

    // Each parent's childReasons is replaced, not added to, so a second call rebuilds the groups
    // from scratch. A child whose parentReasonId matches two parent ids that differ only in case
    // ends up under both parents.
    parentReasonMaster.forEach { parentItem ->
        val matchingChildren = childReasonMaster.filter { childItem ->
            parentItem.reasonId.equals(childItem.parentReasonId, ignoreCase = true)
        }
        parentItem.childReasons = matchingChildren.toMutableList()
    }

    // This runs after the loop, so the "Other" parent it may add is not touched by the matching
    // pass above.
    addOtherChildReason(parentReasonMaster, childReasonMaster)

    return parentReasonMaster
}

private fun addOtherChildReason(
    parentReasonMaster: ParentReasonMaster,
    childReasonMaster: ChildReasonMaster
) {
    // distinct drops only exact duplicates. The comparisons below ignore case anyway.
    val parentIds = parentReasonMaster.arrayList.map { it.reasonId }.distinct()

    // Children pointing to unknown parents are grouped under a synthetic "Other" parent
    if (childReasonMaster.any { child -> parentIds.none { it.equals(child.parentReasonId, ignoreCase = true) } }) {
        // The same test as the if is repeated to collect the orphans, so an "Other" parent is
        // added only when at least one orphan exists and is never empty.
        val unmappedChildren =
            childReasonMaster.filter { child -> parentIds.none { it.equals(child.parentReasonId, ignoreCase = true) } }
                .toMutableList()

        parentReasonMaster.add(
            ParentReasonMaster.ParentReasonMasterItem(
                "Other",
                "other-id-reason",
                true,
                true,
                unmappedChildren
            )
        )
    }
}

/**
 * Example: a child with shouldShowInPickup true and shouldShowInDelivery false comes out only when
 * isPickup is true. Each entry starts unchecked and carries the child's reschedule flag.
 */
fun mapReasonChildObjectToGenericId(
    childReasonsMaster: List<ChildReasonMaster.ChildReasonMasterItem>,
    isPickup: Boolean
): ArrayList<UndeliveredReasons> {
    return childReasonsMaster.filter {
        if (isPickup)
            it.shouldShowInPickup
        else
            it.shouldShowInDelivery
    }.map { item ->
        val genericId = GenericIdName(item.name, item.id)
        genericId.isReschedule_delivery = item.reschedule
        genericId.isChecked = false
        UndeliveredReasons(genericId, false)
    }.toArrayList()
}

fun filterParentReasonsToTaskType(
    parentReasonMaster: ArrayList<ParentReasonMaster.ParentReasonMasterItem>,
    isPickup: Boolean
): ArrayList<ParentReasonMaster.ParentReasonMasterItem> {
    // Returns a new list and leaves the input list unchanged.
    return parentReasonMaster.filter {
        if (isPickup)
            it.shouldShowInPickup
        else
            it.shouldShowInDelivery
    }.toArrayList()
}
