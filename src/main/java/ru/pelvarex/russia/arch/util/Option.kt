package ru.pelvarex.russia.arch.util

/** A value that may be absent, for caches where null is not a usable "not loaded" marker. */
sealed class Option<out T> {
    object None : Option<Nothing>()
    data class Some<out T>(val value: T) : Option<T>()

    fun toNullable(): T? = (this as? Some<T>)?.value
}

/**
 * A null receiver gives None, so Some never holds null here.
 */
fun <T> T.toOptional(): Option<T> = if (this == null) Option.None else Option.Some(this)
