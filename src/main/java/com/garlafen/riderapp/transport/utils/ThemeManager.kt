/*
 * Keeps screen titles and button labels from a TmsTheme in SharedPreferences and serves them,
 * falling back to bundled string resources. set writes each non-empty label and removes the key
 * for an empty or null one, so that getter falls back to its default, then raises
 * IS_THEME_CHANGED; reset removes every label key and clears the flag. All writes go through one
 * shared editor and all reads through prefs, both obtained the first time the object is accessed.
 */
package com.garlafen.riderapp.transport.utils

import android.content.SharedPreferences
import android.util.Log
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.models.TmsTheme
import javax.inject.Singleton

@Singleton
object ThemeManager {
    private const val TAG = "ThemeManager"

    private const val RUN_SHEET_TITLE = "RUN_SHEET_HEADER"
    private const val TASK_DETAIL_SCREEN_TITLE = "TASK_DETAIL_SCREEN_HEADER"
    private const val TASK_DETAIL_SCREEN_SUCCESS_BUTTON = "TASK_DETAIL_SCREEN_SUCCESS_BTN"
    private const val TASK_DETAIL_SCREEN_FAIL_BUTTON = "TASK_DETAIL_SCREEN_FAIL_BTN"
    /**
     * The key text ends with a space, and values are found only under that exact key.
     */
    private const val TASK_LIST_SCREEN_TITLE = "TASK_LIST_SCREEN_HEADER "
    const val IS_THEME_CHANGED = "IS_THEME_CHANGED"

    /**
     * Built when the object is first touched, so RiderApplication must already provide its context
     * by then.
     */
    @JvmField
    val prefs: SharedPreferences = RiderUtils.getSharedPrefs(
        RiderApplication.getAppContext()
    )

    @JvmField
    val editor: SharedPreferences.Editor = RiderUtils.getSharedPrefEditor(
        RiderApplication.getAppContext()
    )

    @JvmStatic
    fun getTaskListTitle(): String? {

        return prefs.getString(TASK_LIST_SCREEN_TITLE, RiderApplication.getAppContext().resources.getString(R.string.pending_task_title))
    }


    @JvmStatic
    fun getTaskDetailTitle(): String? {
        // Unlike the other getters, this falls back to an empty string rather than to a string
        // resource.
        return prefs.getString(TASK_DETAIL_SCREEN_TITLE, "")
    }

    @JvmStatic
    fun getRunSheetTitle(): String? {
        return prefs.getString(RUN_SHEET_TITLE, RiderApplication.getAppContext().resources.getString(R.string.runsheet_fragment_title))
    }

    /**
     * Reads the task detail success button key, the same key that set writes from
     * taskDetailsSuccessBtn.
     */
    @JvmStatic
    fun getTaskListSuccessBtn(): String? {
        return prefs.getString(TASK_DETAIL_SCREEN_SUCCESS_BUTTON, RiderApplication.getAppContext().resources.getString(R.string.success_btn))
    }

    @JvmStatic
    fun getTaskListFailBtn(): String? {
        return prefs.getString(TASK_DETAIL_SCREEN_FAIL_BUTTON, RiderApplication.getAppContext().resources.getString(R.string.fail_btn))
    }

    @JvmStatic
    fun set(themeObj: TmsTheme) {
        Log.d(TAG, "set: ----")
        // Every put or remove below is batched on the shared editor and written together by the
        // apply() at the end, which saves asynchronously.
        editor.apply {
            Log.d(TAG, "set: In the Apply Block")
            if (!themeObj.runsheetHeader.isNullOrEmpty()) {
                putString(RUN_SHEET_TITLE, themeObj.runsheetHeader)
            } else {
                remove(RUN_SHEET_TITLE)
            }

            if (!themeObj.taskDetailsFailBtn.isNullOrEmpty()) {
                putString(TASK_DETAIL_SCREEN_FAIL_BUTTON, themeObj.taskDetailsFailBtn)
            } else {
                remove(TASK_DETAIL_SCREEN_FAIL_BUTTON)
            }

            if (!themeObj.taskDetailsSuccessBtn.isNullOrEmpty()) {
                putString(TASK_DETAIL_SCREEN_SUCCESS_BUTTON, themeObj.taskDetailsSuccessBtn)
            } else {
                remove(TASK_DETAIL_SCREEN_SUCCESS_BUTTON)
            }

            if (!themeObj.taskListHeader.isNullOrEmpty()) {
                putString(TASK_LIST_SCREEN_TITLE, themeObj.taskListHeader)
            } else {
                remove(TASK_LIST_SCREEN_TITLE)
            }

            if (!themeObj.taskDetailsHeader.isNullOrEmpty()) {
                putString(TASK_DETAIL_SCREEN_TITLE, themeObj.taskDetailsHeader)
            } else {
                remove(TASK_DETAIL_SCREEN_TITLE)
            }
            // Set even when every label was empty, so isThemeChanged reports that a theme was
            // applied, not that any label differs from its default.
            putBoolean(IS_THEME_CHANGED, true)
            apply()

        }
    }

    @JvmStatic
    fun isThemeChanged(): Boolean {
        return prefs.getBoolean(IS_THEME_CHANGED, false)
    }

    @JvmStatic
    fun reset() {
        // Removing the keys sends every getter back to its default.
        editor.apply {
            remove(RUN_SHEET_TITLE)
            remove(TASK_DETAIL_SCREEN_FAIL_BUTTON)
            remove(TASK_DETAIL_SCREEN_SUCCESS_BUTTON)
            remove(TASK_LIST_SCREEN_TITLE)
            remove(TASK_DETAIL_SCREEN_TITLE)
            putBoolean(IS_THEME_CHANGED, false)

            apply()
        }
    }
}
