/*
 * Binds the three views of the controller_news_tab layout, an empty-state layout, an error view
 * and a list, to final fields under a FrameLayout root. The inflate methods inflate the layout and
 * hand the root to bind. bind resolves each child by id and either builds the instance or throws
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.NetworkErrorView;

public final class ControllerNewsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final RecyclerView promotionsRecyclerView;

  private ControllerNewsTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull NetworkErrorView networkErrorView,
      @NonNull RecyclerView promotionsRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.networkErrorView = networkErrorView;
    this.promotionsRecyclerView = promotionsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the view passed to bind is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.controller_news_tab, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerNewsTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found.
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

      // The root is cast to FrameLayout, so this layout must have a FrameLayout at its top.
      return new ControllerNewsTabBinding((FrameLayout) rootView, emptyLayout, networkErrorView,
          promotionsRecyclerView);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
