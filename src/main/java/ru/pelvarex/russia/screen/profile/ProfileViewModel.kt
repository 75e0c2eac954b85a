/*
 * Holds the profile screen's state in a MutableStateFlow and delivers one-off toasts through a
 * buffered channel. The shown user always comes from UserPrefs: init seeds it and keeps mirroring
 * the stored user. Refresh and the notification switch change the screen only by saving to
 * UserPrefs, which that collector picks up. Each action sets its busy flag before launching a
 * coroutine and clears it in finally, so the flag drops on both success and failure.
 */
package ru.pelvarex.russia.screen.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val userPrefs: UserPrefs,
    private val apiService: ApiService,
    private val navigator: ConductorNavigator,
    private val sessionProvider: SessionProvider,
    private val analytics: Analytics,
    private val uploadAvatarUseCase: UploadAvatarUseCase
) : ViewModel() {

    /**
     * isLoading starts true only when no user is stored yet, so a cached profile shows without a
     * spinner.
     */
    data class State(
        val isLoading: Boolean = false,
        val user: User? = null,
        val error: Throwable? = null,
        val isCancellingDelete: Boolean = false,
        val isLoggingOut: Boolean = false,
        val isSwitchingNotifications: Boolean = false,
        val isUploadingAvatar: Boolean = false,
        val isAgreeToPersonalDataProcessing: Boolean = false,
    )

    sealed class Event {
        data class ShowToast(val message: String) : Event()
    }

    val state = MutableStateFlow(State())

    /**
     * BUFFERED holds events until the UI collects them; receiveAsFlow hands each event to only one
     * collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventsFlow: Flow<Event> = eventChannel.receiveAsFlow()

    init {
        val localUserFlow = userPrefs.observeUser()
        // Reads the current value synchronously so the first emitted state already has the cached
        // user before the collector below starts.
        state.update { it.copy(user = localUserFlow.value, isLoading = localUserFlow.value == null) }
        viewModelScope.launch {
            // Also receives users saved later by refresh and switchNotifications; that is how
            // their results reach the screen.
            localUserFlow.collectLatest { user ->
                state.update { it.copy(user = user) }
            }
        }
    }

    /**
     * With the default isSilent = true the loading flag is just set false, so a background reload
     * shows no spinner.
     */
    fun refresh(isSilent: Boolean = true) {
        state.update { it.copy(isLoading = !isSilent) }
        viewModelScope.launch {
            try {
                val user = apiService.getUserProfile()
                userPrefs.saveUser(user.toModel())
            } catch (e: Exception) {
                // A cancelled coroutine, for example after the ViewModel is cleared, ends quietly
                // without a toast; finally still runs.
                if (!isActive) {
                    return@launch
                }

                sendEvent(Event.ShowToast(e.messageForUser))
            } finally {
                state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun cancelProfileDeletion() {
        state.update { it.copy(isCancellingDelete = true) }
        viewModelScope.launch {
            try {
                apiService.restoreProfile()
                // refresh launches its own coroutine, so isCancellingDelete is cleared before the
                // silent reload finishes.
                refresh()
            } catch (e: Exception) {
                Timber.e(e, "Error cancelling profile delete")
                sendEvent(Event.ShowToast("Ошибка отмены удаления"))
            } finally {
                state.update { it.copy(isCancellingDelete = false) }
            }
        }
    }

    fun onLogoutConfirmed() {
        // Ignores repeated taps while a logout is in flight.
        if (state.value.isLoggingOut) {
            return
        }

        state.update { it.copy(isLoggingOut = true) }

        viewModelScope.launch {
            try {
                analytics.logEvent("logout")
                apiService.logOut()
                // Runs only after the server call succeeds; if logOut throws, the session is kept,
                // the user stays on this screen and sees a toast.
                sessionProvider.clearSession()
                navigator.goToMainScreenRoot()
            } catch (e: Exception) {
                sendEvent(Event.ShowToast(e.messageForUser))
            } finally {
                state.update { it.copy(isLoggingOut = false) }
            }
        }
    }

    fun switchNotifications(enabled: Boolean) {
        if (state.value.isSwitchingNotifications) {
            return
        }

        state.update { it.copy(isSwitchingNotifications = true) }

        viewModelScope.launch {
            // Runs in parallel with the server update; its failures are only logged, so they
            // neither cancel this coroutine nor trigger the rollback.
            launch {
                switchFirebaseTopic(enabled)
            }
            // Saves the new value before the server call; if no user is stored, the save is
            // skipped.
            userPrefs.user?.copy(notificationsEnabled = enabled)?.let { userPrefs.saveUser(it) }
            try {
                apiService.updateNotificationPreferences(if (enabled) 1 else 0)
            } catch (e: Exception) {
                // Rollback
                userPrefs.user?.copy(notificationsEnabled = !enabled)?.let { userPrefs.saveUser(it) }
                sendEvent(Event.ShowToast(e.messageForUser))
            } finally {
                state.update { it.copy(isSwitchingNotifications = false) }
            }
        }
    }

    /**
     * A failed subscribe or unsubscribe is only logged, so the topic can disagree with the saved
     * preference.
     */
    private suspend fun switchFirebaseTopic(enabled: Boolean) {
        try {
            if (enabled) {
                FirebaseMessaging.getInstance().subscribeToTopic("common_notifications").await()
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("common_notifications").await()
            }
        } catch (e: Exception) {
            Timber.e(e, "Error switching firebase topic")
        }
    }

    private fun sendEvent(event: Event) {
        // trySend does not suspend; if the buffer is full, the event is dropped.
        eventChannel.trySend(event)
    }

    fun onPhotoPicked(photoUri: Uri) {
        state.update { it.copy(isUploadingAvatar = true) }
        viewModelScope.launch {
            try {
                uploadAvatarUseCase.executeForGallery(photoUri)
            } catch (e: Exception) {
                // Failures only reach the log, and only while the coroutine is still active; no
                // toast is shown.
                if (isActive) {
                    Timber.e(e, "Error uploading avatar from gallery")
                }
            } finally {
                state.update { it.copy(isUploadingAvatar = false) }
            }
        }
    }
}
