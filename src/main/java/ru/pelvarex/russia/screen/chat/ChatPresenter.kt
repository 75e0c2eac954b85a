/*
 * Presents the chat screen. Messages stream from the repository into the view, while the presenter
 * keeps the draft text and an optional chosen photo as its own state. Attaching marks the chat as
 * opened in a shared flag and requests new messages, and detaching clears that flag. The send
 * button's visibility is recomputed after every change to the draft or the photo.
 */
package ru.pelvarex.russia.screen.chat

import android.net.Uri
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import timber.log.Timber

class ChatPresenter(
    private val chatRepository: ChatRepository
) : BaseMvpPresenter<ChatContract.View>(), ChatContract.Presenter {

    private var photoUri: Uri? = null
    private var message = ""
    /**
     * Null until the repository stream first emits, so an attach before that renders nothing.
     */
    private var lastMessages: List<MessageModel>? = null

    /**
     * Collection starts at construction, not on attach; the latest messages are kept and
     * rendered again when a view attaches.
     */
    init {
        launch {
            chatRepository
                .observeMessages()
                .distinctUntilChanged()
                .collectLatest { messages ->
                    lastMessages = messages
                    view?.renderMessages(messages)
                }
        }
    }

    override fun attach(view: ChatContract.View) {
        super.attach(view)
        ChatOpenedContainer.isChatOpened = true
        lastMessages?.let(view::renderMessages)
        chatRepository.fetchNewMessages()
        updateSendButtonVisibility()
        view.setPhoto(photoUri)
        updateSendButtonVisibility()
    }

    override fun detach() {
        // Cleared before the base detach runs, mirroring attach, which sets it after the base
        // attach.
        ChatOpenedContainer.isChatOpened = false
        super.detach()
    }

    override fun onPhotoChosen(photoUri: Uri) {
        this.photoUri = photoUri
        view?.setPhoto(photoUri)
        updateSendButtonVisibility()
    }

    override fun onSendClick(message: String) {
        launch {
            try {
                view?.setIsSending(true)
                // The draft and photo are cleared only if this call returns without throwing, so a
                // failed send keeps both for a retry.
                chatRepository.sendMessage(message, photoUri)
                this@ChatPresenter.message = ""
                photoUri = null

                // Checked so the view is updated only while this coroutine has not been cancelled.
                if (isActive) {
                    view?.clearMessage()
                    view?.hidePhoto()
                    updateSendButtonVisibility()
                }
            } catch (e: Exception) {
                Timber.e(e)
                view?.showMessage(e.messageForUser)
            }
            // Reached on both the success path and the caught-failure path, so the sending state
            // is always reset.
            view?.setIsSending(false)
        }
    }

    override fun onItemViewed(theirMessageChatItemUiModel: TheirMessageChatItemUiModel) {
        // Messages already read cause no repository call.
        if (theirMessageChatItemUiModel.message.wasRead) {
            return
        }

        launch {
            try {
                chatRepository.markAsRead(listOf(theirMessageChatItemUiModel.message))
            } catch (e: Exception) {
                // Failures that occur after this coroutine was cancelled are dropped without
                // logging.
                if (!isActive) {
                    return@launch
                }
                Timber.e(e, "Error marking message as read $theirMessageChatItemUiModel")
            }
        }
    }

    override fun onScrolledToBeginning() {
        chatRepository.fetchElderMessages()
    }

    override fun onPhotoDeleteClick() {
        photoUri = null
        view?.hidePhoto()
        updateSendButtonVisibility()
    }

    override fun onMessageChanged(message: String) {
        this.message = message
        updateSendButtonVisibility()
    }

    private fun updateSendButtonVisibility() {
        // The button shows when the draft has non-whitespace text or a photo is attached. For
        // example, a draft of "  " with no photo hides it.
        view?.setSendButtonVisible(message.isNotBlank() || photoUri != null)
    }
}
