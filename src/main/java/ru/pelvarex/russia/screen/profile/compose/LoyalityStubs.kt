package ru.pelvarex.russia.screen.profile.compose

import ru.pelvarex.russia.data.api.dto.LoyaltyLevelDto

object LoyalityStubs {
    /**
     * Ranges join up: 0.0 to 99999.99 here, then SILVER starts at 100000.0, which is also this
     * level's upperMoneyThreshold.
     */
    val START = LoyaltyLevelDto(
        id = 1,
        name = "Start",
        discountReward = 2.0,
        pointsReward = 2.0,
        requirementMaxValue = 99999.99,
        requirementMinValue = 0.0,
        setLevelRequirement1Collector = 0.0,
        setLevelRequirementSource = null,
        threshold = 0,
        upperMoneyThreshold = 100000
    )

    val SILVER = LoyaltyLevelDto(
        id = 1,
        name = "Silver",
        discountReward = 2.0,
        pointsReward = 2.0,
        requirementMaxValue = 199999.99,
        requirementMinValue = 100000.0,
        setLevelRequirement1Collector = 10.0,
        setLevelRequirementSource = null,
        threshold = 0,
        upperMoneyThreshold = 100000
    )

    /**
     * Unlike the money levels, threshold is 1 and upperMoneyThreshold is 0.
     */
    val MANUAL_VIP_50 = LoyaltyLevelDto(
        id = 6,
        name = "VIP 50",
        discountReward = 2.0,
        pointsReward = 2.0,
        requirementMaxValue = 999999.99,
        requirementMinValue = 0.0,
        setLevelRequirement1Collector = 50.0,
        setLevelRequirementSource = null,
        threshold = 1,
        upperMoneyThreshold = 0
    )
}
