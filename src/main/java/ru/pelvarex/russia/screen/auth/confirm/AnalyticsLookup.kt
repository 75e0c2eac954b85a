/*
 * Resolves Analytics from the given controller's Koin scope each time it is invoked, so lookup is
 * deferred until first use.
 */
package ru.pelvarex.russia.screen.auth.confirm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.BaseController

class AnalyticsLookup(
    private val controller: BaseController,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Analytics {
    /**
     * A null qualifier or parameter supplier is passed through to Koin unchanged.
     */
    override fun invoke(): Analytics = controller.scope.get(Analytics::class, qualifier, parameters)
}
