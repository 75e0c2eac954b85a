package ru.pelvarex.russia.screen.auth.confirm

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty

class LongArgument(
    private val key: String?,
    private val defaultValue: Any?,
) : (Controller, KProperty<*>) -> Long {

    /**
     * Returns the stored Long for the key or property name, else the default; an Int stored value
     * is rejected, not widened.
     */
    override operator fun invoke(thisRef: Controller, property: KProperty<*>): Long {
        val name = key ?: property.name
        var argument = defaultValue

        val args: Bundle? = thisRef.args
        val received: Any? = args?.get(name)
        if (received != null) argument = received

        if (argument != null && argument !is Long) {
            throw ClassCastException("Property for " + name + " has different class type")
        }

        // Fails when both the stored value and the default are null.
        return argument as Long
    }
}
