/*
 * Fixed sample cities with ids 1, 2 and 3, also gathered into ALL_CITIES in that order.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.data.api.dto.CityDto

object CityStubs {
    val BRYANSK = CityDto(1, "Брянск")
    val SMOLENSK = CityDto(2, "Смоленск")
    val CHELYABINSK = CityDto(3, "Челябинск")

    val ALL_CITIES = listOf(BRYANSK, SMOLENSK, CHELYABINSK)
}
