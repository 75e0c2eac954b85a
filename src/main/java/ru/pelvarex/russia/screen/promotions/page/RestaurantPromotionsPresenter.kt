/*
 * Loads one restaurant's promotions page by page into an immutable State, and every real change to
 * that state re-renders the attached view. Loading starts when the presenter is built and again on
 * attach if nothing has been loaded yet. onItemDisplayed asks for the next page near the end of
 * the list. The isLoading flag keeps pages from being requested twice, and each new page is merged
 * with the earlier ones, deduplicated by id.
 */
package ru.pelvarex.russia.screen.promotions.page

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.repository.PromotionsRepository
import timber.log.Timber

class RestaurantPromotionsPresenter(
  private val restaurantId: String,
  private val promotionsRepository: PromotionsRepository,
) : BaseMvpPresenter<RestaurantPromotionsContract.View>(), RestaurantPromotionsContract.Presenter {

  /**
   * State is a data class, so equal copies skip the setter and the view is not redrawn for no-op
   * updates.
   */
  private var state: State = State()
    set(value) {
      if (field == value) return

      field = value
      renderState()
    }

  init {
    loadNextPage()
  }

  override fun attach(view: RestaurantPromotionsContract.View) {
    super.attach(view)
    if (state.promotions.isEmpty()) {
      loadNextPage()
    }

    renderState()
  }

  override fun onItemDisplayed(position: Int) {
    // Example: with 20 items, position 19 gives 1 < 2 and loads the next page; position 18 gives 2
    // and does not.
    if (state.isLoading.not() && state.promotions.size - position < 2) {
      loadNextPage()
    }
  }

  private fun loadNextPage() {
    if (state.isLoading) return

    launch {
      try {
        state = state.copy(isLoading = true, error = null)
        // The loading copy keeps the list unchanged, so prevItemCount is the number of items
        // already held.
        val promotions: List<NewsItem> = promotionsRepository.getNextNewsPage(restaurantId, cityId = null, prevItemCount = state.promotions.size)
        // Keep only the first occurrence of each item id
        val uniquePromotions: List<NewsItem> = (state.promotions + promotions).distinctBy { it.id }
        state = state.copy(isLoading = false, promotions = uniquePromotions)
      } catch (e: Exception) {
        // When the coroutine was cancelled, the error is stored as null and not logged, so no
        // error is shown for a cancelled request.
        state = state.copy(isLoading = false, error = e.takeIf { isActive })
        if (isActive.not()) return@launch

        Timber.e(e, "Error loading promotions")
      }
    }
  }

  override fun destroy() {
    super.destroy()
    // Loaded promotions are kept, so a later attach with a non-empty list does not fetch again.
    state = state.copy(isLoading = false, error = null)
  }

  private fun renderState() {
    view?.setLoadingState(
      inList = state.promotions.isNotEmpty(),
      isLoading = state.isLoading,
      error = state.error,
      retryCallback = { loadNextPage() },
    )
    view?.setEmptyLayoutVisible(state.emptyLayoutVisible)
    view?.setItems(promotions = state.promotions)
  }

  data class State(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val promotions: List<NewsItem> = emptyList(),
  ) {

    /**
     * The empty layout shows only when idle, error-free and with no items.
     */
    val emptyLayoutVisible: Boolean = error == null && isLoading.not() && promotions.isEmpty()
    val itemsVisible: Boolean = isLoading.not() && error == null && promotions.isNotEmpty()
  }
}
