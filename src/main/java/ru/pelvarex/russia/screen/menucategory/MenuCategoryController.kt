/*
 * Shows one restaurant menu category as a screen: it finds the category through the restaurant
 * repository, then lists either its products or its subcategories in one RecyclerView, with a
 * share row at the end. Counts changed in the product list are written to the cart repository, one
 * coroutine per product. The cart state flow is collected to push current counts back into the
 * list, along with the ids of products whose update is still running. The share row builds a
 * deeplink from the cached restaurant and opens the system chooser.
 */
package ru.pelvarex.russia.screen.menucategory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.util.BranchException
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.createBranchDeeplink
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.view.SimpleDividerItemDecoration
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.getAllCategories
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerMenuCategoryBinding
import ru.pelvarex.russia.databinding.ItemShareButtonBinding
import ru.pelvarex.russia.screen.restaurant.view.BarMenuCategoriesAdapter
import timber.log.Timber

class MenuCategoryController(bundle: Bundle) : BaseController(bundle) {

  companion object {
    const val KEY_CATEGORY_ID = "categoryId"
    const val KEY_RESTAURANT_ID = "restaurantId"
  }

  /**
   * Stores both ids under the companion keys, which the arguments delegates below read back, so
   * the screen can be rebuilt from its bundle alone.
   */
  constructor(restaurantId: String, categoryId: String) : this(
    bundleOf(
      KEY_RESTAURANT_ID to restaurantId,
      KEY_CATEGORY_ID to categoryId
    )
  )

  private val categoryId by arguments<String>(KEY_CATEGORY_ID)
  internal val restaurantId by arguments<String>(KEY_RESTAURANT_ID)
  internal val productsAdapter = ProductsMenuCategoryAdapter()
  internal val shareButtonAdapter = ShareButtonAdapter { processShareClicked() }
  private var category: MenuCategoryModel? = null
  /**
   * Both concat adapters hold the same shareButtonAdapter instance, so its visibility and loading
   * state carry over when the list switches mode.
   */
  private val productsConcatAdapter = ConcatAdapter(productsAdapter, shareButtonAdapter)
  private val categoriesAdapter = BarMenuCategoriesAdapter()
  private val categoriesConcatAdapter = ConcatAdapter(categoriesAdapter, shareButtonAdapter)
  /**
   * Maps a product id to its latest cart update job. Finished jobs are not removed here; they stay
   * until the next change of that product overwrites them.
   */
  internal var changeCartCountJobs = HashMap<String, Job>()
  internal val restaurantsRepository by inject<RestaurantsRepository>()
  private val navigator by inject<ConductorNavigator>()
  internal val cartRepository by inject<CartRepository>()
  private val binding by viewBinding(ControllerMenuCategoryBinding::bind)

  init {
    // Keeps the view while the controller is detached, so the list and its adapters are not
    // rebuilt on return.
    setRetainViewMode(RetainViewMode.RETAIN_DETACH)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
    return inflater.inflate(R.layout.controller_menu_category, container, false)
  }

  override fun onViewBound(view: View) {
    val binding = binding
    super.onViewBound(view)
    binding.rvProducts.adapter = productsConcatAdapter
    binding.rvProducts.addItemDecoration(SimpleDividerItemDecoration(view.context))
    binding.btnBack.setOnClickListener { router.popController(this) }

    productsAdapter.itemClickListener = { items, index ->
      val product = items[index]

      if (!product.isBarProduct) {
        // Bar products are left out of the product pager, so the start index is taken in the
        // filtered list: for items [bar A, B, C], a click on C at index 2 opens position 1.
        val products = items.filter { !it.isBarProduct }
        navigator.goToProductsList(restaurantId, products.map { it.id }, products.indexOf(product))
      }
    }

    productsAdapter.countChangedListener = { picker, product, count ->
      if (count != 0 && !cartRepository.canAddProduct(restaurantId)) {
        // The picker is put back before the dialog shows, because the cart refused the product;
        // the dialog's callback then sets this product's count to 1.
        picker.resetCount()
        navigator.showBottomDialog(bottomDialog {
          titleResId = R.string.products_from_different_restaurants
          subtitleResId = R.string.products_from_different_restaurants_description
          primaryButtonResId = R.string.clear
          secondaryButtonResId = R.string.cancel
          callback = {
            launch {
              cartRepository.setProductCount(restaurantId, product, 1)
            }
          }
        })
      } else {
        // A newer count supersedes a still running update of the same product
        changeCartCountJobs[product.id]?.let { job ->
          if (job.isActive) {
            // Only a still active job is cancelled and removed; a finished one is simply replaced
            // below.
            job.cancel()
            changeCartCountJobs.remove(product.id)
          }
        }
        val changeCartCountJob = launch {
          cartRepository.setProductCount(restaurantId, product, count)
        }
        changeCartCountJobs[product.id] = changeCartCountJob
      }
    }

    launch {
      try {
        // Any state other than Data counts as an empty cart, and collectLatest drops work for an
        // older state once a newer one arrives.
        cartRepository.cartStateFlow.asStateFlow()
          .map { state ->
            when (state) {
              is CartState.Data -> state.cartItems
              else -> emptyList()
            }
          }
          .collectLatest { cartItems ->
            val productsInProgress = changeCartCountJobs.filter { it.value.isActive }.keys.toList()
            // For example, one cart item of product p1 with count 2 becomes the map {p1=2}; the
            // ids of products with an active update job are passed alongside.
            productsAdapter.updateCartCounts(cartItems.associateBy({ it.product.id }, { it.count }), productsInProgress)
          }
      } catch (e: Exception) {
        // Logs only while the coroutine is still active, so cancellation when the scope ends is
        // not reported as an error.
        if (isActive) {
          Timber.e(e, "Error observing cart items")
        }
      }
    }

    categoriesAdapter.onShowAllClickListener = { menuCategoryId ->
      navigator.goToCategory(restaurantId, menuCategoryId)
    }

    launch {
      try {
        val restaurants = restaurantsRepository.getRestaurants()
        // first throws if the restaurant or the category is missing; the catch below only logs it,
        // and the screen stays without content.
        val restaurant = restaurants.first { it.id == restaurantId }
        val category = restaurant.menu.getAllCategories().first { it.id == categoryId }
        this@MenuCategoryController.category = category

        binding.tvCategoryName.text = category.title
        // Products win over subcategories when a category has both. An empty category shows the
        // categories list and hides the share row.
        if (category.products.isNotEmpty()) {
          switchToProducts()
          productsAdapter.items = category.products
          shareButtonAdapter.isVisible = true
        } else if (category.categories.isNotEmpty()) {
          switchToCategories()
          categoriesAdapter.items = category.categories
          shareButtonAdapter.isVisible = true
        } else {
          switchToCategories()
          productsAdapter.items = emptyList()
          shareButtonAdapter.isVisible = false
        }
      } catch (e: Exception) {
        Timber.e(e)
      }
    }

    binding.vCartWithPrice.setThrottleOnClickListener {
      navigator.goToCart()
    }
  }

  /**
   * Returns early without a view or before the category has loaded, so the share button does
   * nothing until the load finishes.
   */
  internal fun processShareClicked() {
    val view = view ?: return
    val category = category ?: return
    val cachedRestaurant = restaurantsRepository.getCachedRestaurant(restaurantId)
    val imageUrl = cachedRestaurant?.photos?.firstOrNull()?.url.orEmpty()
    // Disables the share button and shows its progress bar until the finally block runs.
    shareButtonAdapter.isLoading = true
    lifecycleScope.launch {
      try {
        // The restaurant title falls back to empty when the restaurant is not cached.
        val text = "${category.title} в ресторане \"${restaurantsRepository.getCachedRestaurant(restaurantId)?.titleShort.orEmpty()}\""
        val link = view.context.createBranchDeeplink(
          contentImageUrl = imageUrl,
          title = text,
          deeplink = "/restaurants/$restaurantId/categories/${category.id}"
        )
        val sendIntent = Intent().apply {
          action = Intent.ACTION_SEND
          putExtra(Intent.EXTRA_TEXT, link)
          type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
      } catch (e: Exception) {
        Timber.e(e, "Error creating branch link")
        FirebaseCrashlytics.getInstance().recordException(Exception("Ошибка при создании ссылки", e))
        // Only Branch errors and timeouts show a toast; every other error is just logged and
        // recorded in Crashlytics. The timeout toast is shown only while the view still exists.
        when (e) {
          is BranchException -> showToast("Ошибка при создании ссылки: ${e.branchError.message}")
          is TimeoutCancellationException -> {
            if (this@MenuCategoryController.view != null) {
              showToast("Ошибка при создании ссылки: истекло время ожидания")
            }
          }
        }
      } finally {
        // Resets the loading state only while a view is attached.
        if (this@MenuCategoryController.view != null) {
          shareButtonAdapter.isLoading = false
        }
      }
    }
  }

  private fun switchToProducts() {
    // The identity check skips setting the adapter that is already in place, so the list is not
    // reset needlessly.
    if (binding.rvProducts.adapter !== productsConcatAdapter) {
      binding.rvProducts.adapter = productsConcatAdapter
    }
  }

  private fun switchToCategories() {
    if (binding.rvProducts.adapter !== categoriesConcatAdapter) {
      binding.rvProducts.adapter = categoriesConcatAdapter
    }
  }

  /**
   * Adds at most one row: getItemCount is 1 when visible and 0 otherwise, so hiding it removes the
   * row from whichever concat adapter holds it.
   */
  internal class ShareButtonAdapter(private val onClicked: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isVisible: Boolean = false
      set(value) {
        // Both setters ignore an unchanged value and otherwise redraw the whole adapter.
        if (field != value) {
          field = value
          notifyDataSetChanged()
        }
      }
    var isLoading: Boolean = false
      set(value) {
        if (field != value) {
          field = value
          notifyDataSetChanged()
        }
      }

    /**
     * Each holder gets the click callback once, when it is created, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ShareViewHolder(parent, onClicked)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as ShareViewHolder).setIsLoading(isLoading)
    }

    override fun getItemCount() = if (isVisible) 1 else 0

    class ShareViewHolder(parent: ViewGroup, onClicked: () -> Unit) : RecyclerView.ViewHolder(
      LayoutInflater.from(parent.context).inflate(
        R.layout.item_share_button,
        parent,
        false
      )
    ) {

      private val binding = ItemShareButtonBinding.bind(itemView)

      init {
        binding.shareButton.setThrottleOnClickListener(onClicked)
      }

      fun setIsLoading(isLoading: Boolean) {
        // While loading, the button is disabled and the progress bar is shown; otherwise the bar
        // is gone.
        binding.shareButton.isEnabled = !isLoading
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
      }

    }

  }

}
