/*
 * Builds a text about a restaurant reservation and opens the system share chooser with it, while
 * tapping an operation in the list does nothing here.
 */
package ru.pelvarex.russia.screen.history.list

import android.content.Context
import android.content.Intent
import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus

open class SimpleOperationActionsDelegate(
    private val contextProvider: () -> Context
) : OperationActionsDelegate {

    override fun getOperationClickAction(operation: OperationUiModel): (() -> Unit)? = null

    override fun onShareClicked(operation: OperationUiModel) {
        val reservationDate: DateTime? = operation.reservationDate
        // A reservation without a date gives an empty date in the text.
        val dateString = reservationDate?.toString("dd.MM.yyyy, HH:mm") ?: ""

        // Only NEW gets the "request sent" wording; every other status reads as a booked table.
        val text = if (operation.status == OperationStatus.NEW) {
            "Отправлена заявка на бронирование на время $dateString в ресторан \"${operation.restaurantName}\""
        } else {
            "Ресторан \"${operation.restaurantName}\" стол забронирован на время $dateString"
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // The chooser gets a null title.
        val intent = Intent.createChooser(shareIntent, null)
        // The context is fetched from the provider on each share.
        contextProvider.invoke().startActivity(intent)
    }
}
