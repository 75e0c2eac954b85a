/*
 * Declares the callbacks that the history list uses to handle taps on an operation and the share
 * action.
 */
package ru.pelvarex.russia.screen.history.list

interface OperationActionsDelegate {
    fun getOperationClickAction(operation: OperationUiModel): (() -> Unit)?
    fun onShareClicked(operation: OperationUiModel)
}
