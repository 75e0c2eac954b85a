/*
 * Caches a controller's view binding: the first read builds it from the current view, and a
 * lifecycle listener clears it after the view is destroyed so the next view is bound afresh.
 */
package ru.pelvarex.russia.arch

import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Class property delegate for a [Controller] and a view binder:
 *     val binding by viewBinding { ItemHeaderBinding.bind(it) }
 */
class ControllerViewBindingDelegate<T : ViewBinding>(
    controller: Controller,
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<Controller, T>, LifecycleObserver {

    private var binding: T? = null

    init {
        controller.addLifecycleListener(object : Controller.LifecycleListener()  {
            override fun postDestroyView(controller: Controller) {
                binding = null
            }
        })
    }

    override fun getValue(
        thisRef: Controller,
        property: KProperty<*>
    ): T {
        // Throws if read while the controller has no view.
        return binding ?: viewBinder(thisRef.view!!).also { binding = it }
    }
}
