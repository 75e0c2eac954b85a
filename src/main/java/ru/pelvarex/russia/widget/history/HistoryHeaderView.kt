/*
 * Fills a header layout from one OperationUiModel: setModel works out the title, reservation date
 * and time, people count, receipt amount, signed money and points amounts, status styling and
 * creation time. It passes each result to a property setter or set method. Each of these writes
 * into its bound text view and hides that view when there is nothing to show. Initial property
 * values are stored without running their setters, so the views keep their layout defaults until
 * the first assignment.
 */
package ru.pelvarex.russia.widget.history

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.api.dto.OperationType
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId
import ru.pelvarex.russia.databinding.ViewHistoryHeaderBinding
import ru.pelvarex.russia.screen.history.list.OperationUiModel

class HistoryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The plural form is chosen by the count and also formatted with it. The view is hidden for
     * zero or negative counts, but its text is still set.
     */
    var peopleCount: Int = 0
        set(value) {
            field = value
            binding.peopleCountTextView.text = context.resources.getQuantityString(
                R.plurals.people_count_formatted,
                field,
                field
            )
            binding.peopleCountTextView.visibility = if (value > 0) View.VISIBLE else View.GONE
        }

    /**
     * Shown only when the amount is above 0.01. Null is treated as 0.00 and hidden, so 0.01 is
     * hidden and 0.02 is shown.
     */
    private var receiptAmount: Double? = null
        set(value) {
            field = value
            binding.receiptAmountTextView.visibility = if ((value ?: 0.00) > 0.01) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.receiptAmountTextView.text = value?.formatAsCurrencyWithRub()
        }

    /**
     * The layout is inflated and attached to this FrameLayout. The initializers of the two
     * properties above store their fields directly, so the binding is not touched before it
     * exists.
     */
    private val binding = ViewHistoryHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var createTime: String = ""
        set(value) {
            field = value
            binding.operationCreatedTimeTextView.text = field
        }

    var title: String = ""
        set(value) {
            field = value
            binding.titleTextView.text = field
        }

    /**
     * Null hides the view. Otherwise the formatted amount gets a "-" prefix for withdrawals and
     * "+" for everything else, for example 150.0 with isWithdrawal true.
     */
    fun setMoneyAmount(money: Double?, isWithdrawal: Boolean = false) {
        if (money == null) {
            binding.moneyAmountTextView.visibility = View.GONE
        } else {
            binding.moneyAmountTextView.visibility = View.VISIBLE
            binding.moneyAmountTextView.text = "${if (isWithdrawal) "-" else "+"}${money.formatAsCurrencyWithRub()}"
        }
    }

    /**
     * Works like setMoneyAmount, but the number goes through a plural resource, so the prefix sits
     * in front of the whole plural phrase.
     */
    fun setPointsAmount(points: Int?, isWithdrawal: Boolean = false) {
        if (points == null) {
            binding.pointsAmountTextView.visibility = View.GONE
        } else {
            binding.pointsAmountTextView.visibility = View.VISIBLE
            binding.pointsAmountTextView.text =
                "${if (isWithdrawal) "-" else "+"}${
                    resources.getQuantityString(
                        R.plurals.points_formatted,
                        points,
                        points
                    )
                }"
        }
    }

    /**
     * The colour is resolved into a single-state ColorStateList for the text. The icon is placed
     * at the start (left) side at its intrinsic size.
     */
    private fun setStatus(statusText: String, @DrawableRes statusIconResId: Int, @ColorRes statusColorResId: Int) {
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, statusColorResId))
        binding.operationStatusTextView.text = statusText
        binding.operationStatusTextView.setTextColor(colorStateList)
        binding.operationStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, statusIconResId),
            null, null, null
        )
    }

    /**
     * Both views are hidden together when there is no reservation. A date equal to the current
     * local date shows the "today" string. Other dates use day plus month name. The time uses
     * "H:mm", so 9:05 has no leading zero.
     */
    private fun setReserveDatetime(reservationDate: DateTime?) {
        val reserveDateTextView = binding.reserveDateTextView
        val reserveTimeTextView = binding.reserveTimeTextView
        if (reservationDate == null) {
            reserveDateTextView.visibility = View.GONE
            reserveTimeTextView.visibility = View.GONE
        } else {
            reserveDateTextView.visibility = View.VISIBLE
            reserveTimeTextView.visibility = View.VISIBLE
            reserveDateTextView.text = if (reservationDate.toLocalDate() == LocalDate()) {
                context.getString(R.string.today)
            } else {
                reservationDate.toString("d MMMM")
            }
            reserveTimeTextView.text = reservationDate.toString("H:mm")
        }
    }

    fun setModel(operation: OperationUiModel, isReservationList: Boolean) {
        // True only for a points withdrawal that has an order number. On the reservation list the
        // title is always restaurantName, whatever this flag says.
        val isNotDelivery = operation.type == OperationType.WITHDRAWAL_POINTS && operation.orderNumber != null
        title = if (isReservationList) operation.restaurantName else
        if (isNotDelivery) {
            resources.getString(R.string.buy_for_points)
        } else {
            operation.title
        }

        setReserveDatetime(operation.reservationDate)

        peopleCount = operation.peopleQuantity
        // Only receipt scans show the receipt amount. Any other type hides it by passing null.
        receiptAmount = if (operation.type == OperationType.RECEIPT_SCAN) operation.moneyAmount else null
        // Because && binds tighter than ||, only WITHDRAWAL_MONEY needs a positive amount.
        // ADD_MONEY, DINNER_IN_RESTAURANT and TAKEOUT_ORDER always show, so ADD_MONEY with 0.0
        // shows "+" and a formatted zero. The second argument gives WITHDRAWAL_MONEY, dinner and
        // takeout a "-" sign.
        setMoneyAmount(
            if (operation.moneyAmount > 0.0 && operation.type == OperationType.WITHDRAWAL_MONEY ||
                operation.type == OperationType.ADD_MONEY ||
                operation.type == OperationType.DINNER_IN_RESTAURANT ||
                operation.type == OperationType.TAKEOUT_ORDER
            ) {
                operation.moneyAmount
            } else {
                null
            },
            operation.type == OperationType.WITHDRAWAL_MONEY || operation.type == OperationType.DINNER_IN_RESTAURANT ||
                operation.type == OperationType.TAKEOUT_ORDER
        )
        // Same precedence rule: only WITHDRAWAL_POINTS needs positive points, while ADD_POINTS and
        // RECEIPT_SCAN always show. Only WITHDRAWAL_POINTS is signed "-".
        setPointsAmount(
            if (operation.pointsAmount > 0 && operation.type == OperationType.WITHDRAWAL_POINTS ||
                operation.type == OperationType.ADD_POINTS ||
                operation.type == OperationType.RECEIPT_SCAN
            ) {
                operation.pointsAmount
            } else {
                null
            },
            operation.type == OperationType.WITHDRAWAL_POINTS
        )
        val colorResId = operation.status.getColorResId()
        val iconResId = operation.status.getIconResId()
        setStatus(operation.statusText, iconResId, colorResId)
        // Uses the two-digit "HH" hour, unlike the reservation time.
        createTime = operation.createdAt.toString("d MMMM HH:mm")
    }
}
