/*
 * Stores and reads one AttemptProofCompression object in SharedPreferences under a single key. It
 * writes through the putObject extension and reads back with Gson.
 */
package com.garlafen.riderapp.transport.data_manager

import android.content.SharedPreferences

import com.google.gson.Gson
import com.garlafen.riderapp.transport.models.AttemptProofCompression
import com.garlafen.riderapp.transport.utils.putObject

class AppSharedPrefManager(private val sharedPref: SharedPreferences) : SharedPrefManager {

    override fun putAttemptProofCompression(attemptProofCompression: AttemptProofCompression) {
        sharedPref.putObject("attempt_proof_compression", attemptProofCompression)
    }

    override fun getAttemptProofCompression(): AttemptProofCompression {
        // When nothing is stored, the default "{}" parses to an empty object rather than null.
        val compressionData = sharedPref.getString("attempt_proof_compression", "{}")
        return Gson().fromJson<AttemptProofCompression>(
            compressionData,
            AttemptProofCompression::class.java
        )
    }

}
