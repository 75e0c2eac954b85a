/*
 * Resolves UserPrefs from the controller's Koin scope each time it is invoked, using the stored
 * qualifier and optional parameters.
 */
package ru.pelvarex.russia.screen.auth.confirm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.data.local.UserPrefs

class UserPrefsLookup(
    private val controller: BaseController,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UserPrefs {
    /**
     * The lookup runs only when invoked, not at construction.
     */
    override fun invoke(): UserPrefs = controller.scope.get(UserPrefs::class, qualifier, parameters)
}
