/*
 * Binds the controller_how_loyalty_works layout to public fields: a ConstraintLayout root, a
 * nested ConstraintLayout, dividers, a Space, three images, several TextViews, a ScrollView and a
 * DiscountProgressWidget. The inflate overloads delegate to bind. bind takes the root itself as
 * background, then finds the remaining eighteen children by id in a fixed order. The first child
 * missing ends the search with a NullPointerException naming its id. Because background is the
 * root, it and getRoot always return the same view.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.profile.DiscountProgressWidget;

public final class ControllerHowLoyaltyWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind assigns it from rootView rather than by lookup, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Typed as plain View, so a view of any class under this id is accepted; topDivider and topLine
   * are the same.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final DiscountProgressWidget discountProgressWidget;

  @NonNull
  public final TextView howItWorksTitle;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final TextView leftTitleTextView;

  @NonNull
  public final TextView leftValueTextView;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout sheetLayout;

  @NonNull
  public final TextView tableTitleLeft;

  @NonNull
  public final TextView tableTitleRight;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View topLine;

  /**
   * Only bind calls this, once all eighteen looked-up views are non-null; rootView and background
   * arrive as the same object.
   */
  private ControllerHowLoyaltyWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull View bottomDivider,
      @NonNull Space bottomSpace, @NonNull DiscountProgressWidget discountProgressWidget,
      @NonNull TextView howItWorksTitle, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3,
      @NonNull TextView leftTitleTextView, @NonNull TextView leftValueTextView,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout sheetLayout,
      @NonNull TextView tableTitleLeft, @NonNull TextView tableTitleRight,
      @NonNull View topDivider, @NonNull View topLine) {
    this.rootView = rootView;
    this.background = background;
    this.bottomDivider = bottomDivider;
    this.bottomSpace = bottomSpace;
    this.discountProgressWidget = discountProgressWidget;
    this.howItWorksTitle = howItWorksTitle;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.leftTitleTextView = leftTitleTextView;
    this.leftValueTextView = leftValueTextView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.scrollView = scrollView;
    this.sheetLayout = sheetLayout;
    this.tableTitleLeft = tableTitleLeft;
    this.tableTitleRight = tableTitleRight;
    this.topDivider = topDivider;
    this.topLine = topLine;
  }

  /**
   * Returns the root ConstraintLayout, which is also the background field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerHowLoyaltyWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent layout params and must be added to a view tree
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerHowLoyaltyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root itself, which bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.controller_how_loyalty_works, parent, false);
    // Attaching is done here only on request, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast both for background and for the root
   * field.
   */
  @NonNull
  public static ControllerHowLoyaltyWorksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child exists; this step never breaks out of the block.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The widget class is checked when the generic result is assigned, so a different view under
      // this id throws ClassCastException instead of ending the block.
      id = R.id.discountProgressWidget;
      DiscountProgressWidget discountProgressWidget = ViewBindings.findChildViewById(rootView, id);
      if (discountProgressWidget == null) {
        break missingId;
      }

      id = R.id.howItWorksTitle;
      TextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.leftTitleTextView;
      TextView leftTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTextView == null) {
        break missingId;
      }

      id = R.id.leftValueTextView;
      TextView leftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftValueTextView == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Found among the root's children, so this is a different ConstraintLayout from background,
      // which is the root itself.
      id = R.id.sheetLayout;
      ConstraintLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.tableTitleLeft;
      TextView tableTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tableTitleLeft == null) {
        break missingId;
      }

      id = R.id.tableTitleRight;
      TextView tableTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tableTitleRight == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root is passed twice, as
      // rootView and as background.
      return new ControllerHowLoyaltyWorksBinding((ConstraintLayout) rootView, background,
          bottomDivider, bottomSpace, discountProgressWidget, howItWorksTitle, image1, image2,
          image3, leftTitleTextView, leftValueTextView, line1, line2, line3, scrollView, sheetLayout,
          tableTitleLeft, tableTitleRight, topDivider, topLine);
    }
    // id holds the first failure in search order: if both image2 and line1 are missing, the
    // message names image2, because the image lookups come first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
