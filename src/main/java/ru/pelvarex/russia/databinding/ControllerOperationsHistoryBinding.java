/*
 * Binds the controller_operations_history layout: a list inside a swipe-to-refresh container, a
 * loading indicator and an empty-state layout, all under a FrameLayout root. Instances come only
 * from bind, reached either directly or through the inflate methods. bind looks up four children
 * by id and takes the root itself as the fifth view, throwing with the first missing id if any
 * lookup fails.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerOperationsHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Same object as rootView; bind assigns it by casting the root, so it needs no lookup and can
   * never be missing.
   */
  @NonNull
  public final FrameLayout operationsHistoryRoot;

  @NonNull
  public final RecyclerView rvOperations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ControllerOperationsHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar loadingView,
      @NonNull FrameLayout operationsHistoryRoot, @NonNull RecyclerView rvOperations,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.loadingView = loadingView;
    this.operationsHistoryRoot = operationsHistoryRoot;
    this.rvOperations = rvOperations;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without parent or layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.controller_operations_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOperationsHistoryBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break skips the return, and id still holds the id searched last.
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root fills this field directly because the lookups below search beneath it. A root
      // that is not a FrameLayout fails here with ClassCastException before the remaining lookups
      // run.
      FrameLayout operationsHistoryRoot = (FrameLayout) rootView;

      id = R.id.rvOperations;
      RecyclerView rvOperations = ViewBindings.findChildViewById(rootView, id);
      if (rvOperations == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as operationsHistoryRoot.
      return new ControllerOperationsHistoryBinding((FrameLayout) rootView, layoutEmpty, loadingView,
          operationsHistoryRoot, rvOperations, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
