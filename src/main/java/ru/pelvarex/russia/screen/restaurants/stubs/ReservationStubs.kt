/*
 * One sample OperationUiModel for a reservation in the NEW status, and a list that holds that
 * instance three times.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.OperationType
import ru.pelvarex.russia.screen.history.list.OperationUiModel

object ReservationStubs {

    /**
     * Both DateTime.now() values are read once, when ReservationStubs is first accessed.
     */
    val DEFAULT = OperationUiModel(
            "",
            "В обработке",
            OperationStatus.NEW,
            "Бронирование",
            DateTime.now(),
            1,
            100.0,
            3,
            OperationType.DINNER_IN_RESTAURANT,
            DateTime.now(),
            "",
            "",
            "",
            "",
            1,
            listOf(),
            "1",
            "Рестобар Chester",
            true
    )

    /**
     * All three entries are the same reference, so the list has duplicates by identity.
     * RestaurantStateStubs.FULL uses this list as its activeReservations.
     */
    val LIST = listOf(
            DEFAULT,
            DEFAULT,
            DEFAULT
    )

}
