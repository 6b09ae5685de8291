/*
 * Treats a GenericIdName as a reschedule when its flag, its name ("reschedule" or "rescheduled",
 * ignoring case) or its failedPodConfig says so. Null is false.
 */
package com.garlafen.riderapp.transport.utils

import com.garlafen.riderapp.transport.models.GenericIdName

val GenericIdName?.isRescheduleType: Boolean
    get() {
        if(this == null) return false

        return  isReschedule_delivery || name.equals("reschedule", true) || name.equals("rescheduled", true) || this.failedPodConfig?.reschedule_delivery == true
    }
