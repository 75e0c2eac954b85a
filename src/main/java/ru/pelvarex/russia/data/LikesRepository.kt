/*
 * Keeps a flow of like counts and liked flags for every product in the cached restaurant menus,
 * from which each caller observes one product. The first listener starts a fetch of the logged-in
 * client's liked ids, after which the list is rebuilt. toggleLike sends the like or dislike to the
 * API, updates the local liked ids and the repository's like count, then rebuilds the list again.
 * Coroutines started by getLikes run on the main dispatcher, and with the SupervisorJob one failed
 * launch does not cancel the scope.
 */
package ru.pelvarex.russia.data

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import timber.log.Timber

@Singleton
class LikesRepository(
    private val apiService: ApiService,
    private val userPrefs: UserPrefs,
    private val restaurantsRepository: RestaurantsRepository
) {
    private val isLoading = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val likeState = MutableStateFlow<List<LikeState>>(emptyList())
    /**
     * Ids liked by the current user, read by refreshLikesFlow and replaced by getLikes and
     * toggleLike.
     */
    private var likedProducts: List<String> = emptyList()
    /**
     * Stays false for a guest or after a failed fetch, so a later listener starts another load.
     */
    private var didLoad = false

    /**
     * Fills the flow from the cache with no liked ids before any fetch has run.
     */
    init {
        refreshLikesFlow()
    }

    fun listenForLikeState(productId: String): Flow<LikeState> {
        // compareAndSet lets only one caller start a load at a time. After one successful load
        // for a logged-in user, didLoad stops any further fetches.
        if (!didLoad && isLoading.compareAndSet(false, true)) {
            getLikes()
        }
        // A product missing from the cached menus yields no emissions at all for its listener.
        return likeState.mapNotNull { list ->
            list.firstOrNull { it.productId == productId }
        }
    }

    private fun getLikes() {
        scope.launch {
            try {
                // Without a logged-in user, likes are not fetched: they start empty and keep the
                // guest's own taps.
                val hasUser = userPrefs.user != null
                if (hasUser) {
                    likedProducts = apiService.getCurrentClientLikes()
                        .likedFoodIds
                        .toList()
                }
                refreshLikesFlow()
                didLoad = hasUser
                isLoading.set(false)
            } catch (e: Exception) {
                Timber.e(e, "Error in getLikes")
                isLoading.set(false)
            }
        }
    }

    /**
     * Rebuilds the whole list each time: a product "a" with 5 likes and liked ids ["a"] becomes
     * LikeState("a", 5, true).
     */
    private fun refreshLikesFlow() {
        val brandModel = restaurantsRepository.getCachedRestaurants()
            .orEmpty()

        val products = mutableListOf<MenuProduct>()

        brandModel.forEach {
            products += it.menu.getAllProducts()
        }

        likeState.value = products.map {
            LikeState(it.id, it.likes, likedProducts.contains(it.id))
        }
    }

    /**
     * The API call comes first, so if it throws, the local liked ids and counts stay unchanged.
     */
    suspend fun toggleLike(productId: String, isLike: Boolean) {

        val deviceId: String? = if (userPrefs.user == null)
            // user is not logged in, pass the device id instead
            userPrefs.deviceId else null

        val likesResponseDto = if (!isLike) {
            apiService.dislike(productId, deviceId)
        } else {
            apiService.like(productId, deviceId)
        }

        // distinct stops a repeated like from duplicating an id: ["a"] plus a like of "a" gives
        // ["a", "a"], reduced to ["a"].
        val newLikedProducts = ArrayList(likedProducts).apply {
            if (isLike)
                add(productId)
            else
                removeAll { it == productId }
        }.distinct()

        likedProducts = newLikedProducts

        // When the response carries no like count, 0 is stored for the product.
        restaurantsRepository.updateProductLikes(
            productId,
            likesResponseDto.likes ?: 0
        )

        refreshLikesFlow()
    }

    data class LikeState(
        val productId: String,
        val likes: Int,
        val isLiked: Boolean
    )
}
