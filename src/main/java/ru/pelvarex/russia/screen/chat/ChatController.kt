/*
 * Runs the chat screen's view layer. It binds the message list, the input field, the send, attach
 * and back buttons and the photo preview, and forwards each user action to a presenter built
 * lazily from the repository in scope. A scroll listener keeps wasManualScroll up to date and
 * reports when the first message is fully visible. renderMessages uses wasManualScroll to decide
 * whether to jump to the newest message. isSending, set through setIsSending, blocks attaching or
 * removing a photo while a send runs. A picked photo comes back through onPhotoPicked and goes to
 * the presenter.
 */
package ru.pelvarex.russia.screen.chat

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.SimpleTextWatcher
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.view.VerticalSpaceItemDecoration
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerChatBinding
import ru.pelvarex.russia.screen.photopicker.PhotoPickerController
import timber.log.Timber

class ChatController : BaseMvpController<ChatContract.View, ChatContract.Presenter>(Bundle.EMPTY),
    PhotoPickerController.PhotoResultListener, ChatContract.View {

    /**
     * Both dependencies are resolved through scope.get on first access, not when the controller is
     * constructed.
     */
    private val chatRepository by lazy { scope.get<ChatRepository>() }
    private val navigator by lazy { scope.get<ConductorNavigator>() }
    private val binding: ControllerChatBinding by viewBinding(ControllerChatBinding::bind)

    /**
     * Written only by setIsSending. While it is true, clicks on the attach button and the photo
     * container are ignored.
     */
    private var isSending: Boolean = false

    // True while the user has scrolled away from the last message; suppresses auto-scrolling to the end.
    var wasManualScroll: Boolean = false
        set(value) {
            // The value is stored and logged only on a real change, because the scroll listener
            // assigns it on every scroll step.
            if (field != value) {
                Timber.e("wasManualScroll $field->$value")
                field = value
            }
        }

    override val presenter: ChatContract.Presenter by lazy { ChatPresenter(chatRepository) }
    /**
     * Tapping a photo in a message opens the gallery with that single item, starting at index 0.
     */
    internal val adapter = ChatAdapter {
        navigator.goToPhotoGallery(listOf(it), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_chat, container, false)

    override fun onViewBound(view: View) {
        val binding = this.binding
        super.onViewBound(view)
        binding.layoutMessage.clipToOutline = false

        // Assumes the controller is attached to an activity. The !! throws otherwise.
        val activity = this.activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        val builder = EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window)
        // The toolbar takes the top inset as a margin. The message bar is fitted to the bottom
        // edge, and build applies both.
        builder.fit(binding.toolbarLayout) {
            adjustment = Adjustment.Margin
            Edge.Top
        }
        builder.fit(binding.layoutMessage) { Edge.Bottom }
        builder.build()

        binding.rvChat.adapter = adapter
        binding.rvChat.layoutManager = LinearLayoutManager(view.context)
        binding.rvChat.addItemDecoration(VerticalSpaceItemDecoration(view.dip(16), view.dip(16)))
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = (binding.rvChat.layoutManager!! as LinearLayoutManager)
                // With 10 items, a last fully visible position of 9 gives false (9 < 9), and a
                // position of 7 gives true. On an empty list both sides are -1, so the flag
                // becomes false.
                wasManualScroll = layoutManager.findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1
                // This runs on every scroll event while item 0 is fully visible, so
                // onScrolledToBeginning can be called many times in a row.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    presenter.onScrolledToBeginning()
                    Timber.e("scrolledToVeryBeginning")
                }
            }
        })
        binding.ivSendButton.setOnClickListener {
            // Cleared so the renderMessages call after sending scrolls to the newest message.
            wasManualScroll = false
            presenter.onSendClick(binding.edMessage.text.toString())
            // Keeps focus and the soft keyboard on the input after each send tap.
            binding.edMessage.requestFocus()
            binding.edMessage.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                .run { this as InputMethodManager }
                .showSoftInput(binding.edMessage, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.btnBack.setOnClickListener {
            hideKeyboard()
            router.handleBack()
        }
        binding.edMessage.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter.onMessageChanged(s.toString())
            }
        })

        // The adapter reports each message it shows, and the controller passes it on to the
        // presenter.
        adapter.onItemViewedListener = {
            presenter.onItemViewed(it)
        }

        binding.btnAttach.setOnClickListener {
            if (!isSending) showPhotoPicker()
        }
        binding.photoContainer.setOnClickListener {
            if (!isSending) presenter.onPhotoDeleteClick()
        }
    }

    override fun setSendButtonVisible(isVisible: Boolean) {
        binding.ivSendButton.isVisible = isVisible
    }

    /**
     * While sending, the input is disabled and the send button is swapped for the loading view.
     * setSendButtonVisible can still change the button on its own.
     */
    override fun setIsSending(sending: Boolean) {
        isSending = sending
        binding.edMessage.isEnabled = !sending
        binding.ivSendButton.isVisible = !sending
        binding.sendLoadingView.isVisible = sending
    }

    override fun clearMessage() {
        // Clearing the text fires the text watcher, so the presenter receives an empty string
        // through onMessageChanged.
        binding.edMessage.setText("")
        binding.edMessage.requestFocus()
        binding.edMessage.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            .run { this as InputMethodManager }
            .showSoftInput(binding.edMessage, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Replaces the adapter's whole list. The list is shown and scrolled to its last item only when
     * it is non-empty and the user has not scrolled away. Otherwise the empty layout is shown
     * instead.
     */
    override fun renderMessages(items: List<MessageModel>) {
        adapter.messages = items
        if (items.isNotEmpty()) {
            binding.rvChat.isVisible = true
            if (!wasManualScroll) {
                Timber.e("renderMessages: Scrolling to end of list")
                binding.rvChat.scrollToPosition(adapter.itemCount - 1)
            }
            binding.emptyLayout.isVisible = false
        } else {
            binding.emptyLayout.isVisible = true
            binding.rvChat.isVisible = false
        }
    }

    private fun showPhotoPicker() {
        // Passes this controller as the result listener, so the picked image comes back through
        // onPhotoPicked.
        navigator.showPhotoPicker(this@ChatController)
    }

    override fun setPhoto(photoUri: Uri?) {
        Glide.with(binding.attachmentImageView)
            .load(photoUri)
            .transform(RoundedCorners(binding.attachmentImageView.dip(8)))
            .into(binding.attachmentImageView)
        // A null uri hides the container, and the image view keeps whatever Glide loaded for null.
        binding.photoContainer.isVisible = photoUri != null
        Timber.e("photoContainer.isVisible = ${photoUri != null}")
    }

    override fun hidePhoto() {
        // Only the container is hidden. The image view keeps its last loaded picture.
        binding.photoContainer.isVisible = false
    }

    override fun onPhotoPicked(photoUri: Uri) {
        presenter.onPhotoChosen(photoUri)
    }
}
