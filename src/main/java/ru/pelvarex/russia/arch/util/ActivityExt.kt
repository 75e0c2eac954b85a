/*
 * Hides the soft keyboard from the focused window. It does nothing when the input method service
 * or a focused view is unavailable.
 */
package ru.pelvarex.russia.arch.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val token = currentFocus?.windowToken ?: return

    inputManager.hideSoftInputFromWindow(token, 0)
}
