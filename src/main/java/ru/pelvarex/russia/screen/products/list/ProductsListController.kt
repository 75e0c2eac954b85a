/*
 * Pages through chosen menu products. Each page is a child router holding a ProductPageController.
 * The constructor packs the restaurant id, product ids and start position into the args. The
 * fields read them back, and missing values become an empty id, an empty list or position 0. After
 * binding, a coroutine loads the restaurant, keeps the products named by the ids, fills the
 * adapter, jumps to the position and attaches the page indicator. A failure is logged and shown as
 * a toast.
 */
package ru.pelvarex.russia.screen.products.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import kotlinx.coroutines.launch
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerProductsListBinding
import ru.pelvarex.russia.screen.products.page.ProductPageController
import timber.log.Timber

private const val KEY_RESTAURANT_ID = "restaurantId"
private const val KEY_PRODUCT_IDS = "productIds"
private const val KEY_POSITION = "position"

/**
 * Pages through the given products of a restaurant's menu, starting at position.
 */
class ProductsListController(bundle: Bundle) : BaseController(bundle) {

    constructor(
        restaurantId: String,
        productIds: List<String>,
        position: Int,
    ) : this(
        Bundle().apply {
            putString(KEY_RESTAURANT_ID, restaurantId)
            // The bundle stores an ArrayList, so the list is copied into one.
            putStringArrayList(KEY_PRODUCT_IDS, ArrayList(productIds))
            putInt(KEY_POSITION, position)
        }
    )

    private val navigator: ConductorNavigator by inject()
    private val restaurantsRepository: RestaurantsRepository by inject()

    private val restaurantId = args.getString(KEY_RESTAURANT_ID).orEmpty()
    private val productIds: List<String> = args.getStringArrayList(KEY_PRODUCT_IDS).orEmpty()
    private val position = args.getInt(KEY_POSITION)

    private val binding by viewBinding(ControllerProductsListBinding::bind)
    /**
     * Lazy so one adapter, tied to this controller, is made once and kept across view recreations.
     */
    private val pagesAdapter by lazy { ProductsPagesAdapter(this, restaurantId) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_products_list, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        with(binding) {
            btnCart.setOnClickListener { navigator.goToCart() }
            btnClose.setThrottleOnClickListener { router.handleBack() }
            productsPager.adapter = pagesAdapter
            vIndicator.selectedColor = ContextCompat.getColor(view.context, R.color.chester_main_accent)
            vIndicator.unselectedColor = ContextCompat.getColor(view.context, R.color.chester_surface_color)
        }

        launch {
            try {
                // A missing restaurant or menu gives an empty list, and then no pages. For
                // example, ids a, c, x against a menu of a, b, c give pages a and c.
                val products = restaurantsRepository.getRestaurant(restaurantId)?.menu?.getAllProducts().orEmpty()
                // Kept in the order of the given ids; ids missing from the menu are skipped.
                pagesAdapter.items = productIds.mapNotNull { id -> products.firstOrNull { it.id == id } }
                // Set after the items, so the pager already has the pages to jump to.
                binding.productsPager.setCurrentItem(position, false)
                // Bound after the items, so the indicator counts the loaded pages.
                binding.vIndicator.setViewPager(binding.productsPager)
            } catch (e: Exception) {
                Timber.e(e, "Error loading products of restaurant $restaurantId")
                showToast(e.messageForUser)
            }
        }
    }

    private class ProductsPagesAdapter(
        host: Controller,
        private val restaurantId: String,
    ) : RouterPagerAdapter(host) {

        var items: List<MenuProduct> = emptyList()
            set(value) {
                field = value
                // Makes the pager read the count again and rebuild its pages.
                notifyDataSetChanged()
            }

        override fun getCount(): Int = items.size

        override fun configureRouter(router: Router, position: Int) {
            // A router that already holds controllers, for example after a restore, keeps them.
            // Only an empty router gets the product for its position.
            if (!router.hasRootController()) {
                router.setRoot(RouterTransaction.with(ProductPageController(restaurantId, items[position])))
            }
        }
    }
}
