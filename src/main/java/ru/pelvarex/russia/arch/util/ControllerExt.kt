package ru.pelvarex.russia.arch.util

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router

/**
 * Null when the back stack is empty.
 */
fun Router.getLastController(): Controller? = backstack.lastOrNull()?.controller

fun Controller.hideKeyboard() {
    // Does nothing while the controller has no activity.
    activity?.hideKeyboard()
}

/** Class name and identity hash, to tell instances apart in logs. */
fun Any.getSimpleHashcode(): String = "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
