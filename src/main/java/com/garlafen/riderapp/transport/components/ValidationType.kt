/*
 * Keys into mapOfValidators that choose which check a registered field gets.
 */
package com.garlafen.riderapp.transport.components

enum class ValidationType {
    COVID_TEMPERATURE,
    NAME
}
