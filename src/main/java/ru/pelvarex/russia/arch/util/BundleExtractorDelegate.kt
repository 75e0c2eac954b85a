/*
 * Property delegate that computes its value with the initializer on first read, then caches it; a
 * write replaces the cached value. A private sentinel tells "not computed" apart from a cached
 * null.
 */
package ru.pelvarex.russia.arch.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<R, T>(
    private val initializer: (R, KProperty<*>) -> T
) : ReadWriteProperty<R, T> {
    // Marks a value that has not been computed yet
    private object EMPTY

    private var value: Any? = EMPTY

    /**
     * A write before the first read means the initializer never runs.
     */
    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        return value as T
    }
}
