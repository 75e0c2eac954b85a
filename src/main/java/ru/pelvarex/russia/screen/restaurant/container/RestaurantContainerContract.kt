/*
 * Pairs a view that only displays a restaurant with a presenter that adds nothing to the base MVP
 * presenter.
 */
package ru.pelvarex.russia.screen.restaurant.container

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.model.RestaurantModel

interface RestaurantContainerContract {

    interface View : MvpView {
        fun showRestaurant(restaurant: RestaurantModel)
    }

    interface Presenter : MvpPresenter<View>
}
