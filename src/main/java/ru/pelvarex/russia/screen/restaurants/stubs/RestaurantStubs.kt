/*
 * One sample RestaurantModel with two MAIN photos, a fixed geo position and SheduleStubs.SHEDULE
 * passed in four slots. EventStubs and TicketStubs read its id and titleShort.
 * RestaurantStateStubs.FULL lists it as its only restaurant.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.data.model.GeoPosition
import ru.pelvarex.russia.data.model.PhotoItem
import ru.pelvarex.russia.data.model.PhotoType
import ru.pelvarex.russia.data.model.RestaurantModel

object RestaurantStubs {
    /**
     * The arguments are positional, so their meaning follows the RestaurantModel constructor
     * order. Reordering parameters there can silently shift values wherever neighboring types
     * match, such as the runs of Boolean and Double values.
     */
    val restaurant = RestaurantModel(
            "53f00d69-93c7-41bc-9a58-ce7bb93b3faa",
            listOf(
                    PhotoItem("https://cdn.stub-media.example/restaurants/53f00d69-93c7-41bc-9a58-ce7bb93b3faa/fcf0e439-0b73-4c0b-9976-3c4be3c7eb5a.jpg", PhotoType.MAIN),
                    PhotoItem("https://cdn.stub-media.example/restaurants/53f00d69-93c7-41bc-9a58-ce7bb93b3faa/a4306ce7-6f00-4883-b049-a087f159cf51.jpg", PhotoType.MAIN)
            ),
            "Брянск, ул. Тестовая, д. 1",
            "Наша пицца",
            "Пиццерия",
            SheduleStubs.SHEDULE,
            SheduleStubs.SHEDULE,
            SheduleStubs.SHEDULE,
            SheduleStubs.SHEDULE,
            "Бургер Кинг",
            listOf(),
            listOf(),
            GeoPosition(55.175123, 61.327445, null),
            "8(800)555-35-35",
            10,
            "Пицца",
            "",
            100.0,
            100.0,
            1_000.0,
            true,
            true,
            0,
            true,
            true,
            10800,
            10,
            1,
            true,
            ""
    )
}
