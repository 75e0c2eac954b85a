package ru.pelvarex.russia.screen.auth.confirm

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty

class StringArgumentFirst(
    private val key: String?,
    private val defaultValue: Any?,
) : (Controller, KProperty<*>) -> String {

    /**
     * A stored argument overrides the default; the key falls back to the property name when none
     * is given.
     */
    override operator fun invoke(thisRef: Controller, property: KProperty<*>): String {
        val name = key ?: property.name
        var argument = defaultValue

        val args: Bundle? = thisRef.args
        val received: Any? = args?.get(name)
        // A null stored value cannot replace the default, so a missing key and an explicit null
        // behave the same.
        if (received != null) argument = received

        if (argument != null && argument !is String) {
            throw ClassCastException("Property for " + name + " has different class type")
        }

        // With both value and default null, this cast throws rather than returning null.
        return argument as String
    }
}
