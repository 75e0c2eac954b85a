/*
 * Wraps a delivery city list row: a FrameLayout root holding a chevron image, the city name text
 * and a selection mark image. inflate creates the views from R.layout.item_delivery_city and
 * passes them to bind, which fetches the three children in order and throws, naming the ID, if any
 * is absent. The binding has the same fields as the street row binding and differs only in the
 * layout it inflates.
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

public final class ItemDeliveryCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chevronImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatImageView selectedView;

  private ItemDeliveryCityBinding(@NonNull FrameLayout rootView,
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
  public static ItemDeliveryCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryCityBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each ID is assigned before its lookup, so a null chevron, name or selection view leaves id
      // naming that view for the exception below.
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

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new ItemDeliveryCityBinding((FrameLayout) rootView, chevronImageView, nameTextView,
          selectedView);
    }
    // Turns the numeric ID into its resource name, so the message reads like
    // package:id/selectedView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
