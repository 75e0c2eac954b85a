/*
 * Shows the operation history list: a recycler view with skeleton placeholders, an empty-state
 * layout and swipe-to-refresh, all driven by states the presenter pushes into renderState. The
 * presenter is built lazily from a repository taken from the scope. The adapter reports each
 * displayed position and long click to the presenter and asks the navigator for click actions.
 * renderState also consumes a process-wide pending reservation id, opening its details once a
 * matching item is loaded.
 */
package ru.pelvarex.russia.screen.history.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.view.VerticalSpaceItemDecoration
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.databinding.ControllerOperationsHistoryBinding
import ru.pelvarex.russia.widget.skeleton.SkeletonRecyclerView

class OperationsHistoryController :
  BaseMvpController<OperationsHistoryContract.View, OperationsHistoryContract.Presenter>(Bundle.EMPTY),
  OperationsHistoryContract.View {

  private lateinit var skeletonRecyclerView: SkeletonRecyclerView

  /**
   * Resolved from the scope on first access, so the scope must be available by the time a click or
   * render needs it.
   */
  internal val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ConductorNavigator>() }
  private val operationsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<OperationsRepository>() }
  private val binding by viewBinding(ControllerOperationsHistoryBinding::bind)

  override val presenter: OperationsHistoryContract.Presenter by lazy {
    OperationsHistoryPresenter(operationsRepository)
  }

  private val operationsAdapter by lazy {
    val delegate = object : SimpleOperationActionsDelegate({ requireContext() }) {
      override fun getOperationClickAction(operation: OperationUiModel): (() -> Unit)? {
        return navigator.goToOperationAction(operation)
      }
    }
    // The lambda forwards every position the adapter displays to the presenter.
    OperationsAdapter(delegate) { position ->
      presenter.onItemDisplayed(position)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
    return inflater.inflate(R.layout.controller_operations_history, container, false)
  }

  override fun onViewBound(view: View) {
    super.onViewBound(view)

    with(binding) {
      rvOperations.layoutManager = LinearLayoutManager(view.context)
      rvOperations.adapter = operationsAdapter
      rvOperations.addItemDecoration(VerticalSpaceItemDecoration(view.dip(16), 0))

      // Assigned only here, so renderState must not run before onViewBound or the lateinit access
      // throws.
      skeletonRecyclerView = SkeletonRecyclerView(rvOperations, R.layout.item_promotion_skeleton)

      operationsAdapter.setOperationItemLongClickListener {
        presenter.onOperationItemLongClicked(it)
      }

      swipeRefreshLayout.setOnRefreshListener { presenter.onSwipeRefresh() }
    }
  }

  /**
   * Examples: empty and loading shows the skeleton inside a visible list; empty and not loading
   * shows only the empty layout; items and loading shows the list with the refresh spinner.
   */
  override fun renderState(state: OperationsHistoryState) {
    val isEmpty = state.items.isEmpty()
    val showSkeleton = isEmpty && state.isLoading
    if (showSkeleton) {
      skeletonRecyclerView.show()
    } else {
      skeletonRecyclerView.hide()
    }

    binding.layoutEmpty.isVisible = isEmpty && !state.isLoading
    binding.rvOperations.isVisible = showSkeleton || !isEmpty
    operationsAdapter.setItems(state.items)

    // The spinner appears only when content exists, because an empty first load uses the skeleton
    // instead.
    binding.swipeRefreshLayout.isRefreshing = !isEmpty && state.isLoading

    // Opens the requested reservation once it appears in the loaded list, then clears the request
    val pendingReservationIdToOpen = pendingReservationIdToOpen
    val item = state.items.firstOrNull { it.resultId == pendingReservationIdToOpen }
    // The null check matters: without it, a null pending id would match any item whose resultId is
    // null. Clearing before navigating keeps later renders from reopening it.
    if (pendingReservationIdToOpen != null && item != null) {
      Companion.pendingReservationIdToOpen = null
      navigator.openReservationDetails(item.getReservationDetailsPayload())
    }
  }

  override fun showRemoveItemConfirmDialog(onConfirmed: () -> Unit) {
    navigator.showBottomDialog(bottomDialog {
      titleResId = R.string.remove_history_item
      primaryButtonResId = R.string.remove
      secondaryButtonResId = R.string.cancel
      callback = onConfirmed
    })
  }

  override fun showCannotRemoveMessage(status: OperationStatus) {
    // Resources are null when the controller has no activity, so nothing is shown then.
    val resources = resources ?: return
    when (status) {
      OperationStatus.NEW -> showToast(resources.getString(R.string.cannot_remove_pending_operation))
      OperationStatus.CONFIRMED -> showToast(resources.getString(R.string.cannot_remove_confirmed_operation))
      else -> Unit
    }
  }

  companion object {
    /**
     * Lives in the companion, so it is shared across controller instances and survives until a
     * render finds a matching item.
     */
    var pendingReservationIdToOpen: String? = null
  }
}
