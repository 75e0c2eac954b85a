/*
 * Wraps an event card layout: a CardView root holding a title text, a date-and-restaurant text, a
 * photo image, two constraint Barriers and a Space. inflate builds the tree from
 * R.layout.item_event and passes it to bind. bind looks up all six children in order and throws
 * with the ID of the first one missing. The Barriers and the Space are required just like the
 * visible views, so removing any of them from the layout makes bind throw even though none of them
 * draws content.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView dateAndRestaurantTextView;

  @NonNull
  public final Barrier firstLineBarrier;

  @NonNull
  public final AppCompatImageView photoImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Space topSpace;

  private ItemEventBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView dateAndRestaurantTextView, @NonNull Barrier firstLineBarrier,
      @NonNull AppCompatImageView photoImageView, @NonNull AppCompatTextView titleTextView,
      @NonNull Barrier topBarrier, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.dateAndRestaurantTextView = dateAndRestaurantTextView;
    this.firstLineBarrier = firstLineBarrier;
    this.photoImageView = photoImageView;
    this.titleTextView = titleTextView;
    this.topBarrier = topBarrier;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params reach the card during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the card is added to the parent afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each ID is recorded before its lookup, so whichever of the six views is absent is the one
      // the exception names.
      id = R.id.dateAndRestaurantTextView;
      AppCompatTextView dateAndRestaurantTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateAndRestaurantTextView == null) {
        break missingId;
      }

      // The Barrier is a layout helper for positioning, yet it is looked up and required like the
      // text and image views.
      id = R.id.firstLineBarrier;
      Barrier firstLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstLineBarrier == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The Space is required too; a layout without topSpace fails here even though the Space
      // shows nothing.
      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root must be a CardView or the cast
      // throws ClassCastException.
      return new ItemEventBinding((CardView) rootView, dateAndRestaurantTextView, firstLineBarrier,
          photoImageView, titleTextView, topBarrier, topSpace);
    }
    // Resolves the numeric ID to its resource name, for example one ending in id/topBarrier, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
