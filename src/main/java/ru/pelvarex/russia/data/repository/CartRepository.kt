/*
 * Keeps a cart limited to one restaurant as a state flow, saves each item change to a local
 * database table and reloads prices from the server after every change. On construction it
 * restores rows from the database. It drops rows that belong to a second restaurant or to products
 * missing from the menu, then follows restaurant updates to swap in fresh product data or empty
 * the cart. Mutating methods write the database, replace the value of cartStateFlow and call
 * triggerPricesReload. That method waits briefly and publishes totals only if the state it started
 * from is still current, restarting otherwise.
 */
package ru.pelvarex.russia.data.repository

import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.analytics.toAnalytics
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.db.TtrDb
import ru.pelvarex.russia.data.local.db.cart.CartItemEntity
import ru.pelvarex.russia.data.local.db.cart.CartItemsDao
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.model.defaultCheckoutMode
import ru.pelvarex.russia.screen.cart.CartPricesInteractor
import ru.pelvarex.russia.screen.cart.CartPricesLoadingState
import ru.pelvarex.russia.screen.cart.DELIVERY_PRICE_UNAVAILABLE
import ru.pelvarex.russia.screen.cart.CheckoutModes
import ru.pelvarex.russia.screen.cart.RetryableError
import ru.pelvarex.russia.screen.cart.TotalsModel
import timber.log.Timber

/**
 * Holds one cart for the whole app; every reader observes the same cartStateFlow.
 */
@Singleton
class CartRepository(
    database: TtrDb,

    private val apiService: ApiService,
    private val restaurantsRepository: RestaurantsRepository,
    private val analytics: Analytics,
    private val cartPricesInteractor: CartPricesInteractor,
) {
    /**
     * The Main dispatcher serialises state writes from launched work, and SupervisorJob keeps one
     * failed launch from cancelling the restore, restaurant observer or price jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val dao: CartItemsDao = database.cartItems()

    /**
     * EMPTY means no restaurant is chosen; Data carries items, restaurant, checkout mode, current
     * totals and the previous totals shown while loading.
     */
    val cartStateFlow = MutableStateFlow<CartState>(CartState.EMPTY)

    /**
     * At most one price reload is kept running, because each trigger cancels the job stored here.
     */
    private var refreshPricesJob: Job? = null

    init {
        // Подгружаем из БД
        scope.launch {
            // A mutable copy lets rows of other restaurants be removed in place below.
            val items = dao.getCartItems().toMutableList()
            if (items.isEmpty()) return@launch

            // The first stored row decides the restaurant: for rows from A, B, A, the B row is
            // deleted and only the A rows are kept.
            val id = items.first().restaurantId

            // Удаляем товары других ресторанов
            if (items.any { it.restaurantId != id }) {
                items.filter { it.restaurantId != id }.forEach { dao.remove(it.productId) }
                items.removeAll { it.restaurantId != id }
            }

            // Находим ресторан, из которого мы можем заполнить корзину
            val restaurant = restaurantsRepository.getRestaurant(id)
            // The table is cleared so the next start does not fail the same way, and the state
            // stays EMPTY.
            if (restaurant == null) {
                dao.clear()
                IllegalArgumentException("Ресторан $id не найден при инициализации корзины").throwOrCrashlytics()
                return@launch
            }

            val allProducts = restaurant.menu.getAllProducts()

            val removeFromDbProductIds = mutableListOf<String>()
            val cartItems = mutableListOf<CartItem>()

            items.forEach {
                // Stored rows only hold ids and counts, so each is matched against the current
                // menu to get the full product.
                val product = allProducts.find { product -> product.id == it.productId }

                if (product != null) {
                    cartItems += CartItem(it.restaurantId, product, it.count)
                } else {
                    // Если не находим товар, то удаляем его из бд
                    removeFromDbProductIds += it.productId
                }
            }

            removeFromDbProductIds.forEach { dao.remove(it) }

            // Both totals start in loading state until the first price reload completes.
            cartStateFlow.value = CartState.Data(
                cartItems = cartItems,
                restaurant = restaurant,
                checkoutMode = restaurant.defaultCheckoutMode,
                totals = CartPricesLoadingState(true, null, null),
                pendingTotals = CartPricesLoadingState(true, null, null),
            )

            // If every product has vanished, Data is still published with an empty list, but no
            // price request is made.
            if (cartItems.isNotEmpty()) {
                triggerPricesReload()
            }
        }

        // This observer runs alongside the restore above; until the restore publishes Data,
        // onRestaurantsChanged returns at once. collectLatest abandons an unfinished update when a
        // newer list arrives.
        scope.launch {
            restaurantsRepository.observeRestaurants().collectLatest { restaurants ->
                onRestaurantsChanged(restaurants)
            }
        }
    }

    private suspend fun onRestaurantsChanged(restaurants: List<RestaurantModel>) {
        // Nothing to reconcile while the cart is empty.
        val state = cartStateFlow.value as? CartState.Data ?: return
        val newRestaurant = restaurants.find { it.id == state.restaurant.id }

        if (newRestaurant != null) {
            // Only a restaurant model that differs from the held one causes a rebuild and a price
            // reload.
            if (state.restaurant != newRestaurant) {
                val checkoutMode = when {
                    // A cart set to delivery falls back to takeout if the updated restaurant no
                    // longer offers delivery; other modes are kept.
                    state.checkoutMode == CheckoutModes.DELIVERY && !newRestaurant.hasDelivery -> CheckoutModes.TAKEOUT
                    else -> state.checkoutMode
                }

                val newAllProducts = newRestaurant.menu.getAllProducts()

                // Проверяем, что все товары доступны
                val removeProducts = mutableListOf<String>()
                val newCartItems = mutableListOf<CartItem>()

                state.cartItems.forEach { cartItem ->
                    val product = newAllProducts.find { it.id == cartItem.product.id }
                    if (product != null) {
                        // Items keep their counts but take the refreshed product, so changed
                        // prices or names reach the cart.
                        newCartItems += cartItem.copy(product = product)
                    } else {
                        removeProducts += cartItem.product.id
                    }
                }

                // Totals are left as they were and replaced by the reload that follows.
                cartStateFlow.value = state.copy(
                    cartItems = newCartItems,
                    restaurant = newRestaurant,
                    checkoutMode = checkoutMode,
                )

                triggerPricesReload()
            }
        } else {
            // The restaurant is gone from the list, so both storage and state are emptied; no
            // reload runs because the state is no longer Data.
            Timber.d("Ресторан не найден, очищение корзины")
            dao.clear()
            cartStateFlow.value = CartState.EMPTY
        }
    }

    /**
     * Returns an empty list when the cart is empty or when the request or mapping throws.
     */
    suspend fun getRecommendedProducts(): List<MenuProduct> = cartStateFlow.value.let {
        if (it !is CartState.Data) return emptyList()

        return try {
            val specialOffer = apiService.getSpecialOffer(it.restaurant.id)
            // Offers are converted with the lunch and bar flags fixed to false, using the
            // response's static URL.
            specialOffer.additionalOffers.map { offer ->
                offer.toModel(
                    isBusinessLunch = false,
                    staticUrl = specialOffer.staticUrl,
                    isBarProduct = false,
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Emits null while the cart is EMPTY, otherwise the current totals state.
     */
    fun observeCartTotalPrice(): Flow<CartPricesLoadingState?> = cartStateFlow
        .asStateFlow()
        .map { (it as? CartState.Data)?.totals }

    suspend fun clearLunchProducts() {
        val state = cartStateFlow.value as? CartState.Data ?: return

        // Only lunch products are removed; for example, a cart of two lunch items and one drink
        // keeps just the drink.
        val lunchItems = state.cartItems.filter { it.product.isLunchProduct }
        val otherItems = state.cartItems.filter { !it.product.isLunchProduct }

        lunchItems.forEach { dao.remove(it.product.id) }

        // A cart that held only lunch items becomes EMPTY, which makes the reload below return
        // immediately.
        cartStateFlow.value = when {
            otherItems.isEmpty() -> CartState.EMPTY
            else -> state.copy(cartItems = otherItems)
        }

        triggerPricesReload()
    }

    suspend fun setProductCount(
        restaurantId: String,
        product: MenuProduct,
        count: Int,
    ) {
        val state = cartStateFlow.value

        // An empty cart or a different restaurant makes this call replace the whole cart with a
        // single item; the table is cleared before the restaurant lookup.
        if (state !is CartState.Data || state.restaurant.id != restaurantId) {
            dao.clear()

            val restaurant = restaurantsRepository.getRestaurant(restaurantId)

            if (restaurant == null) {
                IllegalArgumentException("Ресторан $restaurantId не найден").throwOrCrashlytics()
                return
            }

            // The new row and state hold the given count as passed.
            dao.addProduct(CartItemEntity(product.id, restaurantId, count))

            cartStateFlow.value = CartState.Data(
                cartItems = listOf(CartItem(restaurantId, product, count)),
                restaurant = restaurant,
                checkoutMode = restaurant.defaultCheckoutMode,
                totals = CartPricesLoadingState(true, null, null),
                pendingTotals = CartPricesLoadingState(true, null, null),
            )

            triggerPricesReload()
            return
        }

        // A count of zero or below removes the product entirely, and removing the last product
        // turns the cart EMPTY.
        if (count <= 0) {
            analytics.logEvent(
                "remove_from_cart",
                "restaurant_id" to restaurantId,
                "product_id" to product.id,
            )

            val newCartItems = state.cartItems.filter { it.product.id != product.id }

            cartStateFlow.value = if (newCartItems.isEmpty()) {
                CartState.EMPTY
            } else {
                state.copy(cartItems = newCartItems)
            }

            dao.remove(product.id)
            triggerPricesReload()
            return
        }

        val existItem = state.cartItems.find { it.product.id == product.id }

        val event = when {
            // The event compares old and new counts: a new item or a count not lower than before
            // logs add_to_cart; for example, going from 3 to 2 logs remove_from_cart, and 3 to 3
            // logs add_to_cart.
            existItem == null || existItem.count <= count -> "add_to_cart"
            else -> "remove_from_cart"
        }

        analytics.logEvent(
            event,
            "restaurant_id" to restaurantId,
            *product.toAnalytics(),
            "count" to count,
        )

        // A new product is inserted as a row, and an existing one only has its count updated, so
        // the table holds one row per product id.
        val newItems = when {
            existItem == null -> {
                dao.addProduct(CartItemEntity(product.id, restaurantId, count))
                state.cartItems + CartItem(restaurantId, product, count)
            }
            else -> {
                dao.updateCount(product.id, count)

                state.cartItems.map {
                    if (it.product.id == product.id) {
                        it.copy(count = count)
                    } else {
                        it
                    }
                }
            }
        }

        cartStateFlow.value = state.copy(
            cartItems = newItems,
            restaurant = state.restaurant,
            checkoutMode = when {
                state.restaurant.id != restaurantId -> state.restaurant.defaultCheckoutMode
                else -> state.checkoutMode
            },
            totals = when {
                state.restaurant.id != restaurantId -> CartPricesLoadingState(true, null, null)
                else -> state.totals
            },
        )

        // Totals are recalculated on every count change.
        triggerPricesReload()
    }

    /**
     * Runs on the IO dispatcher. A price job already in flight then fails its compareAndSet and
     * retriggers, and that retrigger returns because the state is EMPTY.
     */
    suspend fun clear() = withContext(Dispatchers.IO) {
        dao.clear()
        cartStateFlow.value = CartState.EMPTY
    }

    /**
     * Callers use this before adding, since setProductCount for another restaurant wipes the
     * existing cart.
     */
    fun canAddProduct(restaurantId: String): Boolean {
        val cartState = cartStateFlow.value

        // Разрешаем, если корзина пустая или из этого ресторана
        return cartState !is CartState.Data || cartState.restaurant.id == restaurantId
    }

    /**
     * Ignored while the cart is empty; otherwise the new mode is stored and prices are reloaded
     * for it.
     */
    fun selectCheckoutMode(checkoutMode: CheckoutModes) {
        val currentState = cartStateFlow.value as? CartState.Data ?: return
        cartStateFlow.value = currentState.copy(checkoutMode = checkoutMode)
        triggerPricesReload()
    }

    /**
     * Works from a snapshot of the current Data state and publishes loading, then result or error,
     * each only if the state still equals what it expects.
     */
    fun triggerPricesReload() {
        val state = cartStateFlow.value as? CartState.Data ?: return

        // Cancelling the previous job ensures that an older response cannot overwrite newer
        // totals.
        refreshPricesJob?.cancel()

        refreshPricesJob = scope.launch {
            // The previous totals move into pendingTotals so the UI can keep showing old numbers
            // while loading.
            val newState = state.copy(
                totals = CartPricesLoadingState(true, null, null),
                pendingTotals = state.totals,
            )

            try {
                // This short wait acts as a debounce: a burst of triggers cancels each job during
                // its delay, so only the last one sends a request.
                delay(50)

                // Ставим состояние загрузки заказа
                // Если не ставится, значит состояние изменилось и нужно перезапустить загрузку
                if (!cartStateFlow.compareAndSet(state, newState)) {
                    triggerPricesReload()
                    return@launch
                }

                // The request uses the snapshot's restaurant, mode and items, with no selected
                // time and no delivery address.
                val response = cartPricesInteractor.getPrice(
                    restaurantId = state.restaurant.id,
                    checkoutMode = state.checkoutMode,
                    cartItems = state.cartItems,
                    selectedTime = null,
                    iikoDeliveryAddress = null,
                )

                // The undiscounted sum and bonus are truncated with toInt, a missing bonus counts
                // as 0 points, and delivery price is marked unavailable.
                val totals = TotalsModel(
                    totalResultPrice = response.orderSum,
                    totalOriginalPrice = response.orderSumWithoutDiscount.toInt(),
                    pointsCashback = response.orderBonus?.toInt() ?: 0,
                    deliveryPrice = DELIVERY_PRICE_UNAVAILABLE,
                    isIikoDelivery = false,
                    isIikoAddressFilled = false,
                    products = response.products,
                )

                val finalState = newState.copy(
                    totals = CartPricesLoadingState(false, totals, null),
                    pendingTotals = CartPricesLoadingState(false, totals, null),
                )

                // Цены загружены, сохраняем их
                if (!cartStateFlow.compareAndSet(newState, finalState)) {
                    triggerPricesReload()
                    return@launch
                }
            } catch (e: Exception) {
                // Если мы отменили задачу, то нам не нужно ловить ошибки
                if (!isActive) return@launch

                // The error is stored with a callback that restarts the reload, while
                // pendingTotals still holds the previous totals.
                val finalState = newState.copy(
                    totals = CartPricesLoadingState(
                        false,
                        null,
                        RetryableError(
                            error = e,
                            retryCallback = {
                                triggerPricesReload()
                            }
                        ),
                    ),
                )

                // Ошибка во время загрузки цен, сохраняем
                if (!cartStateFlow.compareAndSet(newState, finalState)) {
                    triggerPricesReload()
                    return@launch
                }
            }
        }
    }
}
