/*
 * Keeps at most one pending RoutingParameter. A later setParameter call replaces any value that
 * was never read.
 */
package ru.pelvarex.russia.notification

import javax.inject.Singleton

@Singleton
class NavigationContainer {
    private var parameter: RoutingParameter? = null

    fun setParameter(parameter: RoutingParameter) {
        this.parameter = parameter
    }

    fun containsParameter() = parameter != null

    /**
     * Returns the stored value and clears it. It throws if nothing is set, so call
     * containsParameter first.
     */
    fun popParameter(): RoutingParameter {
        val result = parameter!!
        this.parameter = null
        return result
    }
}
