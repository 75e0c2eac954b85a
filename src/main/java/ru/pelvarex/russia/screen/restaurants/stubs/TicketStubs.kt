/*
 * One sample TicketItem that repeats EventStubs.DEFAULT's id, restaurant pair, texts and status
 * shape, and reuses that event's photos value.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

object TicketStubs {
    /**
     * Reading EventStubs.DEFAULT.photos makes EventStubs initialize first. The DateTime.now()
     * calls here run separately, so these times can differ slightly from the event's.
     */
    val ACTIVE = TicketItem(
            "0b6afdbe-dedf-4c9a-a7d8-6ad7d183326a",
            5,
            RestaurantStubs.restaurant.id to RestaurantStubs.restaurant.titleShort,
            "Тестовое мероприятие фабрика",
            "30 ноября | 20:00 | FABRIKA\n1 декабря | 20:00 | FABRIKA",
            EventStubs.DEFAULT.photos,
            DateTime.now().plusDays(2),
            DateTime.now().plusDays(2),
            TicketItem.TicketStatus(
                    "",
                    TicketItem.TicketStatusCodes.NEW.rawValue,
                    TicketItem.TicketStatusCodes.NEW,
                    null,
                    DateTime.now().minusDays(1))
    )
}
