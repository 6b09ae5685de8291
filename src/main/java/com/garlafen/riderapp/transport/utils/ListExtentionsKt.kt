/*
 * Builds a list of clones of the given pieces and clears image_url_list on each clone.
 */
package com.garlafen.riderapp.transport.utils

import com.garlafen.riderapp.transport.models.PieceObject

fun ArrayList<PieceObject>.clonedPieceList(): ArrayList<PieceObject> {
    val arrList = ArrayList<PieceObject>()
    for (i in this) {
        val item = i.clone() as PieceObject
        item.image_url_list.clear()
        arrList.add(item)
    }
    return arrList
}
