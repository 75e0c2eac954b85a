/*
 * Binds the item_special_offer_product layout, a CardView root holding an image, two text views
 * and a CartCountPickerWidget from the app's cart screen package. inflate builds the tree and
 * delegates to bind. bind resolves the four children in order and builds the binding only when all
 * exist, or throws naming the first absent ID. The picker is looked up by ID and typed as
 * CartCountPickerWidget. If that ID resolves to a view of another class, the assignment fails with
 * a ClassCastException rather than the missing-view error.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.cart.CartCountPickerWidget;

public final class ItemSpecialOfferProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the custom CartCountPickerWidget, so the view found under addToCartButton must be
   * that class or a subclass.
   */
  @NonNull
  public final CartCountPickerWidget addToCartButton;

  @NonNull
  public final AppCompatImageView photoImageView;

  @NonNull
  public final AppCompatTextView productNameTextView;

  @NonNull
  public final AppCompatTextView productWeightTextView;

  private ItemSpecialOfferProductBinding(@NonNull CardView rootView,
      @NonNull CartCountPickerWidget addToCartButton, @NonNull AppCompatImageView photoImageView,
      @NonNull AppCompatTextView productNameTextView,
      @NonNull AppCompatTextView productWeightTextView) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.photoImageView = photoImageView;
    this.productNameTextView = productNameTextView;
    this.productWeightTextView = productWeightTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root with no layout params from a container.
   */
  @NonNull
  public static ItemSpecialOfferProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws on addView, because attaching happens after
   * inflation rather than inside it.
   */
  @NonNull
  public static ItemSpecialOfferProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_offer_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is addToCartButton, photoImageView, productNameTextView, then
   * productWeightTextView, and only the first failure is reported.
   */
  @NonNull
  public static ItemSpecialOfferProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.addToCartButton;
      CartCountPickerWidget addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      AppCompatTextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.productWeightTextView;
      AppCompatTextView productWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (productWeightTextView == null) {
        break missingId;
      }

      // Reached only with all four children found; the CardView cast can still throw if the root
      // is of another type.
      return new ItemSpecialOfferProductBinding((CardView) rootView, addToCartButton, photoImageView,
          productNameTextView, productWeightTextView);
    }
    // If only productWeightTextView is missing, the message names it, because id was updated just
    // before that last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
