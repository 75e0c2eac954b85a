/*
 * Wraps a discount card layout: a CardView root containing a photo image and a restaurant name
 * text. inflate builds the views from R.layout.item_discount_card and hands them to bind. bind
 * fetches both children and throws, naming the ID, if either is missing.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemDiscountCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView restaurantNameTextView;

  private ItemDiscountCardBinding(@NonNull CardView rootView, @NonNull ImageView photoImageView,
      @NonNull TextView restaurantNameTextView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.restaurantNameTextView = restaurantNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the card is added afterwards, and a
    // null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_discount_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The ID is set before each lookup, so a null photo or name view leaves id pointing at it
      // for the exception below.
      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.restaurantNameTextView;
      TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException here.
      return new ItemDiscountCardBinding((CardView) rootView, photoImageView, restaurantNameTextView);
    }
    // Converts the ID to its resource name so the message names the missing view, for example
    // id/restaurantNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
