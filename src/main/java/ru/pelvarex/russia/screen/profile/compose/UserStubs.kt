package ru.pelvarex.russia.screen.profile.compose

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.GiftAlertDto
import ru.pelvarex.russia.data.api.dto.User

/**
 * DateTime.now() is read once, when this object is first accessed, so birthDate and deleteScheduledTimestamp
 * stay fixed for the rest of the process.
 */
object UserStubs {

    val DEFAULT = User(
        id = "95f8c913-9ac0-48c8-ae63-4e4e80f63742",
        email = "Sg9Ql@example.com",
        firstName = "Артур",
        lastName = "Дизайнер",
        notificationsEnabled = true,
        phone = "+79000000000",
        bonusBalance = 300,
        moneySpent = 54000,
        discount = 0,
        avatarUrl = "https://cdn.staging.restplatform.com/clients/95f8c913-9ac0-48c8-ae63-4e4e80f63742_6000117565051.jpg",
        unreadMessagesCount = 54,
        isManualDiscount = false,
        hash = null,
        birthDate = DateTime.now().minusYears(30),
        cityId = 1,
        loyaltyLevelId = 1,
        loyaltyLevels = listOf(
            LoyalityStubs.START,
            LoyalityStubs.SILVER
        ),
        // Unix time in seconds, three days from now
        deleteScheduledTimestamp = DateTime.now().plusDays(3).millis / 1000,
        giftAlert = GiftAlertDto(
            "С днём рождения!",
            "Примите наши поздравления",
            null,
            null,
            null
        )

    )
    /**
     * copy keeps every other DEFAULT field, including its timestamps; loyaltyLevelId and
     * loyaltyLevels both point at MANUAL_VIP_50.
     */
    val MANUAL_DISCOUNT = DEFAULT.copy(
        loyaltyLevelId = LoyalityStubs.MANUAL_VIP_50.id,
        isManualDiscount = true,
        discount = 50,
        loyaltyLevels = listOf(LoyalityStubs.MANUAL_VIP_50)
    )
}
