/*
 * Wraps one item_loyalty_feature_feature view tree, a ConstraintLayout root with title and
 * description text views, logo and expand images, a divider and two Space views. Callers get the
 * tree from an inflate overload or pass an existing root to bind. Either way bind resolves all
 * seven children, in the order of the constructor parameters, before any binding exists. The first
 * child it cannot find ends the search with an exception. The fields are final, so the binding
 * reflects only the tree it was built on.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemLoyaltyFeatureFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space descriptionBottomSpace;

  /**
   * Typed as plain View, so any widget class at this id passes the lookup, and only View methods
   * are available without a further cast.
   */
  @NonNull
  public final View descriptionDivider;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatImageView expandImageView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final Space titleBottomSpace;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments are matched by position. The two Space and two TextView parameters share types, so
   * swapping them in the call below would still compile but would wire the wrong views.
   */
  private ItemLoyaltyFeatureFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space descriptionBottomSpace, @NonNull View descriptionDivider,
      @NonNull TextView descriptionTextView, @NonNull AppCompatImageView expandImageView,
      @NonNull AppCompatImageView logoImageView, @NonNull Space titleBottomSpace,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionBottomSpace = descriptionBottomSpace;
    this.descriptionDivider = descriptionDivider;
    this.descriptionTextView = descriptionTextView;
    this.expandImageView = expandImageView;
    this.logoImageView = logoImageView;
    this.titleBottomSpace = titleBottomSpace;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyFeatureFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyFeatureFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the add happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_feature_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyFeatureFeatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Lookups stop at the first absent child. If only logoImageView is missing, the first four
    // views are found, id becomes R.id.logoImageView, and titleBottomSpace and titleTextView are
    // never searched.
    missingId: {
      id = R.id.descriptionBottomSpace;
      Space descriptionBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottomSpace == null) {
        break missingId;
      }

      id = R.id.descriptionDivider;
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.expandImageView;
      // The lookup is generic, so the type comes from this declaration. A view of another class at
      // this id throws ClassCastException on this assignment, not a null.
      AppCompatImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.titleBottomSpace;
      Space titleBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSpace == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all seven children have already been found.
      return new ItemLoyaltyFeatureFeatureBinding((ConstraintLayout) rootView,
          descriptionBottomSpace, descriptionDivider, descriptionTextView, expandImageView,
          logoImageView, titleBottomSpace, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
