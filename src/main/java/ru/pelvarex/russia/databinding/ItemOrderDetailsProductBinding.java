/*
 * Wraps one inflated item_order_details_product layout and gives callers typed fields for its
 * ConstraintLayout root and four children, so they skip repeated ID lookups. Both inflate
 * overloads end in the three-argument one, which inflates the layout and passes the root to bind.
 * bind resolves every child by ID, and the private constructor runs only once all four are found,
 * so a built binding never holds a null field. All fields are final and set once.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.ProductDescriptionWidget;

public final class ItemOrderDetailsProductBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed from View to ConstraintLayout, so
   * callers get the concrete layout type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottomProduct;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ProductDescriptionWidget widgetProductDescription;

  private ItemOrderDetailsProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottomProduct, @NonNull ImageView photoImageView,
      @NonNull TextView tvProductName, @NonNull ProductDescriptionWidget widgetProductDescription) {
    this.rootView = rootView;
    this.dividerBottomProduct = dividerBottomProduct;
    this.photoImageView = photoImageView;
    this.tvProductName = tvProductName;
    this.widgetProductDescription = widgetProductDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout params match that container, but never
   * attaches during inflation. When attachToParent is true the root is added afterwards, so parent
   * must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all four lookups succeed, so a root of another
   * type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemOrderDetailsProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dividerBottomProduct;
      View dividerBottomProduct = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomProduct == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.widgetProductDescription;
      ProductDescriptionWidget widgetProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (widgetProductDescription == null) {
        break missingId;
      }

      return new ItemOrderDetailsProductBinding((ConstraintLayout) rootView, dividerBottomProduct,
          photoImageView, tvProductName, widgetProductDescription);
    }
    // The name comes from the last ID tried. If both photoImageView and tvProductName are absent,
    // only photoImageView is named, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
