/*
 * Holds a user's profile, balances and loyalty data, and looks up the loyalty level matching
 * loyaltyLevelId in the bundled list.
 */
package ru.pelvarex.russia.data.api.dto

import org.joda.time.DateTime

data class User(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val notificationsEnabled: Boolean,
    val phone: String,
    val bonusBalance: Int,
    val moneySpent: Int,
    val discount: Int,
    val avatarUrl: String,
    val unreadMessagesCount: Int,
    val isManualDiscount: Boolean,
    val hash: String?,
    val birthDate: DateTime?,
    val cityId: Int?,
    val loyaltyLevelId: Int?,
    val loyaltyLevels: List<LoyaltyLevelDto>,
    val deleteScheduledTimestamp: Long?,
    val giftAlert: GiftAlertDto?
) {
    /**
     * Computed once at construction; null if loyaltyLevelId is null or matches no entry, and the
     * first match wins on duplicate ids. As a body property, it is excluded from equals, hashCode,
     * toString and copy.
     */
    val loyalityLevel = loyaltyLevelId?.let { id ->
        loyaltyLevels.firstOrNull { it.id == id }
    }
}
