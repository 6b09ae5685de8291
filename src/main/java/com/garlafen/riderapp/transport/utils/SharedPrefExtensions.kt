/*
 * Stores objects in SharedPreferences as Gson JSON strings and reads them back; when the key is
 * missing, the default argument, which is itself JSON text, is parsed instead.
 */
package com.garlafen.riderapp.transport.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> SharedPreferences.getObject(
    key: String,
    default: String,
    gson: Gson = Gson()
): T {
    return gson.fromJson<T>(
        getString(
            key, default
        ),
        T::class.java
    )
}

inline fun <reified T> SharedPreferences.getListOfObject(
    key: String,
    default: String,
    gson: Gson = Gson()
): List<T> {
    // An anonymous TypeToken carries List<T> together with its element type, so Gson builds T
    // elements.
    return gson.fromJson<List<T>>(
        getString(
            key, default
        ),
        object : TypeToken<List<T>>() {}.type
    )
}

fun <T> SharedPreferences.putObject(
    key: String,
    objectOfT: T,
    gson: Gson = Gson()
) {
    edit().putString(key, gson.toJson(objectOfT)).apply()
}
