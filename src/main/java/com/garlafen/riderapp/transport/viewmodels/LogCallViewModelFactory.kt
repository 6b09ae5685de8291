/*
 * A ViewModelProvider.Factory that builds only LogCallViewModel, handing it the Application given
 * at construction; any other class is rejected.
 */
package com.garlafen.riderapp.transport.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates LogCallViewModel with the application it needs, for ViewModelProvider callers in Java.
 */
class LogCallViewModelFactory(private val app: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel, which then
        // gets a LogCallViewModel.
        if (modelClass.isAssignableFrom(LogCallViewModel::class.java)) {
            return LogCallViewModel(app) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
