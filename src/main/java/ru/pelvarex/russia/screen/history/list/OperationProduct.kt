/*
 * Holds one product line shown under an operation, with its price and a points flag.
 */
package ru.pelvarex.russia.screen.history.list

data class OperationProduct(
    val name: String,
    val photo: String,
    val price: Int,
    val isPoints: Boolean,
    val weight: String?,
    val quantity: Int
)
