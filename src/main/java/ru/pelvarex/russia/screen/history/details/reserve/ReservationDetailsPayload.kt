/*
 * Holds one reservation's details as a Parcelable value, which the contract's View receives
 * through setPayload. Only constructor fields are parceled, while the derived status and dates are
 * recomputed from them on construction, so they always match after unparceling.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus

@Parcelize
data class ReservationDetailsPayload(
    val operationId: String,
    val reserveId: String,
    val reservationTimestamp: Long,
    val createdTimestamp: Long,
    val clientName: String,
    val clientPhone: String,
    val comment: String,
    val restaurantName: String,
    val peopleCount: Int,
    val operationStatusCode: Int,
    val operationStatusText: String,
    val restaurantId: String,
    val isQueue: Boolean,
) : Parcelable {

    // A reservation timestamp of 1 marks a placeholder payload that has not been loaded yet
    @IgnoredOnParcel
    val isFilled = reservationTimestamp != 1L

    @IgnoredOnParcel
    val status = OperationStatus.fromInt(operationStatusCode)

    /**
     * Joda DateTime reads the long as epoch milliseconds in the default time zone.
     */
    @IgnoredOnParcel
    val createDate = DateTime(createdTimestamp)

    @IgnoredOnParcel
    val reserveDate = DateTime(reservationTimestamp)

    /**
     * This companion lets the create extension be called as ReservationDetailsPayload.create.
     */
    companion object

}
