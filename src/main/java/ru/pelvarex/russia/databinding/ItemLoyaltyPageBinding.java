/*
 * Wraps one item_loyalty_page view tree, a ConstraintLayout root holding text views, image views,
 * two Barrier helpers and a DiscountProgressWidget. It exposes typed references to all eleven
 * children. Both inflate overloads end in bind, which resolves every child in a fixed order and
 * throws on the first one that is absent. This means a constructed binding always has all eleven
 * references set. The references cannot be reassigned, so the binding belongs to that one tree for
 * its lifetime.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ru.pelvarex.russia.screen.profile.DiscountProgressWidget;

public final class ItemLoyaltyPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Barrier fields are looked up and held exactly like visible children, so the layout
   * must give each of them its id or bind fails.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * This is a project widget class, so the view at this id must be that exact class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DiscountProgressWidget discountProgressWidget;

  @NonNull
  public final AppCompatTextView finalLevelTitle;

  @NonNull
  public final AppCompatImageView finalLevelTitleLogo;

  @NonNull
  public final TextView leftSubtitleTextView;

  @NonNull
  public final TextView leftTitleTextView;

  @NonNull
  public final TextView maximumDiscountTextView;

  @NonNull
  public final Barrier middleBarrier;

  @NonNull
  public final AppCompatImageView nameIconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pastTextView;

  /**
   * Parameters are positional, and several share a type: five TextViews, two Barriers and two
   * AppCompatImageViews. Reordering either this list or the call in bind compiles fine but would
   * attach, for example, nameTextView's view to pastTextView.
   */
  private ItemLoyaltyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull DiscountProgressWidget discountProgressWidget,
      @NonNull AppCompatTextView finalLevelTitle, @NonNull AppCompatImageView finalLevelTitleLogo,
      @NonNull TextView leftSubtitleTextView, @NonNull TextView leftTitleTextView,
      @NonNull TextView maximumDiscountTextView, @NonNull Barrier middleBarrier,
      @NonNull AppCompatImageView nameIconImageView, @NonNull TextView nameTextView,
      @NonNull TextView pastTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.discountProgressWidget = discountProgressWidget;
    this.finalLevelTitle = finalLevelTitle;
    this.finalLevelTitleLogo = finalLevelTitleLogo;
    this.leftSubtitleTextView = leftSubtitleTextView;
    this.leftTitleTextView = leftTitleTextView;
    this.maximumDiscountTextView = maximumDiscountTextView;
    this.middleBarrier = middleBarrier;
    this.nameIconImageView = nameIconImageView;
    this.nameTextView = nameTextView;
    this.pastTextView = pastTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Passing parent still gives the root the parent's layout
    // params, and the single addView below runs only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // There are eleven lookups, each searching only below the root. If middleBarrier is absent,
    // the first seven succeed, id is left as R.id.middleBarrier, and nameIconImageView,
    // nameTextView and pastTextView are skipped.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.discountProgressWidget;
      // The generic lookup takes its type from this declaration. A plain view at this id would
      // pass the search and then throw ClassCastException on this assignment.
      DiscountProgressWidget discountProgressWidget = ViewBindings.findChildViewById(rootView, id);
      if (discountProgressWidget == null) {
        break missingId;
      }

      id = R.id.finalLevelTitle;
      AppCompatTextView finalLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (finalLevelTitle == null) {
        break missingId;
      }

      id = R.id.finalLevelTitleLogo;
      AppCompatImageView finalLevelTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (finalLevelTitleLogo == null) {
        break missingId;
      }

      id = R.id.leftSubtitleTextView;
      TextView leftSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.leftTitleTextView;
      TextView leftTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTextView == null) {
        break missingId;
      }

      id = R.id.maximumDiscountTextView;
      TextView maximumDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (maximumDiscountTextView == null) {
        break missingId;
      }

      id = R.id.middleBarrier;
      Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = R.id.nameIconImageView;
      AppCompatImageView nameIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (nameIconImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pastTextView;
      TextView pastTextView = ViewBindings.findChildViewById(rootView, id);
      if (pastTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new ItemLoyaltyPageBinding((ConstraintLayout) rootView, bottomBarrier,
          discountProgressWidget, finalLevelTitle, finalLevelTitleLogo, leftSubtitleTextView,
          leftTitleTextView, maximumDiscountTextView, middleBarrier, nameIconImageView, nameTextView,
          pastTextView);
    }
    // The resource name gives the full package:type/entry form of the last id tried, which is the
    // first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
