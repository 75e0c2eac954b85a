/*
 * Converts integer status codes from the API into operation states. A code with no matching
 * constant is handed to throwOrCrashlytics and then treated as NEW.
 */
package ru.pelvarex.russia.data.api.dto

import ru.pelvarex.russia.arch.util.throwOrCrashlytics

enum class OperationStatus (val code: Int) {
    UNKNOWN(-1),
    NEW(1),
    PAYED(2),
    CONFIRMED(3),
    READY(4),
    DONE(5),
    CANCELED(6);

    companion object {
        /**
         * Built once from each constant's code. Codes are distinct, so no entry is overwritten.
         * Example: fromInt(-1) gives UNKNOWN, while fromInt(7) gives NEW.
         */
        private val map = OperationStatus.values().associateBy(OperationStatus::code)
        fun fromInt(statusCode: Int): OperationStatus {
            return map[statusCode] ?: run {
                IllegalArgumentException("Unknown operation status code $statusCode").throwOrCrashlytics()
                OperationStatus.NEW
            }
        }
    }
}
