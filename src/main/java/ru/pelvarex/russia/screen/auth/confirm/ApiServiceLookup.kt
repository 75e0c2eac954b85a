/*
 * Defers fetching ApiService from the controller's Koin scope until invoked, forwarding the
 * optional qualifier and parameter supplier.
 */
package ru.pelvarex.russia.screen.auth.confirm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.data.api.ApiService

class ApiServiceLookup(
    private val controller: BaseController,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ApiService {
    /**
     * Resolution happens on every call; any caching depends on the Koin definition.
     */
    override fun invoke(): ApiService = controller.scope.get(ApiService::class, qualifier, parameters)
}
