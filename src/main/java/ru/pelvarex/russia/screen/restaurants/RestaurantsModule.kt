/*
 * Registers two view models with Koin as factory definitions, so each injection builds a new
 * instance. Their other dependencies come from the Koin graph through get(), and callers must
 * supply the restaurant id for the info view model as a parameter.
 */
package ru.pelvarex.russia.screen.restaurants

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.pelvarex.russia.arch.di.koin.InjectionModule
import ru.pelvarex.russia.screen.restaurant.container.info.RestaurantInfoViewModel

object RestaurantsModule : InjectionModule {
    override fun create(): Module = module {
        // Each get() is resolved by the constructor parameter's type, so a missing definition
        // fails when this view model is created.
        factory<RestaurantsViewModel> {
            RestaurantsViewModel(
                restaurantsRepository = get(),
                userPrefs = get(),
                promotionsRepository = get(),
                eventsInteractor = get(),
                mainScreenDataLoader = get(),
                operationsRepository = get(),
                locationInteractor = get()
            )
        }

        // The restaurant id is passed as the first definition parameter
        factory<RestaurantInfoViewModel> { (restaurantId: String) ->
            RestaurantInfoViewModel(
                restaurantId = restaurantId,
                restaurantsRepository = get(),
                locationInteractor = get()
            )
        }
    }
}
