/*
 * Binds the controller_events_tab layout, whose root is a FrameLayout, to public fields for the
 * views emptyLayout, networkErrorView, promotionsRecyclerView and swipeRefreshLayout. Both inflate
 * overloads build the layout and delegate to bind. bind finds the four children by id in
 * declaration order and throws a NullPointerException naming the first one absent, so a returned
 * binding has all fields non-null.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.NetworkErrorView;

public final class ControllerEventsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final RecyclerView promotionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ControllerEventsTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull NetworkErrorView networkErrorView,
      @NonNull RecyclerView promotionsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.networkErrorView = networkErrorView;
    this.promotionsRecyclerView = promotionsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerEventsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerEventsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.controller_events_tab, parent, false);
    // Attaching happens here instead of inside inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; the cast comes only after all four lookups succeed, so a wrong
   * root type with every child present fails with ClassCastException.
   */
  @NonNull
  public static ControllerEventsTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.networkErrorView;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.promotionsRecyclerView;
      RecyclerView promotionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promotionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ControllerEventsTabBinding((FrameLayout) rootView, emptyLayout, networkErrorView,
          promotionsRecyclerView, swipeRefreshLayout);
    }
    // id still holds the lookup that failed. For example, a missing swipeRefreshLayout yields a
    // message ending in id/swipeRefreshLayout, and the views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
