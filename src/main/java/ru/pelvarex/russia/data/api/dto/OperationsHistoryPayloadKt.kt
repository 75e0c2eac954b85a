/*
 * Picks a drawable and a color resource for each operation status. NEW gets the processing look.
 * CONFIRMED, DONE, PAYED and READY share the success look, and CANCELED gets its own.
 */
@file:JvmName("OperationsHistoryPayloadKt")

package ru.pelvarex.russia.data.api.dto

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.throwOrCrashlytics

@DrawableRes
fun OperationStatus.getIconResId(): Int =
    when (this) {
        OperationStatus.NEW -> R.drawable.ic_processing_16dp

        OperationStatus.CONFIRMED,
        OperationStatus.DONE,
        OperationStatus.PAYED,
        OperationStatus.READY -> R.drawable.ic_check_16dp
        OperationStatus.CANCELED -> R.drawable.ic_times_16dp
        else -> {
            IllegalArgumentException().throwOrCrashlytics()
            R.drawable.ic_processing_16dp
        }
    }

@ColorRes
fun OperationStatus.getColorResId(): Int =
    when (this) {
        OperationStatus.NEW -> R.color.unknown_yellow
        OperationStatus.DONE,
        OperationStatus.PAYED,
        OperationStatus.CONFIRMED,
        OperationStatus.READY -> R.color.main_success
        OperationStatus.CANCELED -> R.color.thetable_main_accent
        else -> {
            IllegalArgumentException().throwOrCrashlytics()
            R.color.unknown_yellow
        }
    }
