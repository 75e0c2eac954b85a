/*
 * Gives typed access to the two required child views of the controller_main layout, whose root is
 * an InsetsDispatchingLinearLayout. inflate creates the tree and passes its root to bind, which
 * finds bottomNavigation and then changeHandlerFrameLayout by id and throws naming the first one
 * missing.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.arch.view.InsetsDispatchingFrameLayout;
import ru.pelvarex.russia.arch.view.InsetsDispatchingLinearLayout;

public final class ControllerMainBinding implements ViewBinding {
  @NonNull
  private final InsetsDispatchingLinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final InsetsDispatchingFrameLayout changeHandlerFrameLayout;

  private ControllerMainBinding(@NonNull InsetsDispatchingLinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull InsetsDispatchingFrameLayout changeHandlerFrameLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.changeHandlerFrameLayout = changeHandlerFrameLayout;
  }

  @Override
  @NonNull
  public InsetsDispatchingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout's root, not parent.
    // Attaching happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If bottomNavigation is absent, id still holds its id at the break, so the message names it
      // and changeHandlerFrameLayout is never looked up.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.changeHandlerFrameLayout;
      InsetsDispatchingFrameLayout changeHandlerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeHandlerFrameLayout == null) {
        break missingId;
      }

      // The root is cast to InsetsDispatchingLinearLayout only after both lookups succeed, so a
      // root of another type throws ClassCastException here.
      return new ControllerMainBinding((InsetsDispatchingLinearLayout) rootView, bottomNavigation,
          changeHandlerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
