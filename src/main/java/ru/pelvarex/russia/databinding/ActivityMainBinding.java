/*
 * Binds the activity_main layout into typed fields: an InsetsDispatchingFrameLayout root and one
 * required child of the same type. inflate builds the view tree and passes its root to bind, and
 * bind can also be called directly on a root that is already inflated; either way the child must
 * exist before the constructor runs.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.arch.view.InsetsDispatchingFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final InsetsDispatchingFrameLayout rootView;

  @NonNull
  public final InsetsDispatchingFrameLayout activityChangeHandlerFrameLayout;

  /**
   * Holds the same object as rootView, because bind assigns both from one cast of the root, so
   * anything done through either reference acts on the one root view.
   */
  @NonNull
  public final InsetsDispatchingFrameLayout rootLayout;

  private ActivityMainBinding(@NonNull InsetsDispatchingFrameLayout rootView,
      @NonNull InsetsDispatchingFrameLayout activityChangeHandlerFrameLayout,
      @NonNull InsetsDispatchingFrameLayout rootLayout) {
    this.rootView = rootView;
    this.activityChangeHandlerFrameLayout = activityChangeHandlerFrameLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public InsetsDispatchingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view; attaching is done next only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.activityChangeHandlerFrameLayout;
      InsetsDispatchingFrameLayout activityChangeHandlerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityChangeHandlerFrameLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view of any other type.
      InsetsDispatchingFrameLayout rootLayout = (InsetsDispatchingFrameLayout) rootView;

      return new ActivityMainBinding((InsetsDispatchingFrameLayout) rootView,
          activityChangeHandlerFrameLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
