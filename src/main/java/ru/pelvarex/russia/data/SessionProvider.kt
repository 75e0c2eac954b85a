/*
 * Keeps the access token in a StateFlow mirrored to UserPrefs, so collectors of
 * listenForIsLoggedIn see each saveToken and clearSession change. The flow starts from the stored
 * token.
 */
package ru.pelvarex.russia.data

import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ru.pelvarex.russia.data.local.UserPrefs

@Singleton
class SessionProvider(
    private val userPrefs: UserPrefs,
) {

    private var accessTokenStateFlow = MutableStateFlow<String?>(userPrefs.accessToken)

    fun saveToken(token: String) {
        accessTokenStateFlow.value = token
        userPrefs.saveAccessToken(token)
    }

    fun clearSession() {
        accessTokenStateFlow.value = null
        userPrefs.saveAccessToken(null)
        userPrefs.saveUser(null)
        userPrefs.setConfirmedAge18Plus(false)
    }

    fun listenForIsLoggedIn(): Flow<Boolean> {
        return accessTokenStateFlow.map { accessToken ->
            !accessToken.isNullOrBlank()
        }
    }

    /**
     * Only null counts as logged out here, while the flow also treats a blank token as logged out.
     */
    val isLoggedIn: Boolean
        get() = accessTokenStateFlow.value != null
}
