/*
 * Loads news items page by page from ApiService and keeps every item it has seen in an in-memory
 * map keyed by id, so getPromotion can answer from memory before asking the server. A separate
 * state flow holds the current sticky list, which updateActivePromotions replaces. Listeners get
 * that list without the ids the user dismissed, and dismissals are saved through UserPrefs.
 */
package ru.pelvarex.russia.data.repository

import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.model.toModel

/**
 * Items asked for per page. With ofs = prevItemCount, a caller holding 40 items gets items 40 to
 * 59.
 */
private const val PAGE_SIZE = 20

@Singleton
class PromotionsRepository(
    private val apiService: ApiService,
    private val userPrefs: UserPrefs,
) {

    private val stickyPromotionsStateFlow = MutableStateFlow<List<NewsItem>>(emptyList())

    /**
     * Read once at construction. It is then replaced by the set that addDismissedPromotion
     * returns, so the filtering follows the saved set.
     */
    private var dismissedPromotions = userPrefs.getDismissedPromotions()

    private val cachedPromotions: MutableMap<String, NewsItem> =
        mutableMapOf()

    /**
     * A blank restaurant id is sent as null, the same as no id.
     */
    suspend fun getNextNewsPage(
        restaurantId: String?,
        cityId: Int?,
        prevItemCount: Int,
    ): List<NewsItem> = apiService.getNews(
        rid = restaurantId?.takeUnless { it.isBlank() },
        cityId = cityId,
        0,
        limit = PAGE_SIZE,
        ofs = prevItemCount,
    ).items.map { it.toModel() }.also {
        // Each page item is cached by id, so a later getPromotion for it needs no request. A
        // duplicate id overwrites the older entry.
        it.forEach { promo ->
            cachedPromotions[promo.id] = promo
        }
    }

    suspend fun getPromotion(id: String): NewsItem =
        cachedPromotions[id] ?: apiService.getNewsItem(id).toModel().also {
            cachedPromotions[id] = it
        }

    fun listenForStickyPromotions(): Flow<List<NewsItem>> =
        stickyPromotionsStateFlow.asStateFlow().map {
            // dismissedPromotions is read each time a value is emitted. A dismissal reaches
            // listeners only through the flow change made in removeStickyPromotion.
            it.filter { promo -> promo.id !in dismissedPromotions }
        }

    fun removeStickyPromotion(promotionId: String) {
        dismissedPromotions = userPrefs.addDismissedPromotion(promotionId)
        // If the id is not in the sticky list, the filtered list equals the old one and StateFlow
        // emits nothing new.
        stickyPromotionsStateFlow.value = stickyPromotionsStateFlow.value
            .filter { it.id != promotionId }
    }

    fun updateActivePromotions(news: List<NewsItem>) {
        news.forEach {
            cachedPromotions[it.id] = it
        }
        stickyPromotionsStateFlow.update { news }
    }

}
