/*
 * Builds one sample EventItem tied to RestaurantStubs.restaurant through its id and titleShort
 * pair. Reading that pair makes Kotlin initialize RestaurantStubs first, so its restaurant is
 * ready when this object is first used.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.screen.promotions.data.EventItem

object EventStubs {
    /**
     * Each DateTime.now() here runs once, when EventStubs is first accessed. The dates therefore
     * stay fixed relative to that moment: two days ahead, the status one day back, and a window
     * from two days back to two days ahead.
     */
    val DEFAULT = EventItem(
            "0b6afdbe-dedf-4c9a-a7d8-6ad7d183326a",
            5,
            RestaurantStubs.restaurant.id to RestaurantStubs.restaurant.titleShort,
            "Тестовое мероприятие фабрика",
            "30 ноября | 20:00 | FABRIKA\n1 декабря | 20:00 | FABRIKA",
            mapOf(),
            DateTime.now().plusDays(2),
            DateTime.now().plusDays(2),
            listOf(),
            "",
            "",
            TicketItem.TicketStatus("", TicketItem.TicketStatusCodes.NEW.rawValue, TicketItem.TicketStatusCodes.NEW, null, DateTime.now().minusDays(1)),
            1,
            "Купить билет",
            "https://ya.ru",
            true,
            DateTime.now().minusDays(2),
            DateTime.now().plusDays(2)
    )
}
