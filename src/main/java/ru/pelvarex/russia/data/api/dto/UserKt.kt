/*
 * These functions turn a UserDto into the domain User, filling nullable strings, counts and the
 * loyalty list with empty or zero defaults. Hash, city, loyalty id, deletion timestamp and gift
 * alert pass through unchanged and stay nullable.
 */
@file:JvmName("UserKt")

package ru.pelvarex.russia.data.api.dto

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun UserDto.toModel(): User {
    return User(
        id = id,
        email = email.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        notificationsEnabled = notificationsEnabled == 1,
        phone = phone.orEmpty(),
        bonusBalance = bonusBalance ?: 0,
        moneySpent = moneySpent ?: 0,
        discount = discount ?: 0,
        avatarUrl = avatarUrl.orEmpty(),
        unreadMessagesCount = unreadMessagesCount ?: 0,
        isManualDiscount = isManualDiscount == 1,
        hash = hash,
        birthDate = if (dateOfBirth != null) {
            // The pattern requires "yyyy-MM-dd", so "1990-05-17" parses to midnight of that day in
            // the default time zone. A string in any other format throws, which aborts the whole
            // conversion.
            DateTime.parse(dateOfBirth, DateTimeFormat.forPattern("yyyy-MM-dd"))
        } else {
            null
        },
        cityId = cityId,
        loyaltyLevelId = loyaltyId,
        loyaltyLevels = loyaltyLevels ?: emptyList(),
        deleteScheduledTimestamp = deleteScheduledTimestamp,
        giftAlert = giftAlertDto
    )
}
