/*
 * Gson model of five nullable header and button label strings under snake_case JSON keys, where
 * each stays null when its key is missing.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class TmsTheme(
    @SerializedName("runsheet_header")
    val runsheetHeader: String?,

    @SerializedName("task_details_fail_btn")
    val taskDetailsFailBtn: String?,

    @SerializedName("task_details_header")
    val taskDetailsHeader: String?,

    @SerializedName("task_details_success_btn")
    val taskDetailsSuccessBtn: String?,

    @SerializedName("task_list_header")
    val taskListHeader: String?
)
