/*
 * Checks how toOperationUiModel turns a history DTO into a list row. Titles come from a map of
 * operation types and restaurant names from a map of restaurant ids. Data for a nested order
 * overrides the number and status of the outer operation.
 */
package ru.pelvarex.russia.screen.history.list

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.pelvarex.russia.data.api.dto.HistoryItemDto
import ru.pelvarex.russia.data.api.dto.HistoryItemResultDataDto
import ru.pelvarex.russia.data.api.dto.HistoryItemResultDataOrderDto
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.OperationType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class OperationUiModelTest {

    /**
     * The arguments are positional: "r1" is the restaurant id looked up in the names map, and 7 is
     * the order number used when there is no nested order.
     */
    private fun dto(type: Int, resultId: String? = "res", data: HistoryItemResultDataDto? = null) =
        HistoryItemDto("op", type, "r1", resultId, data, "2024-01-01 10:00:00", 7, 1, 10, 500.0, "Новая", 1)

    @Test
    fun mapsNamesStatusAndReservationData() {
        val data = HistoryItemResultDataDto(
            4, "2024-01-02 19:30:00", "Иван", "+79000000000", null,
            HistoryItemResultDataOrderDto(12, 5, "Готов"), null, null, 1
        )
        // Type 3 is found in the titles map as "бронь", and the next line expects the first letter
        // in upper case.
        val op = dto(3, data = data).toOperationUiModel(mapOf(3 to "бронь"), mapOf("r1" to "Кафе"), 0)
        assertEquals("Бронь", op.title)
        assertEquals(OperationType.RESERVATION, op.type)
        // The outer DTO says "Новая"; the nested order's "Готов" and number 12 replace it.
        assertEquals(OperationStatus.DONE, op.status) // the nested order wins
        assertEquals("Готов", op.statusText)
        assertEquals(12, op.orderNumber)
        assertEquals("Кафе", op.restaurantName)
        assertTrue(op.isQueue)
        val payload = op.getReservationDetailsPayload()
        assertEquals("res", payload.reserveId)
        assertEquals(4, payload.peopleCount)
        assertTrue(payload.isFilled)

        // Type 99 is missing from both maps, so the title and restaurant name are empty and the
        // type is UNKNOWN, while the order number 7 comes from the DTO itself.
        val plain = dto(99).toOperationUiModel(emptyMap(), emptyMap(), 0)
        assertEquals("", plain.title)
        assertEquals(OperationType.UNKNOWN, plain.type)
        assertEquals(OperationStatus.NEW, plain.status)
        assertEquals(7, plain.orderNumber)
        assertEquals("", plain.restaurantName)
    }
}
