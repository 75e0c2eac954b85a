/*
 * Screen state rendered by the history view: the operations shown and a loading flag.
 */
package ru.pelvarex.russia.screen.history.list

data class OperationsHistoryState(
    val items: List<OperationUiModel>,
    val isLoading: Boolean
)
