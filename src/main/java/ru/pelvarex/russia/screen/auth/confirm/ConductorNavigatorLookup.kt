/*
 * Resolves the ConductorNavigator from the controller's Koin scope whenever invoked, using the
 * optional qualifier and parameters given at construction.
 */
package ru.pelvarex.russia.screen.auth.confirm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator

class ConductorNavigatorLookup(
    private val controller: BaseController,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ConductorNavigator {
    /**
     * The scope is read from the controller on each call, so it must be available at invocation
     * time.
     */
    override fun invoke(): ConductorNavigator =
        controller.scope.get(ConductorNavigator::class, qualifier, parameters)
}
