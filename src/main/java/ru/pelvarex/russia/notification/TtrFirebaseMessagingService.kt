/*
 * Receives push messages and new tokens from Firebase Cloud Messaging. A new token is handed to
 * TokenSender. An incoming message is turned into a notification model, and chat-message pushes
 * trigger a background refresh of messages and the user profile instead of a visible notification.
 * Refresh coroutines run on the main dispatcher under one Job that onDestroy cancels.
 */
package ru.pelvarex.russia.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.screen.auth.confirm.PushCodeContainer
import ru.pelvarex.russia.screen.chat.ChatOpenedContainer
import ru.pelvarex.russia.screen.chat.ChatRepository
import timber.log.Timber

class TtrFirebaseMessagingService : FirebaseMessagingService(), CoroutineScope {

    private val parentJob = Job()
    override val coroutineContext = parentJob + Dispatchers.Main

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        tokenSender.onTokenChanged(newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.v("onMessageReceived ${remoteMessage.data}")
        val notification = remoteMessage.toNotificationModel()
        // Only chat-message pushes refresh data. Errors are logged and dropped, so a failed fetch
        // leaves the stored user unchanged.
        val needUpdateFlags = notification.type == NotificationTypes.NEW_CHAT_MESSAGE

        if (needUpdateFlags) {
            launch {
                try {
                    chatRepository.fetchNewMessages()
                    val user = apiService.getUserProfile()
                    userPrefs.saveUser(user.toModel())
                } catch (e: Exception) {
                    Timber.e(e, "Error refreshing messages")
                }
            }
        }

        Timber.v("sendNotification($notification)")
        // Chat-message pushes never pass this check, whatever isChatOpened says. Every other type
        // is shown only while no chat is open.
        val shouldBeShown = notification.type != NotificationTypes.NEW_CHAT_MESSAGE &&
                !ChatOpenedContainer.isChatOpened
        if (shouldBeShown) {
            if (notification.type == NotificationTypes.AUTH_CODE) {
                // A missing code is passed as an empty string, so the listener is still notified
                // before the notification is posted.
                PushCodeContainer.onCodeReceived(notification.authCode ?: "")
            }
            sendNotification(notification)
        }
    }

    override fun onDestroy() {
        // Cancelling before super ends any refresh still in flight, so it does not outlive the
        // service.
        parentJob.cancel()
        super.onDestroy()
    }

    /**
     * Koin resolves these lazily on first access, so they can be declared after the methods that
     * use them.
     */
    private val tokenSender: TokenSender by inject()
    private val userPrefs: UserPrefs by inject()
    private val apiService: ApiService by inject()
    private val chatRepository: ChatRepository by inject()
}
