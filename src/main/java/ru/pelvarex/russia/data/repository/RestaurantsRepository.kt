/*
 * Keeps the restaurant list built from one combined server payload. The raw payload is mirrored to
 * a JSON file, so the previous response is shown at startup and reused when the network fails.
 * restaurantsStateFlow holds the list. lastRestaurantFetchTime and a one-hour window decide when
 * readers such as getCachedRestaurants start a background reload on a Main-dispatched scope. Each
 * processed payload also writes settings, texts, cities, badges and similar values into UserPrefs
 * and runs the force-update check. Product likes can be patched in place across all menus.
 */
package ru.pelvarex.russia.data.repository

import com.google.gson.Gson
import java.io.IOException
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import ru.pelvarex.russia.ForceUpdateChecker
import ru.pelvarex.russia.data.JsonFileCache
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.api.dto.MenuCategoryDto
import ru.pelvarex.russia.data.api.dto.RestaurantsCombinedPayloadDto
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.GeoPosition
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.PhotoItem
import ru.pelvarex.russia.data.model.PhotoType
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.ScheduleMapper
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.model.toModel
import timber.log.Timber

/**
 * Used as maximumTablesCapacity when no table in any hall reports a capacity.
 */
const val RESERVATION_FALLBACK_CAPACITY = 15

@Singleton
class RestaurantsRepository(
    private val apiService: ApiService,
    private val userPrefs: UserPrefs,
    private val jsonFileCache: JsonFileCache,
    private val gson: Gson,
    private val forceUpdateChecker: ForceUpdateChecker,
) {
    /**
     * cache for restaurants menu, schedule, info.
     * If information is actual -> take it from the cache, else make server request
     */
    private var isFetchingRestaurants = false
    /**
     * With SupervisorJob, a failed fetch does not cancel the scope, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var restaurantsFetchJob: Job? = null
    /**
     * Zero means no successful fetch yet, so the cache counts as stale. invalidateCache and
     * clearCache set it back to zero.
     */
    private var lastRestaurantFetchTime: Long = 0
    private val restaurantsStateFlow: MutableStateFlow<List<RestaurantModel>> =
        MutableStateFlow(emptyList())
    private val fetchStateFlow: MutableStateFlow<FetchState> = MutableStateFlow(FetchState.IDLE)
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    private val cacheValidPeriod = 60 * 60 * 1000 // ms


    /**
     * The cached file fills the list, but lastRestaurantFetchTime is still 0. The validity check
     * therefore fails and a network load starts while the repository is being built.
     */
    init {
        try {
            val cachedResponse = jsonFileCache
                .getJson(fileName="brandInfo.json")
                ?.let {
                    gson
                        .fromJson(it, RestaurantsCombinedPayloadDto::class.java)
                }
            restaurantsStateFlow.value = cachedResponse?.toItems() ?: emptyList()
        } catch (e: Exception) {
            // Read or parse failures are only logged, and the list stays empty.
            Timber.e(e, "Error loading cache")
        }

        if (!isCacheValid()) {
            startLoadingRestaurants()
        }
    }

    fun listenForFetchState(): StateFlow<FetchState> = fetchStateFlow.asStateFlow()

    fun startLoadingRestaurants(force: Boolean = false) {
        // This flag keeps a second fetch from launching while one runs. It is cleared in finally,
        // or at once when no fetch is needed.
        if (isFetchingRestaurants) return
        isFetchingRestaurants = true
        // force skips the validity check. reloadRestaurants uses it to fetch even when the cache
        // is fresh.
        if (force || !isCacheValid()) {
            restaurantsFetchJob = scope.launch {
                try {
                    fetchRestaurantsFromApi()
                } catch (e: Exception) {
                    val apiError = e.toApiError()
                    // Only a client error whose description exactly matches this text reaches
                    // forceUpdateChecker. Every failure sets the Error state and is swallowed
                    // here.
                    if (
                        apiError is ClientApiError &&
                        apiError.error.description == "Старая версия приложения"
                    ) {
                        forceUpdateChecker.onDeniedBrandRequest()
                    }
                    fetchStateFlow.value = FetchState.Error(e)
                    Timber.e(e, "Error fetching restaurants from api. don't rethrow")
                } finally {
                    isFetchingRestaurants = false
                }
            }
        } else {
            isFetchingRestaurants = false
        }
    }

    suspend fun getRestaurants(): List<RestaurantModel> {
        // A non-empty list is returned even when stale, while getCachedRestaurants starts a
        // background reload. Only an empty list makes the caller suspend on a direct fetch.
        return getCachedRestaurants() ?: fetchRestaurantsFromApi()
    }

    suspend fun getRestaurant(restaurantId: String): RestaurantModel? {
        return getRestaurants().firstOrNull { it.id == restaurantId }
    }

    fun getCachedRestaurant(id: String): RestaurantModel? {
        return getCachedRestaurants()?.firstOrNull { it.id == id }
    }

    fun getCachedRestaurants(): List<RestaurantModel>? {
        if (!isCacheValid()) startLoadingRestaurants()
        // An empty list becomes null, so callers treat "nothing loaded" as missing.
        return restaurantsStateFlow.value.takeIf { it.isNotEmpty() }
    }

    private fun isCacheValid(): Boolean {
        if (restaurantsStateFlow.value.isEmpty()) {
            return false
        }
        // Example: fetched at time T. At T+59 min, now − 3,600,000 = T−1 min ≤ T, so the cache is
        // valid. At T+61 min it is stale.
        return DateTime.now().millis - cacheValidPeriod <= lastRestaurantFetchTime
    }

    fun invalidateCache() {
        // Only the timestamp is reset. The list stays, so readers still get the old data while the
        // next read starts a reload.
        lastRestaurantFetchTime = 0
    }

    /**
     * Exposed as a plain Flow, but it is a StateFlow, so collectors get the current list at once.
     */
    fun observeRestaurants(): Flow<List<RestaurantModel>> = restaurantsStateFlow

    fun RestaurantsCombinedPayloadDto.toItems(): List<RestaurantModel> {
        // This prefix is added to photo, employee, menu and badge paths. When it is missing, the
        // paths stay as given.
        val staticUrl = settings.staticUrl ?: ""
        // Defaults: missing text becomes "". A missing or unparseable delivery amount becomes NaN.
        // A missing sort becomes Int.MAX_VALUE. A missing timezone becomes 10800 s (3 h). Each
        // has* flag is true only when its field equals 1, and visibility is false only for status
        // 0. Capacity is the largest table capacity across all halls.
        return data.map { restaurant ->
            RestaurantModel(
                id = restaurant.id,
                photos = restaurant.photos.map { photoDto ->
                    val url = staticUrl + photoDto.url
                    // Any unknown photo type maps to UNDEFINED instead of failing.
                    val type = when (photoDto.type) {
                        "logo" -> PhotoType.LOGO
                        "main" -> PhotoType.MAIN
                        "inner" -> PhotoType.INNER
                        else -> PhotoType.UNDEFINED
                    }
                    PhotoItem(url, type)
                },
                address = restaurant.addressTitle ?: "",
                title = restaurant.titleFull ?: restaurant.titleShort ?: "",
                titleShort = restaurant.titleShort ?: "",
                schedule = with(ScheduleMapper) { restaurant.schedule.toModel() },
                takeoutSchedule = with(ScheduleMapper) { restaurant.takeoutSchedule.toModel() },
                lunchSchedule = with(ScheduleMapper) { restaurant.lunchSchedule.toModel() },
                deliverySchedule = with(ScheduleMapper) { restaurant.deliverySchedule.toModel() },
                description = restaurant.description ?: "",
                employees = restaurant.employees?.map { it.toModel(staticUrl = staticUrl) }
                    ?: emptyList(),
                menu = transformMenu(
                    mainMenuCategories = restaurant.menu.categories,
                    barMenuCategories = restaurant.barMenu.categories,
                    staticUrl = staticUrl
                ),
                geoPosition = parseGeoPosition(
                    longitude = restaurant.longitude,
                    latitude = restaurant.latutide,
                    placeId = restaurant.googlePlaceId
                ),
                phone = restaurant.phone,
                commonMenuDiscount = restaurant.lunchDiscount ?: 0,
                cuisine = restaurant.cuisine ?: "",
                deliveryDescription = restaurant.deliveryDescription ?: "",
                deliveryCost = restaurant.deliveryCost?.toDoubleOrNull() ?: Double.NaN,
                deliveryFreeSumMin = restaurant.deliveryFreeSumMin?.toDoubleOrNull() ?: Double.NaN,
                deliveryFreeSumFull = restaurant.deliveryFreeSumFull?.toDoubleOrNull() ?: Double.NaN,
                hasDelivery = restaurant.isDelivery == 1,
                hasLunch = restaurant.isLunch == 1,
                sort = restaurant.sort ?: Int.MAX_VALUE,
                isVisible = restaurant.status != 0,
                hasReservation = restaurant.reservingAvailable == 1,
                timezoneOffsetSeconds = restaurant.timezoneOffsetSeconds ?: (3 * 60 * 60),
                maximumTablesCapacity = restaurant.halls?.flatMap { it.tables.orEmpty() }
                    ?.mapNotNull { it.capacity }?.maxOrNull() ?: RESERVATION_FALLBACK_CAPACITY,
                cityId = restaurant.cityId,
                hasIikoDelivery = (restaurant.settings?.get("is_iiko_delivery") == 1.0),
                basketAdditionalOfferTitle = restaurant.settings?.get("basket_additional_offer_title")?.toString(),
            )
        }
    }

    private suspend fun fetchRestaurantsFromApi(): List<RestaurantModel> {
        // Observers see LOADING before the request starts. SUCCESS or Error follows, either here
        // or from startLoadingRestaurants.
        fetchStateFlow.value = FetchState.LOADING
        // On a network failure the last saved file is used instead, and processing below continues
        // as if it came from the server. Only when no file exists is the error published and
        // rethrown. Other exception types skip this fallback; startLoadingRestaurants publishes
        // them.
        val response = try {
            // The response is saved before processing, so both the IOException fallback and the
            // next startup can read it.
            apiService.getRestaurantsCombined().also {
                jsonFileCache.putJson(
                    fileName="brandInfo.json",
                    json=gson.toJson(it)
                )
            }
        } catch (e: IOException) {
            jsonFileCache
                .getJson("brandInfo.json")
                ?.let { gson.fromJson(it, RestaurantsCombinedPayloadDto::class.java) }
                ?: run {
                    fetchStateFlow.value = FetchState.Error(e)
                    throw e
                }
        }
        userPrefs.apiTimezoneOffset = response.settings.panelTimezoneOffsetSeconds
        userPrefs.setBonusCourse(response.settings.bonusCourse)
        userPrefs.setBonusCourseCheckout(response.settings.bonusCourseApp)
        response.operationNames.also(userPrefs::saveOperationNames)
        response.orderStatuses.also(userPrefs::saveOrderStatuses)
        response.orderTypes.also(userPrefs::saveOrderTypes)
        response.settings.staticUrl.also { userPrefs.setStaticUrl(it ?: "") }
        userPrefs.discountIntervals = response.settings.discountRanges
        userPrefs.discountDescription = response.settings.discountDescription
        userPrefs.texts = response.texts.orEmpty()
        userPrefs.cities = response.cities ?: emptyList()
        userPrefs.minAppVersion = response.version?.versionInfoContentDto?.min ?: 0
        // Runs after minAppVersion is stored, so the check sees the value from this payload.
        forceUpdateChecker.checkForceUpdate()
        userPrefs.badges = response.badges?.map {
            // Badge urls get the static prefix, and a null url stays null.
            it.copy(url = it.url?.let { (response.settings.staticUrl ?: "") + it })
        }.orEmpty()

        val items = response.toItems()
        restaurantsStateFlow.value = items
        fetchStateFlow.value = FetchState.SUCCESS
        // This timestamp is also set when the data came from the file fallback, so the cache
        // counts as fresh for the next hour either way.
        lastRestaurantFetchTime = DateTime.now().millis
        return items
    }

    private fun parseGeoPosition(
        longitude: String?,
        latitude: String?,
        placeId: String?,
    ): GeoPosition? {
        // Both coordinates must parse as numbers. If either is null or not numeric, there is no
        // position.
        val lng = longitude?.toDoubleOrNull() ?: return null
        val lat = latitude?.toDoubleOrNull() ?: return null
        return GeoPosition(latitude = lat, longitude = lng, googlePlaceId = placeId)
    }

    private fun transformMenu(
        mainMenuCategories: List<MenuCategoryDto>,
        barMenuCategories: List<MenuCategoryDto>,
        staticUrl: String,
    ): List<MenuCategoryModel> {
        // Each menu is sorted by its own sort field. Main categories always come before bar
        // categories, and isBarMenu marks which menu each came from.
        val transformedMainMenu = mainMenuCategories
            .sortedBy { it.sort }
            .map { it.toModel(isBarMenu = false, staticUrl = staticUrl) }

        val transformedBarMenu = barMenuCategories
            .sortedBy { it.sort }
            .map { it.toModel(isBarMenu = true, staticUrl = staticUrl) }

        return transformedMainMenu + transformedBarMenu
    }

    fun clearCache() {
        lastRestaurantFetchTime = 0
        jsonFileCache.clear("brandInfo.json")
        // Cancels a fetch in progress so it cannot write the list back after it is emptied. The
        // empty list also makes isCacheValid return false.
        restaurantsFetchJob?.cancel()
        restaurantsStateFlow.value = emptyList()
    }

    fun reloadRestaurants() {
        startLoadingRestaurants(true)
    }

    fun updateProductLikes(
        productId: String,
        likes: Int,
    ) {
        restaurantsStateFlow.value = restaurantsStateFlow.value.map { restaurant ->
            if (restaurant.menu.getAllProducts().none { it.id == productId }) {
                return@map restaurant
            }
            restaurant.copy(menu = restaurant.menu.map {
                updateProduct(it, productId) {
                    it.copy(likes = likes)
                }
            })
        }
    }

    private fun updateProduct(
        category: MenuCategoryModel,
        productId: String,
        body: (MenuProduct) -> MenuProduct,
    ): MenuCategoryModel {
        // A match among this category's own products stops the search. Only then are subcategories
        // left alone. Otherwise the function recurses into every subcategory, and each level is
        // copied even when the product is not found there.
        if (category.products.any { it.id == productId }) {
            return category.copy(products = category.products.map {
                if (it.id == productId) {
                    body(it)
                } else {
                    it
                }
            })
        } else {
            return category.copy(categories = category.categories.map {
                updateProduct(it, productId, body)
            })
        }
    }
}
