/*
 * Wraps one item_menu_list_product view tree, a ConstraintLayout root describing a product row,
 * and exposes fifteen typed child references. These include text views for name, weight, country,
 * region and prices, a photo, a badge, a LinearLayout of prices and a CartCountPickerWidget. It
 * also holds several plain views, such as a click-catching view and two dot dividers. Each path
 * goes through bind, which resolves every child in constructor order and throws on the first
 * absent one, so a constructed binding never holds a null child.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.cart.CartCountPickerWidget;

public final class ItemMenuListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barPriceTextView;

  @NonNull
  public final Barrier barrierRightStuff;

  @NonNull
  public final TextView forPointsTextView;

  @NonNull
  public final AppCompatImageView ivNavigationArrow;

  /**
   * Only the container is bound. Any views inside it that are not listed as fields must be reached
   * through this LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutPrices;

  @NonNull
  public final AppCompatTextView newBadgeTextView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvWeight;

  /**
   * vClickCatch, vDotDividerCountry and vDotDividerRegion are typed as plain View. Any widget
   * class at those ids satisfies the lookup, but only View methods are usable without a cast.
   */
  @NonNull
  public final View vClickCatch;

  /**
   * A project widget class, so the view at this id must be this class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CartCountPickerWidget vCountPicker;

  @NonNull
  public final View vDotDividerCountry;

  @NonNull
  public final View vDotDividerRegion;

  /**
   * All sixteen arguments are positional. The six TextViews and three plain Views share types, so
   * swapping, for example, tvCountry and tvRegion here or in the call in bind would compile and
   * silently bind the wrong views.
   */
  private ItemMenuListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barPriceTextView, @NonNull Barrier barrierRightStuff,
      @NonNull TextView forPointsTextView, @NonNull AppCompatImageView ivNavigationArrow,
      @NonNull LinearLayout layoutPrices, @NonNull AppCompatTextView newBadgeTextView,
      @NonNull ImageView photoImageView, @NonNull TextView tvCountry,
      @NonNull TextView tvProductName, @NonNull TextView tvRegion, @NonNull TextView tvWeight,
      @NonNull View vClickCatch, @NonNull CartCountPickerWidget vCountPicker,
      @NonNull View vDotDividerCountry, @NonNull View vDotDividerRegion) {
    this.rootView = rootView;
    this.barPriceTextView = barPriceTextView;
    this.barrierRightStuff = barrierRightStuff;
    this.forPointsTextView = forPointsTextView;
    this.ivNavigationArrow = ivNavigationArrow;
    this.layoutPrices = layoutPrices;
    this.newBadgeTextView = newBadgeTextView;
    this.photoImageView = photoImageView;
    this.tvCountry = tvCountry;
    this.tvProductName = tvProductName;
    this.tvRegion = tvRegion;
    this.tvWeight = tvWeight;
    this.vClickCatch = vClickCatch;
    this.vCountPicker = vCountPicker;
    this.vDotDividerCountry = vDotDividerCountry;
    this.vDotDividerRegion = vDotDividerRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but parent given yields correct layout params without
    // adding the view. addView below runs only when attachToParent is true, so a null parent is
    // allowed only with false.
    View root = inflater.inflate(R.layout.item_menu_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuListProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Fifteen lookups run in order, each searching only the root's descendants. If tvWeight is
    // absent, ten views are found, id is left as R.id.tvWeight, and the last four lookups never
    // run.
    missingId: {
      id = R.id.barPriceTextView;
      TextView barPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (barPriceTextView == null) {
        break missingId;
      }

      id = R.id.barrierRightStuff;
      Barrier barrierRightStuff = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightStuff == null) {
        break missingId;
      }

      id = R.id.forPointsTextView;
      TextView forPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (forPointsTextView == null) {
        break missingId;
      }

      id = R.id.ivNavigationArrow;
      AppCompatImageView ivNavigationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationArrow == null) {
        break missingId;
      }

      id = R.id.layoutPrices;
      LinearLayout layoutPrices = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrices == null) {
        break missingId;
      }

      id = R.id.newBadgeTextView;
      AppCompatTextView newBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (newBadgeTextView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.vClickCatch;
      View vClickCatch = ViewBindings.findChildViewById(rootView, id);
      if (vClickCatch == null) {
        break missingId;
      }

      id = R.id.vCountPicker;
      // The generic lookup takes its type from this declaration. A different view class at this id
      // would throw ClassCastException on assignment rather than fall through to the missing-view
      // error.
      CartCountPickerWidget vCountPicker = ViewBindings.findChildViewById(rootView, id);
      if (vCountPicker == null) {
        break missingId;
      }

      id = R.id.vDotDividerCountry;
      View vDotDividerCountry = ViewBindings.findChildViewById(rootView, id);
      if (vDotDividerCountry == null) {
        break missingId;
      }

      id = R.id.vDotDividerRegion;
      View vDotDividerRegion = ViewBindings.findChildViewById(rootView, id);
      if (vDotDividerRegion == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other class throws ClassCastException
      // here, after all fifteen children were found.
      return new ItemMenuListProductBinding((ConstraintLayout) rootView, barPriceTextView,
          barrierRightStuff, forPointsTextView, ivNavigationArrow, layoutPrices, newBadgeTextView,
          photoImageView, tvCountry, tvProductName, tvRegion, tvWeight, vClickCatch, vCountPicker,
          vDotDividerCountry, vDotDividerRegion);
    }
    // The message carries the full resource name of the first missing id, in package:type/entry
    // form, so the failing view is named rather than given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
