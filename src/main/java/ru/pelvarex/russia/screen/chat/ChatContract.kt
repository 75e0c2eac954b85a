/*
 * Defines the chat screen's MVP pair. The presenter receives user actions: typing, sending,
 * scrolling to the beginning, choosing or deleting a photo, and viewing messages. The view renders
 * messages, the photo preview, the send button, the sending state and notices.
 */
package ru.pelvarex.russia.screen.chat

import android.net.Uri
import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView

interface ChatContract {

    interface View : MvpView {
        fun renderMessages(items: List<MessageModel>)

        fun setPhoto(photoUri: Uri?)

        fun hidePhoto()

        fun clearMessage()

        fun setSendButtonVisible(isVisible: Boolean)

        fun setIsSending(sending: Boolean)

        fun showMessage(message: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun onSendClick(message: String)

        fun onMessageChanged(message: String)

        fun onScrolledToBeginning()

        fun onItemViewed(theirMessageChatItemUiModel: TheirMessageChatItemUiModel)

        fun onPhotoChosen(photoUri: Uri)

        fun onPhotoDeleteClick()
    }
}
