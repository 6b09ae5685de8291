package com.garlafen.riderapp.transport.utils

/**
 * Holds the key string for the attempt proof compression preference.
 */
object SharedPrefConst {
    const val ATTEMPT_PROOF_COMPRESSION = "attempt_proof_compression"
}
