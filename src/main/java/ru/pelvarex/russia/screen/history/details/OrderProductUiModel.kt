/*
 * Holds one ordered product's display data; only weight may be absent.
 */
package ru.pelvarex.russia.screen.history.details

data class OrderProductUiModel(
    val id: String,
    val quantity: Int,
    val price: Double,
    val weight: String?,
    val name: String,
    val photo: String,
)
