/*
 * Wraps the controller_debug layout, whose root is a ConstraintLayout, in an object holding final
 * references to its ten required children. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, then calls bind. bind looks the children up by id in a fixed
 * order and stops at the first one that is not found. In that case it throws a
 * NullPointerException naming that id. Otherwise it passes all the views to the private
 * constructor in one step.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerDebugBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout before it is
   * stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An image view, not a button class, so any click handling is attached by the code that uses
   * this binding.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView chooseCityButton;

  @NonNull
  public final TextView chooseStreetButton;

  /**
   * Typed as AppCompatSpinner, so adapter and selection calls need no cast. Nothing here sets an
   * adapter.
   */
  @NonNull
  public final AppCompatSpinner environmentSpinner;

  @NonNull
  public final TextView environmentSpinnerTitle;

  @NonNull
  public final TextView reloadRestaurantsButton;

  @NonNull
  public final ProgressBar reloadRestaurantsProgressBar;

  @NonNull
  public final TextView requestReviewButton;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field is set exactly once
   * here.
   */
  private ControllerDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull TextView chooseCityButton,
      @NonNull TextView chooseStreetButton, @NonNull AppCompatSpinner environmentSpinner,
      @NonNull TextView environmentSpinnerTitle, @NonNull TextView reloadRestaurantsButton,
      @NonNull ProgressBar reloadRestaurantsProgressBar, @NonNull TextView requestReviewButton,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chooseCityButton = chooseCityButton;
    this.chooseStreetButton = chooseStreetButton;
    this.environmentSpinner = environmentSpinner;
    this.environmentSpinnerTitle = environmentSpinnerTitle;
    this.reloadRestaurantsButton = reloadRestaurantsButton;
    this.reloadRestaurantsProgressBar = reloadRestaurantsProgressBar;
    this.requestReviewButton = requestReviewButton;
    this.toolbarLayout = toolbarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root. Adding it to the
    // parent is left to the step below.
    View root = inflater.inflate(R.layout.controller_debug, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerDebugBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    // Each id is recorded before its lookup so a break leaves the failing id in place. If
    // environmentSpinner is absent, later lookups such as tvToolbarTitle are never tried and only
    // environmentSpinner is reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chooseCityButton;
      TextView chooseCityButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityButton == null) {
        break missingId;
      }

      id = R.id.chooseStreetButton;
      TextView chooseStreetButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseStreetButton == null) {
        break missingId;
      }

      id = R.id.environmentSpinner;
      AppCompatSpinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      id = R.id.environmentSpinnerTitle;
      TextView environmentSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.reloadRestaurantsButton;
      TextView reloadRestaurantsButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadRestaurantsButton == null) {
        break missingId;
      }

      id = R.id.reloadRestaurantsProgressBar;
      ProgressBar reloadRestaurantsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (reloadRestaurantsProgressBar == null) {
        break missingId;
      }

      id = R.id.requestReviewButton;
      TextView requestReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (requestReviewButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new ControllerDebugBinding((ConstraintLayout) rootView, btnBack, chooseCityButton,
          chooseStreetButton, environmentSpinner, environmentSpinnerTitle, reloadRestaurantsButton,
          reloadRestaurantsProgressBar, requestReviewButton, toolbarLayout, tvToolbarTitle);
    }
    // Converts the recorded id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that bind keeps its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
