package ru.pelvarex.russia.screen.auth.confirm

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty

class BooleanArgument(
    private val key: String?,
    private val defaultValue: Any?,
) : (Controller, KProperty<*>) -> Boolean {

    /**
     * Returns the stored Boolean for the key or property name, falling back to the default when
     * absent.
     */
    override operator fun invoke(thisRef: Controller, property: KProperty<*>): Boolean {
        val name = key ?: property.name
        var argument = defaultValue

        val args: Bundle? = thisRef.args
        val received: Any? = args?.get(name)
        if (received != null) argument = received

        if (argument != null && argument !is Boolean) {
            throw ClassCastException("Property for " + name + " has different class type")
        }

        // A null default with no stored value makes this cast throw, so callers need one or the
        // other.
        return argument as Boolean
    }
}
