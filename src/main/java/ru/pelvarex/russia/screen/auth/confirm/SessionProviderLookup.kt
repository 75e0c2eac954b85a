/*
 * Resolves SessionProvider from the controller's Koin scope on demand, forwarding the qualifier
 * and parameter supplier given at construction time.
 */
package ru.pelvarex.russia.screen.auth.confirm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.data.SessionProvider

class SessionProviderLookup(
    private val controller: BaseController,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SessionProvider {
    /**
     * Each call performs a fresh scope lookup.
     */
    override fun invoke(): SessionProvider = controller.scope.get(SessionProvider::class, qualifier, parameters)
}
