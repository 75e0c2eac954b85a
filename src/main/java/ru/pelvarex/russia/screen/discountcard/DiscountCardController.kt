/*
 * Shows a time-limited discount code for one restaurant. The code is fetched from the API, drawn
 * on screen, then redrawn every second, and a new code is requested once it expires. fetchDiscount
 * stores the result in model, renders it and starts the timer. Each timer tick reads model and
 * passes it to renderModel, which either updates the views or triggers a refresh. The restaurant
 * logo loads on its own from the repository, and the extension properties below work out the
 * countdown text, progress and expiry from the current time.
 */
package ru.pelvarex.russia.screen.discountcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.pelvarex.russia.arch.di.koin.controller.inject

import org.joda.time.DateTime
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.PhotoType
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerDiscountCardBinding

import timber.log.Timber

class DiscountCardController(bundle: Bundle) : BaseController(bundle) {

    /**
     * Puts the id under the same key that the arguments delegate reads back.
     */
    constructor(restaurantId: String) : this(bundleOf("restaurantId" to restaurantId))

    private val apiService by inject<ApiService>()
    private val restaurantsRepository by inject<RestaurantsRepository>()
    private val userPrefs by inject<UserPrefs>()
    private val restaurantId by arguments<String>("restaurantId")

    /**
     * Holds the last fetched code; the timer reads it each tick and stops when it is null.
     */
    private var model: DiscountCodeModel? = null

    private var timerJob: Job? = null

    private val binding by viewBinding(ControllerDiscountCardBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_discount_card, container, false)
    }

    override fun onViewBound(view: View) {
        with(binding) {
            super.onViewBound(view)

            // Needs a user stored in prefs; the !! throws if there is none.
            val user = userPrefs.user!!
            discountPercentTextView.text = "${user.discount}%"

            vShadow.setOnClickListener {
                router.handleBack()
            }
            networkErrorView.onRetryClickListener = {
                fetchDiscount()
            }
            launch {
                try {
                    // If no restaurant matches the id, the coroutine returns and the logo stays
                    // empty.
                    val restaurant = restaurantsRepository.getRestaurants()
                        .find { it.id == restaurantId } ?: return@launch
                    Glide.with(logoImageView)
                        .load(restaurant.photos.find { it.type == PhotoType.LOGO }?.url)
                        .centerCrop()
                        .into(logoImageView)
                } catch (e: Exception) {
                    // A failure that arrives after the scope is cancelled is dropped instead of
                    // shown as a toast.
                    if (!isActive) return@launch
                    showToast(e.messageForUser)
                }
            }
            fetchDiscount()
        }
    }

    private fun startTimer(){
        // Waits one second before the first tick, because fetchDiscount has just rendered the same
        // model.
        timerJob = launch {
            delay(1000)
            while (true) {
                model?.let {
                    renderModel(it)
                } ?: stopTimer()
                delay(1000)
            }
        }
    }
    private fun stopTimer(){
        timerJob?.cancel()
    }

    private fun renderModel(discountCode: DiscountCodeModel) {
        with(binding) {
            // An expired code stops the ticking and asks for a new one; fetchDiscount restarts the
            // timer when that request succeeds.
            if(discountCode.isExpired){
                stopTimer()
                fetchDiscount()
            }else{
                contentLayout.isVisible = true
                tvCode.text = discountCode.code
                tvTimeLeft.text = discountCode.timeLeft
                pbDiscount.progress = discountCode.progress
            }
        }

    }

    private fun fetchDiscount() = with(binding) {
        launch {
            networkErrorView.isVisible = false
            loadingView.isVisible = true
            try {
                val discountCode = apiService.getDiscountCode().toModel()
                model = discountCode
                renderModel(discountCode)
                startTimer()
            } catch (e: Exception) {
                Timber.e(e)
                // Skips view updates if the scope was cancelled while the request was running.
                if (isActive) {
                    networkErrorView.throwable = e
                    networkErrorView.isVisible = true
                }
            }
            if (isActive) loadingView.isVisible = false
        }
    }

}

private const val KEY_RESTAURANT_ID = "restaurantId"

val DiscountCodeModel.timeLeft: String
    get() = when {
        // After expiry the text stays at 00:00 instead of going negative.
        expireAt.isBeforeNow -> "00:00"
        else -> {
            // Example: 125000 ms left gives 125 seconds, which is 2 minutes and 5 seconds, shown
            // as 02:05.
            val millis = expireAt.minus(DateTime.now().millis).millis
            val secondsTotal = millis / 1000
            val minutes = secondsTotal / 60
            val seconds = secondsTotal % 60
            "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        }
    }

val DiscountCodeModel.progress: Int
    get() = when {
        this.isExpired -> 0
        else -> {
            val now = DateTime.now().millis
            val createdAtMillis = createdAt.millis
            // Percent of the code's lifetime still left. Example: created at 0, expiring at
            // 600000, now 150000 gives 150000*100/600000 = 25, so 100 - 25 = 75.
            100 - ((now - createdAtMillis) * 100 / (expireAt.millis - createdAtMillis)).toInt()
        }
    }

val DiscountCodeModel.isExpired: Boolean
    get() = DateTime.now() > expireAt
