/*
 * Keeps the chat history for the signed-in profile in a state flow that is always filled from the
 * local message store rather than straight from the server. Fetches either load the page after the
 * newest stored message or the page before the oldest one, carry over read flags already set
 * locally, save the result and then republish the stored rows. Sending posts the text with an
 * optional photo and then starts a fetch of new messages. Marking messages read updates the store
 * first and then republishes it.
 */
package ru.pelvarex.russia.screen.chat

import android.content.Context
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ImagesApiService
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.local.db.cart.ChatLocalRepository
import ru.pelvarex.russia.data.local.db.cart.toModel
import timber.log.Timber

@Singleton
class ChatRepository(
    private val apiService: ApiService,
    private val imagesApiService: ImagesApiService,
    private val userPrefs: UserPrefs,
    private val chatLocalRepository: ChatLocalRepository,
    private val context: Context,
) {
    /**
     * Holds the unsorted stored rows from the last publish; readers get them sorted through
     * observeMessages.
     */
    private val messagesStateFlow = MutableStateFlow(emptyList<MessageModel>())
    /**
     * Serialises each read of the store and its write into the state flow, so two publishes cannot
     * interleave.
     */
    private val messagesMutex = Mutex()

    /**
     * Sorts ascending by creation time on each emission, so the oldest message comes first
     * whatever order the store returns.
     */
    fun observeMessages(): Flow<List<MessageModel>> = messagesStateFlow.asSharedFlow().map { messages ->
        return@map messages.sortedBy { it.createdAt }
    }

    fun fetchNewMessages() {
        // With no user, an error is logged but the fetch still runs, using the empty fallback as
        // the profile id.
        val profileId = userPrefs.getUser()?.id ?: run {
            Timber.e("Cannot fetch new messages: user is anonymous")
            ""
        }
        GlobalScope.launch {
            try {
                val messagesFromDb = chatLocalRepository.getMessages(profileId).map { it.toModel() }
                // Takes the newest stored time and shifts it back by the API offset: a message at
                // 12:00:00 with an offset of 10800 seconds gives 09:00:00. An empty store gives
                // null.
                val lastMessageDate = messagesFromDb
                    .sortedByDescending { it.createdAt }
                    .map { message ->
                        message.createdAt.minusSeconds(userPrefs.getApiTimezoneOffsetSeconds())
                    }
                    .firstOrNull()

                // Null leaves the lower bound unset, so the server chooses the page.
                val fromDate = lastMessageDate?.let { date ->
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        date.toDate()
                    )
                }

                val messagesFromServerWithWasReadFlag = withContext(Dispatchers.IO) {
                    val messagesFromApi = apiService.getChatMessages(from = fromDate).messages.map { it.toModel() }
                    // свежие сообщения уже в локальной БД пометили как прочитанные, но в соответствии с ответом сервера будут обратно помечены как
                    // непрочитанные – поэтому переносим флаг прочитанности обратно
                    messagesFromApi.map { message ->
                        val messageFromDb = messagesFromDb.firstOrNull { it.id == message.id }
                        // Only a locally set true is kept; a message read on the server but not
                        // locally keeps the server's flag.
                        if (messageFromDb != null && messageFromDb.wasRead)
                            message.copy(wasRead = true)
                        else
                            message
                    }
                }
                // Skips the store write when the server returned nothing, but the publish below
                // still runs.
                if (messagesFromServerWithWasReadFlag.isNotEmpty()) {
                    chatLocalRepository.addMessages(messagesFromServerWithWasReadFlag.map { it.toEntity(profileId) })
                }
                // The stored rows, which now hold the server page too, are read again rather than
                // merged with the snapshot taken before the request.
                publishStoredMessages(profileId)
            } catch (e: Exception) {
                // Any failure in the read, request or write is logged and dropped, so the flow
                // keeps its previous list.
                Timber.e(e)
            }
        }
    }

    suspend fun sendMessage(message: String, photoUri: Uri?) = withContext(Dispatchers.IO) {
        // If the content cannot be opened, the part becomes null and the message is sent without a
        // photo.
        val photoBody = photoUri?.let { MultipartBody.Part.createFormData("photo", "photo.jpg", createRequestBody(it) ?: return@let null) }
        imagesApiService.sendChatMessage(message = message, photo = photoBody)

        // Launches the fetch on its own scope, so this call returns before the new messages are
        // published.
        fetchNewMessages()
    }

    private suspend fun createRequestBody(photoUri: Uri): RequestBody? = withContext(Dispatchers.IO) {
        // read the whole stream; available() may report fewer bytes than the content holds
        val bytes = context.contentResolver.openInputStream(photoUri)?.use { it.readBytes() }
            ?: return@withContext null
        // Falls back to a generic image type when the resolver reports none; an unparseable type
        // gives a body with no media type.
        val mime = photoUri.let { context.contentResolver.getType(it) } ?: "image/*"
        bytes.toRequestBody(mime.toMediaTypeOrNull())
    }

    suspend fun markAsRead(listOfSeenMessages: List<MessageModel>) {
        // The store is updated even without a signed-in user; only the publish below needs the
        // profile id.
        chatLocalRepository.markAsRead(listOfSeenMessages.map { it.id })
        val profileId = userPrefs.getUser()?.id ?: return
        publishStoredMessages(profileId)
    }

    /**
     * Publishes [profileId]'s stored messages. The lock keeps concurrent fetches and read marks
     * from publishing their reads out of order, so the last publish holds every stored change.
     */
    private suspend fun publishStoredMessages(profileId: String) = messagesMutex.withLock {
        messagesStateFlow.value = chatLocalRepository.getMessages(profileId).map { it.toModel() }
    }

    /**
     * Mirrors fetchNewMessages but moves backwards: the oldest stored time becomes the upper
     * bound, so each call pages further into the history.
     */
    fun fetchElderMessages() {
        val profileId = userPrefs.getUser()?.id ?: run {
            Timber.e("Cannot fetch new messages: user is anonymous")
            ""
        }
        GlobalScope.launch {
            try {
                val messagesFromDb = chatLocalRepository.getMessages(profileId).map { it.toModel() }
                val oldestMessageDate = messagesFromDb
                    .sortedBy { it.createdAt }
                    .map { message ->
                        message.createdAt.minusSeconds(userPrefs.getApiTimezoneOffsetSeconds())
                    }
                    .firstOrNull()

                // Null when nothing is stored, which sends the request without an upper bound.
                val toDate = oldestMessageDate?.let { date ->
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        date.toDate()
                    )
                }

                val messagesFromServerWithWasReadFlag = withContext(Dispatchers.IO) {
                    val messagesFromApi = apiService.getChatMessages(to = toDate).messages.map { it.toModel() }
                    // свежие сообщения уже в локальной БД пометили как прочитанные, но в соответствии с ответом сервера будут обратно помечены как
                    // непрочитанные – поэтому переносим флаг прочитанности обратно
                    messagesFromApi.map { message ->
                        val messageFromDb = messagesFromDb.firstOrNull { it.id == message.id }
                        if (messageFromDb != null && messageFromDb.wasRead)
                            message.copy(wasRead = true)
                        else
                            message
                    }
                }
                if (messagesFromServerWithWasReadFlag.isNotEmpty()) {
                    chatLocalRepository.addMessages(messagesFromServerWithWasReadFlag.map { it.toEntity(profileId) })
                }
                // Republishing after the write lets the older page join the list, which observers
                // then receive sorted.
                publishStoredMessages(profileId)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
