package com.garlafen.riderapp.transport.loadingUnloading.dialogs

import androidx.fragment.app.DialogFragment

/**
 * Common parent of the app's dialog fragments; each subclass builds its own dialog and view.
 */
abstract class BaseDialog : DialogFragment()
