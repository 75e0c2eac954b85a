/*
 * Loads the restaurant for the container screen. State starts as a stub built from the id.
 * Attaching a view renders that stub at once, then launches a coroutine that reads the cached
 * restaurant. A missing cache entry leaves the stub in place, and errors are logged unless the
 * coroutine is no longer active.
 */
package ru.pelvarex.russia.screen.restaurant.container

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import timber.log.Timber

class RestaurantContainerPresenter(
        private val restaurantId: String,
        private val restaurantsRepository: RestaurantsRepository
) : BaseMvpPresenter<RestaurantContainerContract.View>(), RestaurantContainerContract.Presenter {

    data class State(
            val restaurant: RestaurantModel
    )

    private var state: State = State(RestaurantModel.stub(restaurantId))
        set(value) {
            /**
             * An equal state is ignored, so a cached restaurant identical to the current one
             * causes no second render.
             */
            if (field != value) {
                field = value
                renderState()
            }
        }

    override fun attach(view: RestaurantContainerContract.View) {
        super.attach(view)

        renderState()

        launch {
            try {
                val newRestaurant = restaurantsRepository.getCachedRestaurant(restaurantId) ?: return@launch
                state = state.copy(restaurant = newRestaurant)
            } catch (e: Exception) {
                if (!isActive) return@launch

                Timber.e(e, "Error loading restaurant")
            }
        }
    }

    private fun renderState() {
        // Does nothing while no view is attached.
        view?.showRestaurant(state.restaurant)
    }
}
