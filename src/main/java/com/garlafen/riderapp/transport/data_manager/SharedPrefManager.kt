/*
 * Contract for saving and loading AttemptProofCompression, which AppSharedPrefManager implements
 * over SharedPreferences.
 */
package com.garlafen.riderapp.transport.data_manager

import com.garlafen.riderapp.transport.models.AttemptProofCompression

interface SharedPrefManager {

    fun putAttemptProofCompression(attemptProofCompression: AttemptProofCompression)
    fun getAttemptProofCompression(): AttemptProofCompression
}
