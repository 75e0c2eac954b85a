/*
 * Binds the view_checkout_summary layout. inflate builds the view tree, and bind fetches twenty
 * required children: text views, two buttons, a progress bar, a Space, a Barrier and three Groups.
 * It stops at the first child that is absent. The binding itself holds no logic and only exposes
 * final references to those views and to the root ConstraintLayout. The three Group fields are
 * ConstraintLayout helpers: setting a Group's visibility applies to every view it references in
 * the layout, so one call on a field can show or hide a whole set of views.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ViewCheckoutSummaryBinding implements ViewBinding {
  /**
   * Private root; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is placed by ConstraintLayout from the views it references and draws nothing; it is
   * bound here only so code can reach it.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Space bottomSpace;

  /**
   * A Group's visibility is applied to every view it references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView deliveryPriceBadge;

  @NonNull
  public final TextView deliveryTitleTextView;

  @NonNull
  public final TextView deliveryValueTextView;

  @NonNull
  public final TextView errorDescriptionTextView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorTitleTextView;

  @NonNull
  public final Group groupPriceAndDiscount;

  /**
   * bind requires a progress bar with this id, so the layout cannot drop it without failing bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  /**
   * Typed AppCompatButton, while retryButton is a plain Button. The element in the layout must be
   * of this type or extend it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton submitOrderButton;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOrderTotalWithoutDiscount;

  @NonNull
  public final TextView tvOrderTotalWithoutDiscountTitle;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvYouWillReceive;

  /**
   * Private; bind is its only caller and calls it only after all twenty lookups succeed, so no
   * field is ever null.
   */
  private ViewCheckoutSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Space bottomSpace, @NonNull Group contentGroup,
      @NonNull TextView deliveryPriceBadge, @NonNull TextView deliveryTitleTextView,
      @NonNull TextView deliveryValueTextView, @NonNull TextView errorDescriptionTextView,
      @NonNull Group errorGroup, @NonNull TextView errorTitleTextView,
      @NonNull Group groupPriceAndDiscount, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton, @NonNull AppCompatButton submitOrderButton,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountTitle, @NonNull TextView tvOrderTotal,
      @NonNull TextView tvOrderTotalWithoutDiscount,
      @NonNull TextView tvOrderTotalWithoutDiscountTitle, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvYouWillReceive) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomSpace = bottomSpace;
    this.contentGroup = contentGroup;
    this.deliveryPriceBadge = deliveryPriceBadge;
    this.deliveryTitleTextView = deliveryTitleTextView;
    this.deliveryValueTextView = deliveryValueTextView;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.errorGroup = errorGroup;
    this.errorTitleTextView = errorTitleTextView;
    this.groupPriceAndDiscount = groupPriceAndDiscount;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.submitOrderButton = submitOrderButton;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalWithoutDiscount = tvOrderTotalWithoutDiscount;
    this.tvOrderTotalWithoutDiscountTitle = tvOrderTotalWithoutDiscountTitle;
    this.tvTotalTitle = tvTotalTitle;
    this.tvYouWillReceive = tvYouWillReceive;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so only its layout params are used here. The
    // explicit addView below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the view that was not
    // found. Example: if progressBar is absent, the lookups from bottomBarrier through
    // groupPriceAndDiscount succeed, the break leaves id equal to R.id.progressBar, and
    // retryButton and the later views are never looked up. Only that first gap in this order is
    // reported, even if several views are absent.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The one id here whose spelling differs from its field name, content_group against
      // contentGroup. A rename on either side must keep this pairing.
      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.deliveryPriceBadge;
      TextView deliveryPriceBadge = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceBadge == null) {
        break missingId;
      }

      id = R.id.deliveryTitleTextView;
      TextView deliveryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitleTextView == null) {
        break missingId;
      }

      id = R.id.deliveryValueTextView;
      TextView deliveryValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryValueTextView == null) {
        break missingId;
      }

      id = R.id.errorDescriptionTextView;
      TextView errorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorTitleTextView;
      TextView errorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTextView == null) {
        break missingId;
      }

      id = R.id.groupPriceAndDiscount;
      Group groupPriceAndDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceAndDiscount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.submitOrderButton;
      AppCompatButton submitOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderButton == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalWithoutDiscount;
      TextView tvOrderTotalWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalWithoutDiscountTitle;
      TextView tvOrderTotalWithoutDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalWithoutDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvYouWillReceive;
      TextView tvYouWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvYouWillReceive == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewCheckoutSummaryBinding((ConstraintLayout) rootView, bottomBarrier, bottomSpace,
          contentGroup, deliveryPriceBadge, deliveryTitleTextView, deliveryValueTextView,
          errorDescriptionTextView, errorGroup, errorTitleTextView, groupPriceAndDiscount,
          progressBar, retryButton, submitOrderButton, tvDiscount, tvDiscountTitle, tvOrderTotal,
          tvOrderTotalWithoutDiscount, tvOrderTotalWithoutDiscountTitle, tvTotalTitle,
          tvYouWillReceive);
    }
    // Turns the id left by the break into its resource name, so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
