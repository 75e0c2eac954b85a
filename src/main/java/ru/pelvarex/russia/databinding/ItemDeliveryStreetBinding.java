/*
 * Wraps a delivery street list row: a FrameLayout root with a chevron image, the street name text
 * and a selection mark image. inflate builds the tree from R.layout.item_delivery_street and hands
 * it to bind. bind looks up the three children in order and throws on the first one that is
 * missing, naming its ID. The field names and types are identical to the city row binding; only
 * the layout resource differs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemDeliveryStreetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chevronImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatImageView selectedView;

  private ItemDeliveryStreetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView chevronImageView, @NonNull TextView nameTextView,
      @NonNull AppCompatImageView selectedView) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.nameTextView = nameTextView;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryStreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container layout params are applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand afterwards, so the binding's root stays the
    // inflated FrameLayout; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryStreetBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Storing the ID before each lookup lets the exception after the block report the exact view
      // that was not found.
      id = R.id.chevronImageView;
      AppCompatImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selectedView;
      AppCompatImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // All three lookups have succeeded at this point; the cast to FrameLayout fails if the
      // layout's root is another type.
      return new ItemDeliveryStreetBinding((FrameLayout) rootView, chevronImageView, nameTextView,
          selectedView);
    }
    // Resolves the failing ID to a name such as package:id/nameTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
