package ru.pelvarex.russia.screen.profile.compose

import ru.pelvarex.russia.data.api.dto.LoyaltyLevelDto

object LoyalityStubs {
    /**
     * Ranges join up: 0.0 to 99999.99 here, then SILVER starts at 100000.0, which is also this
     * level's sumLeftToLevel.
     */
    val START = LoyaltyLevelDto(
        id = 1,
        name = "Start",
        bonusCourse = 2.0,
        bonusCourseApp = 2.0,
        max = 99999.99,
        min = 0.0,
        discount = 0.0,
        features = null,
        isManualRaw = 0,
        sumLeftToLevel = 100000
    )

    val SILVER = LoyaltyLevelDto(
        id = 1,
        name = "Silver",
        bonusCourse = 2.0,
        bonusCourseApp = 2.0,
        max = 199999.99,
        min = 100000.0,
        discount = 10.0,
        features = null,
        isManualRaw = 0,
        sumLeftToLevel = 100000
    )

    /**
     * Unlike the money levels, isManualRaw is 1 and sumLeftToLevel is 0.
     */
    val MANUAL_VIP_50 = LoyaltyLevelDto(
        id = 6,
        name = "VIP 50",
        bonusCourse = 2.0,
        bonusCourseApp = 2.0,
        max = 999999.99,
        min = 0.0,
        discount = 50.0,
        features = null,
        isManualRaw = 1,
        sumLeftToLevel = 0
    )
}
