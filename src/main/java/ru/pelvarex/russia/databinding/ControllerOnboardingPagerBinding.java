/*
 * Gathers the views of the controller_onboarding_pager layout: a pager, a progress strip, a next
 * button inside its container, and a plain view. The two inflate methods inflate the layout and
 * finish in bind, which can also be called on a root inflated elsewhere. bind resolves the five
 * children by id in a fixed order, returning a new instance only if every lookup succeeds. The
 * first failure ends the search with an exception naming that id. The fields are final, so a
 * binding always points at the same view objects.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.onboarding.NonSwipeableViewPager;
import ru.pelvarex.russia.widget.stories.StoriesProgressView;

public final class ControllerOnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View clickCatcherView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  /**
   * Declared with the project's own pager type, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ControllerOnboardingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomButtonLayout, @NonNull View clickCatcherView,
      @NonNull Button nextButton, @NonNull StoriesProgressView storiesProgressView,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.clickCatcherView = clickCatcherView;
    this.nextButton = nextButton;
    this.storiesProgressView = storiesProgressView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is always the layout root and bind can cast
    // it.
    View root = inflater.inflate(R.layout.controller_onboarding_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOnboardingPagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first so a break reports the right one.
    missingId: {
      id = R.id.bottomButtonLayout;
      FrameLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.clickCatcherView;
      // Because the target type is View, this lookup fails only when no view carries the id at
      // all.
      View clickCatcherView = ViewBindings.findChildViewById(rootView, id);
      if (clickCatcherView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.storiesProgressView;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; the cast requires a ConstraintLayout root.
      return new ControllerOnboardingPagerBinding((ConstraintLayout) rootView, bottomButtonLayout,
          clickCatcherView, nextButton, storiesProgressView, viewPager);
    }
    // Only one id is reported per failure, the earliest missing one in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
