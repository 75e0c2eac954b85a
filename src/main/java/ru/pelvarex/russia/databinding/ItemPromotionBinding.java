/*
 * Binds one inflated item_promotion layout, whose root is a CardView, and gives callers typed
 * fields for its seven children: texts, an image, a divider view and two layout helpers. inflate
 * builds the view tree from the layout and delegates to bind. bind checks each child in
 * declaration order and builds the binding through the private constructor only when every one is
 * present; otherwise it throws naming the first absent ID. Callers then reach the views through
 * the fields and attach the tree through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemPromotionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a CardView, which narrows the ViewBinding return type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView dateTextView;

  /**
   * Barrier and Space draw no content but are still required here, so removing either from the
   * layout makes bind throw even though nothing visible is lost.
   */
  @NonNull
  public final Barrier firstLineBarrier;

  @NonNull
  public final Space firstLineSpace;

  @NonNull
  public final AppCompatImageView photoImageView;

  @NonNull
  public final TextView restaurantNameTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View vDotDivider;

  private ItemPromotionBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView dateTextView, @NonNull Barrier firstLineBarrier,
      @NonNull Space firstLineSpace, @NonNull AppCompatImageView photoImageView,
      @NonNull TextView restaurantNameTextView, @NonNull TextView titleTextView,
      @NonNull View vDotDivider) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.firstLineBarrier = firstLineBarrier;
    this.firstLineSpace = firstLineSpace;
    this.photoImageView = photoImageView;
    this.restaurantNameTextView = restaurantNameTextView;
    this.titleTextView = titleTextView;
    this.vDotDivider = vDotDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment: the root carries no container layout params and the caller must
   * add it to a view tree.
   */
  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is never asked to attach. Passing parent only supplies layout params, and the manual
   * addView afterwards needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seven lookups must pass before the CardView cast, so a wrong root type surfaces as a
   * ClassCastException only when every child ID is present.
   */
  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dateTextView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.firstLineBarrier;
      Barrier firstLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstLineBarrier == null) {
        break missingId;
      }

      id = R.id.firstLineSpace;
      Space firstLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (firstLineSpace == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.restaurantNameTextView;
      TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vDotDivider;
      View vDotDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDotDivider == null) {
        break missingId;
      }

      return new ItemPromotionBinding((CardView) rootView, dateTextView, firstLineBarrier,
          firstLineSpace, photoImageView, restaurantNameTextView, titleTextView, vDotDivider);
    }
    // Reports the ID held when the block was left. With dateTextView and vDotDivider both missing,
    // the message names dateTextView, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
