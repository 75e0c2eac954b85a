/*
 * Wraps the cart row layout, whose root is a SwipeRevealLayout, and gives typed, non-null
 * references to its remove button, unavailable label and asterisk, photo and overlay images, title
 * and price text, and count picker. Callers get an instance from inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree already inflated from the same
 * layout. bind finds each child once, so later code reads fields instead of repeating lookups. A
 * missing child stops construction with an exception that names its ID.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.cart.CartCountPickerChesterWidget;
import ru.pelvarex.russia.screen.cart.SwipeRevealLayout;

public final class ItemCartitemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout btnRemove;

  @NonNull
  public final TextView btnUnavailable;

  @NonNull
  public final ConstraintLayout containerPrimary;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView overlayImageView;

  /**
   * Holds the same object as the root, because bind casts the root instead of searching for a
   * child with this ID.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnavailableAsterix;

  @NonNull
  public final CartCountPickerChesterWidget vCountPicker;

  private ItemCartitemBinding(@NonNull SwipeRevealLayout rootView, @NonNull FrameLayout btnRemove,
      @NonNull TextView btnUnavailable, @NonNull ConstraintLayout containerPrimary,
      @NonNull ImageView ivPhoto, @NonNull ImageView overlayImageView,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvUnavailableAsterix,
      @NonNull CartCountPickerChesterWidget vCountPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnUnavailable = btnUnavailable;
    this.containerPrimary = containerPrimary;
    this.ivPhoto = ivPhoto;
    this.overlayImageView = overlayImageView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnavailableAsterix = tvUnavailableAsterix;
    this.vCountPicker = vCountPicker;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the binding's root
    // is the inflated SwipeRevealLayout rather than the parent; a parent that is passed in still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_cartitem, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartitemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup, so when a lookup returns null the code after the
      // block reports exactly that view; for example, a null ivPhoto leaves id at R.id.ivPhoto.
      id = R.id.btnRemove;
      FrameLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnUnavailable;
      TextView btnUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (btnUnavailable == null) {
        break missingId;
      }

      id = R.id.containerPrimary;
      ConstraintLayout containerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (containerPrimary == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.overlayImageView;
      ImageView overlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageView == null) {
        break missingId;
      }

      // The root itself fills this field; a root of any other type throws ClassCastException here,
      // before tvPrice and the later children are checked.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnavailableAsterix;
      TextView tvUnavailableAsterix = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableAsterix == null) {
        break missingId;
      }

      id = R.id.vCountPicker;
      CartCountPickerChesterWidget vCountPicker = ViewBindings.findChildViewById(rootView, id);
      if (vCountPicker == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all the views passed in are non-null.
      return new ItemCartitemBinding((SwipeRevealLayout) rootView, btnRemove, btnUnavailable,
          containerPrimary, ivPhoto, overlayImageView, swipeRevealLayout, tvPrice, tvTitle,
          tvUnavailableAsterix, vCountPicker);
    }
    // Converts the numeric ID to its full resource name, such as package:id/tvTitle, so the
    // message names the view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
