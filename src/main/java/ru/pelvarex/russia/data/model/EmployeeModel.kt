/*
 * Holds an employee's display data and makes it Parcelable so it can travel between Android
 * components. writeToParcel and the Parcel constructor must keep the same field order, or fields
 * are read back into the wrong slots.
 */
package ru.pelvarex.russia.data.model

import android.os.Parcel
import android.os.Parcelable

data class EmployeeModel(
    val id: String,
    val avatarBigUrl: String,
    val name: String,
    val position: String,
    val isRatingAvailable: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatarBigUrl)
        parcel.writeString(name)
        parcel.writeString(position)
        // A Parcel has no boolean writer here, so the flag is stored as 1 or 0, and reading treats
        // any non-zero value as true.
        parcel.writeInt(if (isRatingAvailable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads the fields in the order writeToParcel wrote them; the !! throws if a string comes back
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android requires in order to find it.
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeModel> =
            object : Parcelable.Creator<EmployeeModel> {
                override fun createFromParcel(parcel: Parcel): EmployeeModel =
                    EmployeeModel(parcel)

                override fun newArray(size: Int): Array<EmployeeModel?> = arrayOfNulls(size)
            }
    }
}
