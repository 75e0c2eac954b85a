/*
 * Sends the push token to the server once both a token and a signed-in user are known, and again
 * whenever the token or the user id changes. Users arrive from the UserPrefs flow collected in
 * init, and tokens arrive through onTokenChanged. Both paths store their value and call the same
 * check, which compares against the last values the server accepted.
 */
package ru.pelvarex.russia.notification

import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.data.local.UserPrefs
import timber.log.Timber

@Singleton
class TokenSender(private val apiService: ApiService, userPrefs: UserPrefs)
    : CoroutineScope {

    private val parentJob = Job()
    /**
     * With only a Job and no dispatcher, launch runs on Dispatchers.Default. The Job is never
     * cancelled here, so the user collection lasts as long as this object.
     */
    override val coroutineContext: CoroutineContext = parentJob

    init {
        launch {
            userPrefs.observeUser()
                    .collectLatest {
                        onUserChanged(it)
                    }
        }
    }

    private fun onUserChanged(newUser: User?) {
        user = newUser
        sendFirebaseTokenIfNeeded()
    }

    fun onTokenChanged(newToken: String) {
        token = newToken
        sendFirebaseTokenIfNeeded()
    }

    var token: String? = null
    var user: User? = null

    private var lastSentToken: String? = null
    private var lastSentUser: User? = null

    private fun sendFirebaseTokenIfNeeded() {
        val firebaseToken = token ?: return
        if (user == null) return

        // Users are compared by id, so a changed profile with the same id does not resend. For
        // example, if the last sent user id is 1 and the current id is 2, the token is sent again
        // even though it is unchanged.
        val needUpdatingUser = lastSentUser?.id != user?.id
        val needUpdatingToken = firebaseToken != lastSentToken
        if (!needUpdatingUser && !needUpdatingToken) return

        launch {
            try {
                withContext(Dispatchers.IO) {
                    apiService.sendFirebaseToken(firebaseToken)
                }
                // Recorded only after the call returns without throwing, so a failed send is
                // retried on the next user or token change.
                lastSentUser = user
                lastSentToken = firebaseToken
                Timber.v("Sent token to server")
            } catch (e: Exception) {
                Timber.e(e, "Error sending token to server")
            }
        }
    }
}
