/*
 * Supplies RestaurantsRepository lazily by resolving it from the controller's Koin scope on each
 * invocation, with an optional qualifier and parameter supplier.
 */
package ru.pelvarex.russia.screen.auth.confirm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.data.repository.RestaurantsRepository

class RestaurantsRepositoryLookup(
    private val controller: BaseController,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RestaurantsRepository {
    /**
     * Koin throws if no matching definition exists in the scope, so invoke only after the scope is
     * ready.
     */
    override fun invoke(): RestaurantsRepository =
        controller.scope.get(RestaurantsRepository::class, qualifier, parameters)
}
