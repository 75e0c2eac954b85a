/*
 * Shows one restaurant's details on a Compose screen hosted by a Conductor controller, and turns
 * the screen's taps into navigation calls. The restaurant id travels in the argument bundle and is
 * read back lazily. It is then passed to the view model as a Koin parameter, so the view model is
 * built for that restaurant.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import org.koin.core.parameter.parametersOf
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.di.koin.controller.viewModel
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.data.model.PhotoType

class RestaurantInfoController(args: Bundle) : BaseController(args) {

    internal val restaurantId: String by arguments(KEY_RESTAURANT_ID)
    internal val navigator: ConductorNavigator by inject()

    private val viewModel by viewModel<RestaurantInfoViewModel> { parametersOf(restaurantId) }

    /**
     * Puts the id into the bundle under the same key that restaurantId reads, so both constructors
     * yield the same arguments.
     */
    constructor(restaurantId: String) : this(
        bundleOf(KEY_RESTAURANT_ID to restaurantId)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return ComposeView(container.context).apply {
            setContent {
                // collectAsState recomposes the screen each time the view model emits a new state.
                val state by viewModel.state.collectAsState()
                val restaurant = state.restaurant
                // Call and route taps do nothing when phone or geoPosition is null. The gallery
                // omits LOGO photos and opens at the first remaining one.
                RestaurantInfoScreen(
                    model = restaurant,
                    distance = state.distance,
                    onReserveButtonClicked = { navigator.goToNewReservationTab() },
                    onCallButtonClicked = {
                        restaurant.phone?.let { navigator.goToCall(it) }
                    },
                    onPhotoClicked = {
                        navigator.goToPhotoGallery(
                            images = restaurant
                                .photos
                                .filterNot { it.type == PhotoType.LOGO }
                                .map { photo -> photo.url },
                            selectedItemPosition = 0
                        )
                    },
                    onRouteClicked = {
                        state.restaurant.geoPosition?.let {
                            navigator.goToRoute(it, restaurant.titleShort)
                        }
                    },
                )
            }
        }
    }
}

/**
 * The single key shared by the constructor and the restaurantId delegate.
 */
private const val KEY_RESTAURANT_ID = "restaurantId"
