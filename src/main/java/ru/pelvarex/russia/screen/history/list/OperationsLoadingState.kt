/*
 * Repository snapshot of paged operations, with items, loading flag, error and an all-pages-loaded
 * flag.
 */
package ru.pelvarex.russia.screen.history.list

data class OperationsLoadingState(
    val error: Throwable? = null,
    val data: List<OperationUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val didLoadAllPages: Boolean = false,
)
