/*
 * Converts integer operation type codes from the API into constants. Any code without a match
 * silently becomes UNKNOWN.
 */
package ru.pelvarex.russia.data.api.dto

enum class OperationType (val code: Int) {
    /**
     * Code 1 belongs to UNKNOWN itself, so it cannot be told apart from an unmatched code.
     */
    UNKNOWN (1),
    RECEIPT_SCAN (2),
    RESERVATION (3),
    TAKEOUT_ORDER (4),
    WITHDRAWAL_POINTS (5),
    ADD_POINTS (6),
    DINNER_IN_RESTAURANT (7),
    CHANGE_DISCOUNT (8),
    ACCOUNT_LOCK (9),
    ACCOUNT_UNLOCK (10),
    ONLINE_PAYMENT (11),
    ADD_MONEY (12),
    WITHDRAWAL_MONEY (13),
    /**
     * Code 14 is skipped, so fromInt(14) returns UNKNOWN.
     */
    DELIVERY (15);

    companion object {
        private val map = OperationType.values().associateBy(OperationType::code)
        fun fromInt(type: Int): OperationType = map[type] ?: UNKNOWN
    }
}
