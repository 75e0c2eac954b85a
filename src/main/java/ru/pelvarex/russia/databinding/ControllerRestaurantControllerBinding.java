/*
 * Holds the restaurant screen's ConstraintLayout root together with its six required children:
 * back button, cart widget, tab strip, toolbar frame, toolbar title and a pager. Both inflate
 * methods end in bind. A caller that already has an inflated root can call bind directly. bind
 * looks up every child by id and only then calls the private constructor, so an instance never
 * exists with one of these views missing.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.onboarding.NonSwipeableViewPager;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

public final class ControllerRestaurantControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CartWithPriceWidget cartButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ControllerRestaurantControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull CartWithPriceWidget cartButton,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView toolbarTitleTextView, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cartButton = cartButton;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRestaurantControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRestaurantControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent is passed only so the inflater can build
    // layout params suited to it, and attaching is done by hand below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.controller_restaurant_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRestaurantControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view and skips every later check.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cartButton;
      CartWithPriceWidget cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException here instead of the exception below.
      return new ControllerRestaurantControllerBinding((ConstraintLayout) rootView, btnBack,
          cartButton, tabLayout, toolbarLayout, toolbarTitleTextView, viewPager);
    }
    // The message carries the full resource name, for example ru.pelvarex.russia:id/tabLayout when
    // the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
