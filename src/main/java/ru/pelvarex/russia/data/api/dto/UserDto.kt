/*
 * Gson fills this class from the server's user JSON by matching each SerializedName key. Every
 * field except id is nullable, so a key that is absent from the response leaves that field null.
 * Several yes/no values arrive as Int codes rather than booleans, and toModel turns them into the
 * domain User.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * toModel replaces nulls here with empty strings, zero or an empty list. It treats an Int flag as
 * true only when the value is exactly 1, so 0, 2 and null all become false.
 */
data class UserDto (
    @SerializedName("id")
    val id: String,

    @SerializedName("email")
    val email: String?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("notifications")
    val notificationsEnabled: Int?,

    @SerializedName("bonus_balance")
    val bonusBalance: Int?,

    @SerializedName("money_spent")
    val moneySpent: Int?,

    @SerializedName("discount")
    val discount: Int?,

    @SerializedName("avatar")
    val avatarUrl: String?,

    @SerializedName("chat_unread_count")
    val unreadMessagesCount: Int?,

    /** 1 -- если скидка выставлена пользователю вручную */
    @SerializedName("is_manual_discount")
    val isManualDiscount: Int?,

    @SerializedName("_hash")
    val hash: String?,

    @SerializedName("date_of_birth")
    val dateOfBirth: String?,

    @SerializedName("city_id")
    val cityId: Int?,

    @SerializedName("loyalty_id")
    val loyaltyId: Int?,

    @SerializedName("loyalty_levels")
    val loyaltyLevels: List<LoyaltyLevelDto>?,

    @SerializedName("deletion_scheduled_ts")
    val deleteScheduledTimestamp: Long?,

    @SerializedName("gift_alert")
    val giftAlertDto: GiftAlertDto?,
)
