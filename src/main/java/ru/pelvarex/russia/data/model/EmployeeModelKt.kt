/*
 * Converts an employee DTO into an EmployeeModel, turning missing strings into empty ones;
 * ratingAvailable counts as true only when it is exactly 1.
 */
package ru.pelvarex.russia.data.model

import ru.pelvarex.russia.data.api.dto.EmployeeDto

fun EmployeeDto.toModel(staticUrl: String): EmployeeModel {
    return EmployeeModel(
        id = id,
        avatarBigUrl = avatarBigUrl?.let { staticUrl + it } ?: "",
        name = name.orEmpty(),
        position = position.orEmpty(),
        isRatingAvailable = ratingAvailable == 1
    )
}
