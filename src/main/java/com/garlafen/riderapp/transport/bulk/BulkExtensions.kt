package com.garlafen.riderapp.transport.bulk

import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.isPickup

/** Returns an [ArrayList] of Bulk consignments, containing only the consignments where [RiderUtils.isConsignmentReverse] return true.**/
fun ArrayList<Consignment>.filterPickups(): ArrayList<Consignment> {
    return filter { RiderUtils.isConsignmentReverse(it, RiderApplication.context) }.toArrayList()
}

/** Returns an list array of check list, containing only the failed Pickup where [Consignment.taskIsChecked] return true.**/
fun ArrayList<Consignment>.filterFailedPickups(): ArrayList<Consignment> {
    return this.filter { it.taskIsChecked }.toArrayList()
}

/** Returns the last consignment whose reference number matches [refNo], ignoring case. **/
fun ArrayList<Consignment>.findCnInExistingArray(refNo: String): Consignment? {
    // With duplicate reference numbers, the last match wins.
    return this.lastOrNull { it.reference_number.equals(refNo, ignoreCase = true) }
}

/**
 * Matching ignores case, as in findCnInExistingArray.
 */
fun ArrayList<Consignment>.doesCNExistInArray(refNo: String): Boolean {
    return this.any { it.reference_number.equals(refNo, ignoreCase = true) }
}

/** Returns an [ArrayList] of String, containing only the list of consignments.**/
fun ArrayList<Consignment>.toStringCN(): ArrayList<String> {
    return this.map { it.reference_number }.toArrayList()
}

/**
 * Copies into a new list, so changes to the result leave the source untouched.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

fun ArrayList<Consignment>.isPickUpTaskExist(): Boolean{
    return this.any { it.isPickup() }
}


fun ArrayList<Consignment>.isDeliveryTaskExist(): Boolean{
    return this.any { !it.isPickup() }
}

/**
 * "CN12.3" gives "CN12". Without a dot, returns the first task whose reference number appears in
 * this string. If no task matches, first throws and the catch returns "".
 */
fun String.extractParentCN(existingTaskList: ArrayList<Consignment>? = null): String {
    return try {
        if(this.contains(".")){
            this.split(".")[0]
        }else{
            existingTaskList?.first { this.contains(it.reference_number!!) }?.reference_number ?: ""
        }
    }
    catch (e: Exception){
        e.printStackTrace()
        ""
    }
}
