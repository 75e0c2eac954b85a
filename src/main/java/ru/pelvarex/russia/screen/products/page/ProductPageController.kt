/*
 * Shows one menu product's page: photo, title, price, weight, description, badges, energy info,
 * likes and the cart and points purchase controls. The product and restaurant id come in through
 * the arguments bundle, and onViewBound wires every view and starts two collectors. The cart
 * collector feeds onCartProductCountUpdated and the like collector feeds onLikeStateUpdated. Count
 * changes from the add-to-cart button go to CartRepository, gated by canAddProduct; when that
 * check fails, the button is reset and a bottom dialog asks the user what to do. Buying for points
 * passes through a confirmation dialog, or an auth dialog if there is no user, before
 * processBuyForPoints runs; sharing builds a Branch deeplink and opens the system chooser.
 */
package ru.pelvarex.russia.screen.products.page

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.analytics.toAnalytics
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.util.BranchException
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.createBranchDeeplink
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.screenHeight
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.LikesRepository
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerProductPageBinding
import timber.log.Timber

/**
 * Both constructors end in the Bundle one, so every instance reads its product and restaurant id
 * from the same arguments bundle.
 */
class ProductPageController : BaseController {
    /**
     * Stores the product under "product" and the id under "restaurantId"; these keys must match
     * the reads in the Bundle constructor and the arguments delegate below.
     */
    constructor(
        restaurantId: String,
        product: MenuProduct
    ) : this(
        bundleOf(
            "product" to product,
            "restaurantId" to restaurantId
        )
    )

    constructor(bundle: Bundle) : super(bundle) {
        // The product is read at construction, so a bundle without a "product" parcelable throws
        // IllegalArgumentException before any view exists.
        product = args.getParcelable("product") ?: throw IllegalArgumentException()
    }

    internal val product: MenuProduct
    internal val restaurantId: String by arguments("restaurantId")

    private val userPrefs: UserPrefs by inject()
    private val restaurantsRepository: RestaurantsRepository by inject()
    internal val cartRepository: CartRepository by inject()
    private val apiService: ApiService by inject()
    internal val navigator: ConductorNavigator by inject()
    internal val likesRepository: LikesRepository by inject()
    private val analytics: Analytics by inject()

    /**
     * The binding depends on the current view, so code that may run after teardown checks view
     * first, as onCartProductCountUpdated and share's finally block do.
     */
    internal val binding: ControllerProductPageBinding by viewBinding(
        ControllerProductPageBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_product_page, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        with(binding) {
            // A minimum height of one full screen keeps the content filling the screen even when
            // the description is short.
            contentContainer.minHeight = view.context.screenHeight()

            widgetProductDescription.tvPrice.setTextColor(
                ContextCompat.getColor(view.context, R.color.chester_main_primary_text)
            )
            widgetProductDescription.tvWeight.setTextColor(
                ContextCompat.getColor(view.context, R.color.chester_main_secondary_text2)
            )

            // The energy button appears only for products with energy values, and its popup is
            // anchored to the button itself.
            energyInfoButton.isVisible = product.hasEnergyValue
            energyInfoButton.setThrottleOnClickListener {
                EnergyInfoPopupUtil.show(binding.energyInfoButton, product)
            }

            shareButton.setThrottleOnClickListener {
                share(product)
            }

            loadPhoto(view, product)
            tvProductName.text = product.title
            widgetProductDescription.price = product.price.toInt()
            widgetProductDescription.originalPrice = product.originalPrice
            widgetProductDescription.weight = product.weight

            tvDescription.text = product.description

            // Keeps only the globally stored badges whose id appears in the product's badgesIds,
            // in the order userPrefs.badges holds them.
            val productBadges = userPrefs.badges.filter {
                it.id in product.badgesIds
            }
            if (productBadges.isNotEmpty()) {
                // Setup runs only while the flow references no views yet, which avoids adding the
                // same badges a second time.
                if (badgeFlow.referencedIds.isEmpty()) {
                    badgeFlow.setup(contentContainer, productBadges)
                }
            } else {
                // With no matching badges, both the flow and its divider are removed from layout.
                badgeFlow.visibility = View.GONE
                badgesDivider.visibility = View.GONE
            }

            btnBuyForPoints.setOnClickListener {
                onBuyForPointsButtonClicked()
            }
            // Sets which purchase buttons are visible from the product's availability flags before
            // any cart data arrives.
            updateBuyButtons()

            // Reduces each cart state to this product's quantity, which is 0 when the state is not
            // CartState.Data or the product is absent. collectLatest hands only the newest count
            // to the button.
            launch {
                try {
                    cartRepository.cartStateFlow
                        .asStateFlow()
                        .map { cartState ->
                            val cartItem = (cartState as? CartState.Data)
                                ?.cartItems
                                ?.firstOrNull { it.product.id == product.id }
                            cartItem?.count ?: 0
                        }
                        .collectLatest {
                            onCartProductCountUpdated(it)
                        }
                } catch (error: Exception) {
                    // An inactive coroutine means the failure came from cancellation on teardown,
                    // so it returns without logging.
                    if (!isActive) return@launch
                    Timber.e(error, "Error observing cart items")
                }
            }

            // Each like emission rewrites both the displayed count and the checked state of the
            // switch.
            lifecycleScope.launch {
                likesRepository.listenForLikeState(product.id).collectLatest {
                    onLikeStateUpdated(it.likes, it.isLiked)
                }
            }
            btnAddToCart.price = product.price.toInt()
            // Reads the current cart value synchronously, using the same lookup as the collector,
            // so the button shows the right quantity before the first emission.
            val initialCount =
                (cartRepository.cartStateFlow.value as? CartState.Data)?.cartItems?.firstOrNull { it.product.id == product.id }?.count
                    ?: 0
            btnAddToCart.count = initialCount
            // Receives the newly requested count. A count of 0 always goes through because it
            // removes the product; any other count goes through only if
            // canAddProduct(restaurantId) is true.
            btnAddToCart.countChangeListener = {
                launch {
                    if (it == 0 || cartRepository.canAddProduct(restaurantId)) {
                        cartRepository.setProductCount(restaurantId, product, count = it)
                    } else {
                        // The button is reverted first so it never displays a count the cart did
                        // not accept.
                        binding.btnAddToCart.resetCount()
                        navigator.showBottomDialog(bottomDialog {
                            titleResId = R.string.products_from_different_restaurants
                            subtitleResId = R.string.products_from_different_restaurants_description
                            primaryButtonResId = R.string.clear
                            secondaryButtonResId = R.string.cancel
                            // The primary "clear" button runs this callback, which sets this
                            // product's count to 1; no other cart call is made here.
                            callback = {
                                launch {
                                    cartRepository.setProductCount(restaurantId, product, count = 1)
                                }
                            }
                        })
                    }
                }
            }

            // Replaces the layout's text only when the prefs contain this key.
            userPrefs.texts["menu_item_not_available"]?.let {
                binding.availableOnlyInRestauranText.text = it
            }
        }
    }

    /**
     * The cart collector can emit after the view is destroyed, and the binding is unusable then,
     * so the update is skipped.
     */
    internal fun onCartProductCountUpdated(productCount: Int) {
        if (view == null) return
        binding.btnAddToCart.count = productCount
    }

    /**
     * Loads in two stages: the placeholder drawable comes first as a thumbnail, centered at a
     * fixed narrow width, then the full photo takes the full width with a crossfade.
     */
    private fun loadPhoto(view: View, product: MenuProduct) {
        val placeholder = ContextCompat.getDrawable(view.context, R.drawable.placeholder_food_64dp)!!
        Glide.with(binding.photoImageView)
            .load(product.photoFull)
            .thumbnail(
                Glide.with(binding.photoImageView)
                    .load(placeholder)
                    .centerInside()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning true tells Glide the resource was handled, so Glide does
                            // not set it on the target itself. When the controller is detached,
                            // nothing is set at all.
                            if (!isAttached) {
                                return true
                            }
                            with(binding.photoImageView) {
                                val params = layoutParams as ConstraintLayout.LayoutParams
                                // The placeholder is drawn 187dp wide, converted through dip,
                                // rather than stretched across the full width.
                                params.width = view.context.dip(187)
                                layoutParams = params
                            }
                            binding.photoImageView.setImageDrawable(resource)
                            return true
                        }
                    })
            )
            .fitCenter()
            .transition(DrawableTransitionOptions().crossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (!isAttached) {
                        return true
                    }
                    with(binding.photoImageView) {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // The full photo restores the MATCH_PARENT width that the thumbnail
                        // listener narrowed.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams = params
                    }
                    binding.photoImageView.setImageDrawable(resource)
                    return true
                }

                // Returning false leaves failure handling to Glide's normal path.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ) = false
            })
            .into(binding.photoImageView)
    }

    /**
     * Shows the spinner, fetches the cached restaurant for the title, builds the link and opens
     * the chooser, all in lifecycleScope.
     */
    private fun share(product: MenuProduct) {
        lifecycleScope.launch {
            try {
                binding.shareProgressBar.visibility = View.VISIBLE

                val restaurant = restaurantsRepository.getCachedRestaurant(restaurantId)

                // If the view is gone after the suspend call, it stops here; the finally block
                // then skips hiding the spinner because there is no view.
                val context = view?.context ?: return@launch

                // The title joins the product title with the restaurant's short title, which is
                // empty if the restaurant is not cached. The deeplink path has the form
                // /restaurants/{restaurantId}/products/{productId}.
                val productUrl = context.createBranchDeeplink(
                    contentImageUrl = product.photoFull,
                    title = "${product.title} в ресторане \"${restaurant?.titleShort.orEmpty()}\"",
                    description = product.description,
                    deeplink = "/restaurants/${restaurantId}/products/${product.id}"
                )

                // A null link opens nothing, and the spinner is still hidden in finally.
                if (productUrl != null) {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, productUrl)
                        type = "text/plain"
                    }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    startActivity(shareIntent)
                }
            } catch (e: Exception) {
                // Every failure is logged and sent to Crashlytics. A toast appears only for a
                // BranchException, with its error message, or for a timeout while the view exists.
                Timber.e(e, "Error creating branch link")
                FirebaseCrashlytics.getInstance().recordException(Exception("Ошибка при создании ссылки", e))
                if (e is BranchException) {
                    showToast("Ошибка при создании ссылки: ${e.branchError.message}")
                } else if (e is TimeoutCancellationException && view != null) {
                    showToast("Ошибка при создании ссылки: истекло время ожидания")
                }
            } finally {
                if (view != null) {
                    binding.shareProgressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The text shows the count only when it is positive: 3 likes shows "3", while 0 likes leaves
     * the text null.
     */
    internal fun onLikeStateUpdated(likeCount: Int, isLiked: Boolean) {
        binding.likeSwitch.apply {
            text = if (likeCount > 0) {
                likeCount.toString()
            } else {
                null
            }
            // The listener is removed before isChecked is set, so this programmatic update does
            // not call toggleLike. It is attached again afterwards for user taps.
            setOnCheckedChangeListener(null)
            isChecked = isLiked
            setOnCheckedChangeListener { _, checked  ->
                lifecycleScope.launch {
                    try {
                        // A failed toggle is only logged; the switch keeps the user's position
                        // until the next like emission.
                        likesRepository.toggleLike(product.id, checked)
                    } catch (error: Exception) {
                        Timber.e(error, "Error switching like")
                    }
                }
            }
        }
    }

    /**
     * A logged-in user gets a confirmation showing the bonus price before the purchase. Without a
     * user, the auth dialog opens titled with the buy-for-points string.
     */
    private fun onBuyForPointsButtonClicked() {
        if (userPrefs.getUser() != null) {
            navigator.showBottomDialog(bottomDialog {
                titleResId = R.string.buy_for_points
                subTitle = resources!!.getString(R.string.n_points_will_be_withdrawed, product.bonusPrice)
                primaryButtonResId = R.string.btn_continue
                secondaryButtonResId = R.string.cancel
                callback = {
                    processBuyForPoints()
                }
            })
        } else {
            navigator.showAuthDialog(R.string.buy_for_points)
        }
    }

    private fun updateBuyButtons() {
        // All three conditions must hold: for example, a bonusPrice of 0 hides the button even
        // when both availability flags are true.
        val shouldShowBuyForPoints = product.isAvailable && product.isAvailableForBonus && product.bonusPrice > 0
        binding.btnBuyForPoints.isVisible = shouldShowBuyForPoints
        if (shouldShowBuyForPoints) {
            // The bonus price selects the plural form and also fills the number into the text.
            binding.btnBuyForPoints.text = resources?.getQuantityString(
                R.plurals.buy_for_n_points,
                product.bonusPrice,
                product.bonusPrice
            )
        }

        binding.btnAddToCart.isVisible =  product.isAvailable

        // This button shows exactly when both purchase buttons are hidden, as for an unavailable
        // product.
        binding.availableOnlyInRestaurantButton.isVisible = !binding.btnBuyForPoints.isVisible && !binding.btnAddToCart.isVisible
    }

    /**
     * Swaps the buy button for a loader during the request. On success it logs analytics, lowers
     * the stored balance and opens the purchase details with the ids the API returned.
     */
    internal fun processBuyForPoints() {
        launch {
            try {
                binding.loadingView.visibility = View.VISIBLE
                binding.btnBuyForPoints.visibility = View.INVISIBLE
                val purchase = apiService.buyForPoints(
                    restaurantId = restaurantId,
                    productId = product.id
                )
                val user = userPrefs.getUser()!!

                analytics.logEvent(
                    "buy_by_points",
                    *restaurantsRepository.getCachedRestaurant(restaurantId).toAnalytics(),
                    *product.toAnalytics()
                )

                // Only the local copy of the balance changes: a balance of 500 with a bonusPrice
                // of 120 saves 380, and nothing is fetched again here.
                userPrefs.saveUser(user.copy(bonusBalance = user.bonusBalance - product.bonusPrice))
                navigator.goToBuyForPointsDetailsAfterBuy(purchase.id, purchase.resultId)
                binding.btnBuyForPoints.visibility = View.VISIBLE
            } catch (error: Exception) {
                Timber.e(error)
                // The user sees the error's messageForUser text.
                showToast(error.messageForUser)
            } finally {
                // Whatever the outcome, the loader is hidden and updateBuyButtons runs again, so
                // the forced VISIBLE state yields to the product's own flags.
                binding.loadingView.visibility = View.GONE
                binding.btnBuyForPoints.visibility = View.VISIBLE
                updateBuyButtons()
            }
        }
    }
}
