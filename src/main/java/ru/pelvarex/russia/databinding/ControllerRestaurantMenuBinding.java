/*
 * Wraps the restaurant menu layout: a FrameLayout root over a ConstraintLayout content area with a
 * search field, a badge filter list, a two-button radio group, the menu list and a nothing-found
 * block. Callers get an instance from one of the two inflate methods, which only inflate and then
 * delegate, or from bind on a root they already hold. bind resolves all thirteen children by id in
 * a fixed order and builds the object only if every one is present. The fields are final, so the
 * binding keeps pointing at the same view objects for as long as it lives.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.restaurant.container.menu.MenuSearchEditText;

public final class ControllerRestaurantMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView badgeFilterRecyclerView;

  /**
   * The two radio buttons are looked up and stored on their own, not reached through this group,
   * so callers can use them directly.
   */
  @NonNull
  public final RadioGroup barCommonMenuRadioGroup;

  @NonNull
  public final RadioButton barMenuRadioButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RadioButton commonMenuRadioButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout layoutNothingFound;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final AppCompatImageView nothingFoundImageView;

  @NonNull
  public final AppCompatTextView nothingFoundTitle;

  @NonNull
  public final MenuSearchEditText searchEditText;

  /**
   * A ConstraintLayout helper that is found by id like any other child. A missing barrier fails
   * bind just as a missing visible view would.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView tvNothingFoundDescription;

  private ControllerRestaurantMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView badgeFilterRecyclerView, @NonNull RadioGroup barCommonMenuRadioGroup,
      @NonNull RadioButton barMenuRadioButton, @NonNull TextView cancelButton,
      @NonNull RadioButton commonMenuRadioButton, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout layoutNothingFound, @NonNull RecyclerView menuRecyclerView,
      @NonNull AppCompatImageView nothingFoundImageView,
      @NonNull AppCompatTextView nothingFoundTitle, @NonNull MenuSearchEditText searchEditText,
      @NonNull Barrier topBarrier, @NonNull AppCompatTextView tvNothingFoundDescription) {
    this.rootView = rootView;
    this.badgeFilterRecyclerView = badgeFilterRecyclerView;
    this.barCommonMenuRadioGroup = barCommonMenuRadioGroup;
    this.barMenuRadioButton = barMenuRadioButton;
    this.cancelButton = cancelButton;
    this.commonMenuRadioButton = commonMenuRadioButton;
    this.contentLayout = contentLayout;
    this.layoutNothingFound = layoutNothingFound;
    this.menuRecyclerView = menuRecyclerView;
    this.nothingFoundImageView = nothingFoundImageView;
    this.nothingFoundTitle = nothingFoundTitle;
    this.searchEditText = searchEditText;
    this.topBarrier = topBarrier;
    this.tvNothingFoundDescription = tvNothingFoundDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRestaurantMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated with no layout params taken from a container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRestaurantMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When a parent is given, it only shapes the root's layout
    // params. attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_restaurant_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRestaurantMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id. The first null breaks out of this labeled block with id
    // still naming that view, so only one missing view is reported per call.
    missingId: {
      id = R.id.badgeFilterRecyclerView;
      // ViewBindings.findChildViewById searches under rootView rather than matching rootView
      // itself. If the root is not a ViewGroup, this first lookup returns null and the badge
      // filter list is reported missing.
      RecyclerView badgeFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (badgeFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.barCommonMenuRadioGroup;
      RadioGroup barCommonMenuRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (barCommonMenuRadioGroup == null) {
        break missingId;
      }

      id = R.id.barMenuRadioButton;
      RadioButton barMenuRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (barMenuRadioButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commonMenuRadioButton;
      RadioButton commonMenuRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (commonMenuRadioButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layoutNothingFound;
      LinearLayout layoutNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNothingFound == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.nothingFoundImageView;
      AppCompatImageView nothingFoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundImageView == null) {
        break missingId;
      }

      id = R.id.nothingFoundTitle;
      AppCompatTextView nothingFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundTitle == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // Resolved as the app's own MenuSearchEditText. The view found under this id is assigned to
      // a variable of that type.
      MenuSearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tvNothingFoundDescription;
      AppCompatTextView tvNothingFoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingFoundDescription == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a layout whose root has another type throws
      // ClassCastException after all thirteen lookups have succeeded.
      return new ControllerRestaurantMenuBinding((FrameLayout) rootView, badgeFilterRecyclerView,
          barCommonMenuRadioGroup, barMenuRadioButton, cancelButton, commonMenuRadioButton,
          contentLayout, layoutNothingFound, menuRecyclerView, nothingFoundImageView,
          nothingFoundTitle, searchEditText, topBarrier, tvNothingFoundDescription);
    }
    // Converts the numeric id into its full name for the message, for example
    // ru.pelvarex.russia:id/searchEditText when the search field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
