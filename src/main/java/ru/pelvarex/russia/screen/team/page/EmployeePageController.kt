/*
 * Shows one employee's photo, name and position, plus a rating and review form that appears only
 * when the employee allows rating and a user is signed in. Clicks on the form and the thanks sheet
 * go to the presenter, which calls back through the View methods here to lock the form while
 * sending, show or hide the thanks sheet, clear the text and show errors. A swipe-down detector is
 * attached in onViewBound and detached in onDestroyView.
 */
package ru.pelvarex.russia.screen.team.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.SwipeDownGestureDetector
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.EmployeeModel
import ru.pelvarex.russia.databinding.ControllerEmployeeBinding

class EmployeePageController(args: Bundle) :
    BaseMvpController<EmployeePageContract.View, EmployeePageContract.Presenter>(args),
    EmployeePageContract.View {
    /**
     * Packs both values into the Bundle under the companion keys, which the arguments delegates
     * below read back.
     */
    constructor(
        restaurantId: String,
        employee: EmployeeModel
    ) : this(
        bundleOf(
            ARG_RESTAURANT_ID to restaurantId,
            ARG_EMPLOYEE to employee
        )
    )

    private val userPrefs: UserPrefs by inject()
    private val apiService: ApiService by inject()

    private val binding by viewBinding(ControllerEmployeeBinding::bind)
    private val restaurantId: String by arguments(ARG_RESTAURANT_ID)
    private val employee: EmployeeModel by arguments(ARG_EMPLOYEE)

    /**
     * Lazy, so the presenter is built on first access, from the employee and restaurant id stored
     * in the arguments.
     */
    override val presenter: EmployeePageContract.Presenter by lazy {
        EmployeePagePresenter(
            employee = employee,
            restaurantId = restaurantId,
            apiService = apiService
        )
    }

    /**
     * Assigned in onViewBound; onDestroyView reads it, so the view must have been bound first.
     */
    private lateinit var swipeDownGestureDetector: SwipeDownGestureDetector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_employee, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        Glide.with(binding.photoImageView)
            .load(employee.avatarBigUrl)
            .placeholder(R.drawable.ic_user_20dp)
            .fitCenter()
            .into(binding.photoImageView)
        binding.tvName.text = employee.name
        binding.tvPosition.text = employee.position
        // Sets visibility from the current user straight away; the collector below then updates it
        // each time the observed user changes.
        setRatingVisible(employee.isRatingAvailable && userPrefs.getUser() != null)
        // Rating is only available to a signed-in user
        launch {
            userPrefs.observeUser().collectLatest { user ->
                setRatingVisible(employee.isRatingAvailable && user != null)
            }
        }

        binding.btnSendReview.setThrottleOnClickListener {
            // Both values are read when the click happens, so the presenter gets whatever is in
            // the rating bar and text field at that moment.
            val rating = binding.rbRating.rating
            val text = binding.edReview.text.toString()
            presenter.onSendReviewClicked(text, rating)
        }
        // The sheet and the shadow behind it send the same presenter call, so a tap on either has
        // the same effect.
        binding.vThanksSheet.setThrottleOnClickListener {
            presenter.onThanksPageClick()
        }
        binding.vShadow.setThrottleOnClickListener {
            presenter.onThanksPageClick()
        }

        swipeDownGestureDetector = SwipeDownGestureDetector(view.context)
        swipeDownGestureDetector.connect(view)
        // Back is routed through the parent controller's router; with no parent or router the
        // swipe does nothing.
        swipeDownGestureDetector.swipeDownListener = {
            parentController?.router?.handleBack()
        }
    }

    override fun onDestroyView(view: View) {
        swipeDownGestureDetector.disconnect(view)
        super.onDestroyView(view)
    }

    /**
     * setRatingVisible also sets the send button's visibility, so whichever of the two runs last
     * decides whether the button shows.
     */
    override fun setIsSendingReview(isSending: Boolean) {
        binding.edReview.isEnabled = !isSending
        binding.rbRating.isEnabled = !isSending
        binding.btnSendReview.isVisible = !isSending
        binding.loadingView.isVisible = isSending
    }

    override fun setThanksPageVisibility(visible: Boolean) {
        if (visible) {
            // The shadow starts fully transparent and fades to opaque, while the sheet appears at
            // once; hiding removes both without animation.
            binding.vShadow.alpha = 0f
            binding.vShadow.visibility = View.VISIBLE
            binding.vShadow.animate().alpha(1f).start()
            binding.vShadow.visibility = View.VISIBLE
            binding.vThanksSheet.visibility = View.VISIBLE
        } else {
            binding.vShadow.visibility = View.GONE
            binding.vThanksSheet.visibility = View.GONE
        }
    }

    override fun clearReviewText() {
        binding.edReview.text = null
    }

    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * The rating bar, review input and send button are always shown or hidden together.
     */
    private fun setRatingVisible(isVisible: Boolean) {
        with(binding) {
            rbRating.isVisible = isVisible
            tilReview.isVisible = isVisible
            btnSendReview.isVisible = isVisible
        }
    }

    companion object {
        private const val ARG_RESTAURANT_ID = "restaurantId"
        private const val ARG_EMPLOYEE = "employee"
    }
}
