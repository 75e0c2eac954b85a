/*
 * Holds one shared, observable selected city id, starting as null.
 */
package ru.pelvarex.russia.screen.promotions.maintab

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class FilterCityContainer {
    val selectedCityId = MutableStateFlow<Int?>(null)
}
