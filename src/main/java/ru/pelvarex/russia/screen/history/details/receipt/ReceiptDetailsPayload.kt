/*
 * Carries a receipt's data between screens as a Parcelable. writeToParcel and CREATOR must handle
 * the same fields in the same order and with the same types. The status and the date are not
 * parcelled: they are computed from the stored code and timestamp each time an instance is built,
 * including after unparcelling.
 */
package ru.pelvarex.russia.screen.history.details.receipt

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

import ru.pelvarex.russia.data.api.dto.OperationStatus

data class ReceiptDetailsPayload(
    val operationId: String,
    val createdTimestamp: Long,
    val pointsCount: Int,
    val moneyAmount: Double,
    val restaurantName: String,
    val operationStatusCode: Int,
    val operationStatusText: String,
    val restaurantId: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptDetailsPayload> = object :
            Parcelable.Creator<ReceiptDetailsPayload> {
            // The reads mirror writeToParcel field by field. Every string field is non-null when
            // written, so the !! assertions match what was written.
            override fun createFromParcel(parcel: Parcel) = ReceiptDetailsPayload(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            // The array starts with all elements null, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<ReceiptDetailsPayload>(size)
        }
    }

    /**
     * Derived from operationStatusCode on every construction, so it never needs to be parcelled.
     */
    val status: OperationStatus = OperationStatus.fromInt(operationStatusCode)

    /**
     * Joda's DateTime(Long) reads the value as milliseconds since the epoch in the default time
     * zone.
     */
    val createDate: DateTime = DateTime(createdTimestamp)

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operationId)
        parcel.writeLong(createdTimestamp)
        parcel.writeInt(pointsCount)
        parcel.writeDouble(moneyAmount)
        parcel.writeString(restaurantName)
        parcel.writeInt(operationStatusCode)
        parcel.writeString(operationStatusText)
        parcel.writeString(restaurantId)
    }
}
