/*
 * Extension that creates a ControllerViewBindingDelegate for this controller from the given
 * binding factory.
 */
@file:JvmName("ControllerViewBindingDelegateKt")

package ru.pelvarex.russia.arch

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller

fun <T : ViewBinding> Controller.viewBinding(bindingFactory: (View) -> T): ControllerViewBindingDelegate<T> {
    return ControllerViewBindingDelegate(this, bindingFactory)
}
