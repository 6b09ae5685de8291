/*
 * Extension helpers over consignment models: lookups by reference number, classification of a
 * Consignment by its taskType and linkedTaskType strings, piece totals, and the linked job's ETA
 * text built from shared preferences. The nullable-receiver extensions turn a null Consignment
 * into false, 0 or an empty string, so callers need no null checks. getLinkedJobETA feeds
 * setETAGeneratedHTMLString, and showLinkedJobETADetail decides whether that text is meant to be
 * shown.
 */
package com.garlafen.riderapp.transport.utils

import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.models.BookingConsignment
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.PickupConsignment

import java.math.BigDecimal
import java.math.RoundingMode

fun List<String>.isConsignmentPresent(consignmentNumber: String): Boolean {
    // With ignoreCase false this is an exact, case-sensitive match; an empty list gives false.
    return this.firstOrNull { it.equals(consignmentNumber, false) } != null
}

fun List<BookingConsignment>.isBookingConsignmentPresent(consignmentNumber: String): Boolean {
    return this.firstOrNull { it.reference_number.equals(consignmentNumber, false) } != null
}

fun List<PickupConsignment>.isPickupConsignmentPresent(consignmentNumber: String): Boolean {
    return this.firstOrNull { it.reference_number.equals(consignmentNumber, false) } != null
}

fun ArrayList<Consignment>.findFirstCodConsignment(): Consignment? {
    var consignment: Consignment? = null
    try {
        // first throws NoSuchElementException when no item has is_cod true; the catch turns that
        // into a null return, and a null is_cod never matches.
        consignment = this.first { it.is_cod == true }
    }catch (e : Exception){
        e.printStackTrace()
    }
    return consignment
}






fun Consignment?.getSumOfAllPiecesQty(): Int {
    if(this==null){
        return 0
    }
    // Each quantity goes through getIntValueOrDefault before summing; an empty pieces_detail sums
    // to 0.
    return pieces_detail.map {
        it.quantity.getIntValueOrDefault()
    }.sum()

}


fun Consignment?.isJob():Boolean{
    // A case-sensitive substring test, so any taskType containing "job" counts, not only ones
    // starting with "job_".
    return this?.taskType?.contains("job",false) ?: false
}

fun Consignment?.jobName():String{
    // "job_maintenance" gives "maintenance"; a taskType without the prefix comes back unchanged.
    return this?.taskType?.removePrefix("job_")?:""
}

fun Consignment?.isMaintenanceJob():Boolean{
    return this?.taskType == "job_maintenance"
}

fun Consignment?.isDelivery():Boolean{
    return this?.taskType == "delivery"
}

fun Consignment?.isLinkedTaskDelivery():Boolean{
    return this?.linkedTaskType=="delivery"
}

/**
 * consignment_type is compared ignoring case; a null receiver makes that comparison false and
 * isPickup() false, so the result is false.
 */
fun Consignment?.isReverse(): Boolean = this?.consignment_type.equals("REVERSE", true) || isPickup()


fun Consignment?.isPickup(): Boolean {
    val taskType = this?.taskType


    if (taskType.isNullOrEmpty()){
        return false
    }

    return (taskType == "store_consignment_pickup" ||
            taskType == "pickup"||
            taskType == "single_consignment_pickup")
}


fun Consignment?.isActiveDefaultFalse() :Boolean{
    return this?.isActive ?: false
}

fun Consignment?.linkedJobName():String{
    return this?.linkedTaskType?.removePrefix("job_")?:""
}

fun Consignment?.getLinkedJobETA(): String {
    return try {
        // Chooses the simulated ETA, but only when no trip is started.
        val isShowEtaEnabled = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_GENERAL_SHOW_ETA_SIMULATED",false)
        // While a trip is started, originalEtaSeconds is used, falling back to etaSeconds;
        // otherwise simulatedEta when the pref is on, else etaSeconds.
        val epochTime = if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("is_trip_started", false)) {
            this?.linked_task_extra_details?.originalEtaSeconds
                ?: this?.linked_task_extra_details?.let { it.etaSeconds.toString() }
        }else if(isShowEtaEnabled){
            this?.linked_task_extra_details?.simulatedEta?:""
        } else {
            this?.linked_task_extra_details?.let { it.etaSeconds.toString() } ?: ""
        }
        // BigDecimal parses the seconds text and rounds half-up to whole seconds, e.g. "1700.5"
        // becomes 1701; a null, empty or unparsable value throws, and the catch returns an empty
        // string.
        RiderUtils.epochToIso8601(BigDecimal(epochTime).setScale(0, RoundingMode.HALF_UP).toLong(), "dd MMM | hh:mm aaa")
    } catch (e: Exception) {
        ""
    }
}
fun Consignment?.setETAGeneratedHTMLString(textView: TextView){
    val eta = getLinkedJobETA()
    // capitalize upper-cases only the first letter, so "maintenance" becomes "Maintenance".
    val jobName = linkedJobName().capitalize()
    // When getLinkedJobETA returned an empty string, the bold part holds only the two spaces.
    val htmlString = String.format("<em>%s pending. Expected completion time is <strong> %s </strong></em>",jobName,eta)
    // The parsed HTML spans are kept, so the emphasis and bold formatting are shown.
    textView.text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun Consignment?.showLinkedJobETADetail():Boolean{
   // The pref is read first, and both it and a linked delivery task must be true.
   return  RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_ETA_DETAILS_ON_LINKED_JOB",false)
           && isLinkedTaskDelivery()
}
