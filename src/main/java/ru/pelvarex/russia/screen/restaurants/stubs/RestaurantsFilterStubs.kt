/*
 * Turns fixed cuisine and special-offer titles into filter items whose string ids are positions in
 * one shared numbering.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.screen.restaurants.CuisineFilterItem
import ru.pelvarex.russia.screen.restaurants.SpecialOfferFilterItem

object RestaurantsFilterStubs {

    private val cuisines = listOf(
            "Пивная кухня",
            "Мясо и стейки",
            "Русская печь",
            "Винный бар",
            "Ежи и устрицы",
            "Якинику",
            "Пицца",
            "Паназиатская",
            "Дровяная печь",
            "Суши",
            "Морепротукты",
            "Гриль и смокер"
    )

    /**
     * Through the offset in SPECIAL_OFFERS, these two items get the ids "12" and "13".
     */
    private val specialOffers = listOf(
            "Доставка",
            "Живая музыка"
    )

    /**
     * The ids are the indexes as strings, "0" to "11" for the twelve cuisines. Every item gets 0
     * as its second argument.
     */
    val CUISINES = cuisines.mapIndexed { index, s ->
        CuisineFilterItem(index.toString(), 0, s)
    }

    // ids continue after the cuisine ids
    val SPECIAL_OFFERS = specialOffers.mapIndexed { index, s ->
        SpecialOfferFilterItem(id = (cuisines.size + index).toString(), title = s)
    }

}
