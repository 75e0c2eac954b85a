/*
 * Wraps one item_operations_history view tree, a CardView root holding one HistoryHeaderView. It
 * exposes that header as a typed field. Both inflate overloads end in bind, which resolves the
 * single child or throws naming its id, so the header reference is always set.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.history.HistoryHeaderView;

public final class ItemOperationsHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HistoryHeaderView historyHeaderView;

  private ItemOperationsHistoryBinding(@NonNull CardView rootView,
      @NonNull HistoryHeaderView historyHeaderView) {
    this.rootView = rootView;
    this.historyHeaderView = historyHeaderView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below and only on request, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_operations_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationsHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Only one lookup runs, so the missing-view path can only ever report R.id.historyHeaderView.
    // A view of another class at that id throws ClassCastException instead.
    missingId: {
      id = R.id.historyHeaderView;
      HistoryHeaderView historyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (historyHeaderView == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException.
      return new ItemOperationsHistoryBinding((CardView) rootView, historyHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
