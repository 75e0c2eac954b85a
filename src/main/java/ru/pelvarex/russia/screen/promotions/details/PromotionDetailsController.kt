/*
 * Shows one promotion's details: the promotion id travels in the args bundle, and each attach
 * re-renders any cached promotion before a coroutine fetches it from the repository and renders it
 * again. Rendering fills text, date, photo, restaurant names and title, and logs a "news_opened"
 * event only on the first render of this controller instance. onViewBound wires the back and cart
 * buttons and fits the toolbar to the top edge. Dependencies come lazily from the scope.
 */
package ru.pelvarex.russia.screen.promotions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.BundleExtractorDelegate
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.glide.loadPromotionPhoto
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.sp
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.databinding.ControllerPromotionDetailsBinding

private const val KEY_PROMOTION_ID = "promotionId"

class PromotionDetailsController(args: Bundle) : BaseController(args) {

    /**
     * Packs the id under KEY_PROMOTION_ID so the bundle constructor, and the promotionId delegate,
     * can read it back.
     */
    constructor(promotionId: String) : this(bundleOf(KEY_PROMOTION_ID to promotionId))

    private val promotionsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<PromotionsRepository>() }
    private val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ConductorNavigator>() }
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<Analytics>() }

    /**
     * Survives view detach, so a later attach can render the last fetched data at once while the
     * refresh runs.
     */
    private var promotion: NewsItem? = null
    private val binding by viewBinding(ControllerPromotionDetailsBinding::bind)
    /**
     * Kept on the instance, so re-renders after later attaches never log the event twice.
     */
    private var didSendNewsOpened: Boolean = false
    /**
     * A non-String value throws a ClassCastException naming the key; a missing value also fails at
     * the final cast.
     */
    private val promotionId: String by BundleExtractorDelegate { thisRef: Controller, _: KProperty<*> ->
        val key = KEY_PROMOTION_ID
        val value = thisRef.args.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_promotion_details, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.backButton.setThrottleOnClickListener {
            // Any exception from popping the controller is handed to throwOrCrashlytics instead of
            // propagating out of the click handler.
            try {
                router.popCurrentController()
            } catch (e: Exception) {
                e.throwOrCrashlytics()
            }
        }
        activity!!.apply {
            EdgeToEdgeBuilder(
                window = requireNotNull(window) { "Activity's window must be not null" },
                view = findViewById<View>(android.R.id.content)!!,
            ).apply {
                // The top edge's inset is applied to the toolbar as a margin, keeping it clear of
                // the window's top area.
                fit(binding.toolbarLayout) {
                    adjustment = Adjustment.Margin
                    Edge.Top
                }
            }.build()
        }
        // Sets the body text's line height to 22 sp, converted for the current context.
        TextViewCompat.setLineHeight(binding.textTextView, view.context.sp(22))
        binding.cartWithPriceView.setThrottleOnClickListener {
            navigator.goToCart()
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Cached data is shown before the network call, so a reattach does not show an empty
        // screen.
        promotion?.let { renderPromotion(it) }
        launch {
            try {
                // A null result overwrites the cache and renders nothing.
                promotion = promotionsRepository.getPromotion(promotionId)
                promotion?.let { promotion ->
                    renderPromotion(promotion)
                }
            } catch (e: Exception) {
                // A cancelled coroutine (its scope ended) lands here too; the check skips the
                // toast in that case.
                if (!isActive) return@launch
                showToast(e.messageForUser)
            }
        }
    }

    private fun renderPromotion(promotion: NewsItem) {
        if (!didSendNewsOpened) {
            analytics.logEvent(
                event = "news_opened",
                parameters = arrayOf(
                    "news_id" to promotionId,
                    "newsName" to promotion.title
                )
            )
            didSendNewsOpened = true
        }
        binding.textTextView.text = promotion.text
        // The date row is hidden whenever formattedDate is null.
        binding.eventDateTextView.isVisible = promotion.formattedDate != null
        binding.eventDateTextView.text = promotion.formattedDate
        // Prefer the photo of type 1, otherwise fall back to the first photo
        binding.photoImageView.loadPromotionPhoto(
            url = (promotion.photos.firstOrNull { it.type == 1 }
                ?: promotion.photos.firstOrNull())?.url,
            width = binding.root.context.screenWidth(),
            circleCrop = true
        )
        // Joins the second element of each restaurant pair, e.g. two pairs give "A, B"; an empty
        // list gives an empty string, which hides the layout below.
        binding.restaurantNameTextView.text =
            promotion.restaurants.map { it.second }.joinToString(", ")
        binding.restaurantNameLayout.isGone = binding.restaurantNameTextView.text.isNullOrBlank()
        binding.titleTextView.text = promotion.title
    }
}
