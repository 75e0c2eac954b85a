package ru.pelvarex.russia.screen.profile.compose

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.GiftAlertDto
import ru.pelvarex.russia.data.api.dto.User

/**
 * DateTime.now() is read once, when this object is first accessed, so birthDate and vip_level_id
 * stay fixed for the rest of the process.
 */
object UserStubs {

    val DEFAULT = User(
        id = "95f8c913-9ac0-48c8-ae63-4e4e80f63742",
        email = "Sg9Ql@example.com",
        firstName = "Артур",
        lastName = "Дизайнер",
        isEmailConfirmed = true,
        phone = "+79000000000",
        average_bill = 300,
        loyalty_cache = 54000,
        low_payment_ball_cost = 0,
        photo = "https://cdn.staging.restplatform.com/clients/95f8c913-9ac0-48c8-ae63-4e4e80f63742_6000117565051.jpg",
        loyalty_discount = 54,
        is_manual_discount = false,
        vip_until = null,
        birthDate = DateTime.now().minusYears(30),
        level_number = 1,
        parent_level_number = 1,
        loyalty_levels = listOf(
            LoyalityStubs.START,
            LoyalityStubs.SILVER
        ),
        // Unix time in seconds, three days from now
        vip_level_id = DateTime.now().plusDays(3).millis / 1000,
        gift_alert = GiftAlertDto(
            "С днём рождения!",
            "Примите наши поздравления",
            null,
            null,
            null
        )

    )
    /**
     * copy keeps every other DEFAULT field, including its timestamps; parent_level_number and
     * loyalty_levels both point at MANUAL_VIP_50.
     */
    val MANUAL_DISCOUNT = DEFAULT.copy(
        parent_level_number = LoyalityStubs.MANUAL_VIP_50.id,
        is_manual_discount = true,
        low_payment_ball_cost = 50,
        loyalty_levels = listOf(LoyalityStubs.MANUAL_VIP_50)
    )
}
