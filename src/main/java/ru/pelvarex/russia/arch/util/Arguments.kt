package ru.pelvarex.russia.arch.util

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads the controller argument under [key] (or the property name), else [default], once on first
 * read; a `var` can be reassigned afterwards.
 */
inline fun <reified T> Controller.arguments(key: String? = null, default: T? = null): ReadWriteProperty<Controller, T> =
    Argument(key, default) { it is T }.let { read -> BundleExtractorDelegate { thisRef, property -> read(thisRef, property) as T } }

/**
 * Does the lookup and the type check; the cast to T is left to arguments(), where T is reified.
 */
class Argument(
    private val key: String?,
    private val defaultValue: Any?,
    private val isOfType: (Any) -> Boolean,
) : (Controller, KProperty<*>) -> Any? {

    /**
     * A stored argument overrides the default; the key falls back to the property name when none
     * is given.
     */
    override operator fun invoke(thisRef: Controller, property: KProperty<*>): Any? {
        val name = key ?: property.name
        var argument = defaultValue

        val args: Bundle? = thisRef.args
        val received: Any? = args?.get(name)
        // A null stored value cannot replace the default, so a missing key and an explicit null
        // behave the same.
        if (received != null) argument = received

        // isOfType is the reified "is T" check, so a stored value of the wrong type fails here,
        // naming the key, rather than at a later cast.
        if (argument != null && !isOfType(argument)) {
            throw ClassCastException("Property for " + name + " has different class type")
        }

        // With both value and default null, the caller's cast throws unless T is nullable.
        return argument
    }
}
