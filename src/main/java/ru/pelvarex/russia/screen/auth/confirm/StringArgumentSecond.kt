package ru.pelvarex.russia.screen.auth.confirm

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty

class StringArgumentSecond(
    private val key: String?,
    private val defaultValue: Any?,
) : (Controller, KProperty<*>) -> String {

    /**
     * Reads the string argument named by key, or by the property name, preferring the stored value
     * over the default.
     */
    override operator fun invoke(thisRef: Controller, property: KProperty<*>): String {
        val name = key ?: property.name
        var argument = defaultValue

        val args: Bundle? = thisRef.args
        val received: Any? = args?.get(name)
        if (received != null) argument = received

        // A present value of any other type is rejected here with the property's name in the
        // message.
        if (argument != null && argument !is String) {
            throw ClassCastException("Property for " + name + " has different class type")
        }

        // Throws when neither the arguments nor the default supply a value, since the result is
        // non-null.
        return argument as String
    }
}
