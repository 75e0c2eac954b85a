/*
 * Binds the widget_cart_summary layout, a ConstraintLayout root, to fourteen typed public fields:
 * groups, text views, buttons, a progress bar, a space and a barrier. inflate creates the tree and
 * passes its root to bind. bind takes the root itself as cartSummaryLayout, then finds each
 * remaining child by id in a fixed order and either builds the binding or throws at the first
 * missing one. The binding only holds references; this class changes no visibility or text on the
 * views it holds.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetCartSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under a second name; getRoot and this field return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cartSummaryLayout;

  /**
   * contentGroup and errorGroup are ConstraintLayout Group helpers; setting a Group's visibility
   * applies it to the views it references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatTextView discountBadgeTextView;

  /**
   * The Space and the Barrier carry no content, yet they are required like the others: removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final Space errorBottomSpace;

  @NonNull
  public final TextView errorDescriptionTextView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorTitleTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button submitOrderButton;

  @NonNull
  public final Barrier totalsBarrier;

  @NonNull
  public final TextView tvItemsNotAvailable;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvYouWillReceive;

  /**
   * Reached only from bind, so all fifteen arguments are known to be non-null; rootView and
   * cartSummaryLayout receive the same reference.
   */
  private WidgetCartSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cartSummaryLayout, @NonNull Group contentGroup,
      @NonNull AppCompatTextView discountBadgeTextView, @NonNull Space errorBottomSpace,
      @NonNull TextView errorDescriptionTextView, @NonNull Group errorGroup,
      @NonNull TextView errorTitleTextView, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton, @NonNull Button submitOrderButton,
      @NonNull Barrier totalsBarrier, @NonNull TextView tvItemsNotAvailable,
      @NonNull TextView tvOrderTotal, @NonNull TextView tvYouWillReceive) {
    this.rootView = rootView;
    this.cartSummaryLayout = cartSummaryLayout;
    this.contentGroup = contentGroup;
    this.discountBadgeTextView = discountBadgeTextView;
    this.errorBottomSpace = errorBottomSpace;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.errorGroup = errorGroup;
    this.errorTitleTextView = errorTitleTextView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.submitOrderButton = submitOrderButton;
    this.totalsBarrier = totalsBarrier;
    this.tvItemsNotAvailable = tvItemsNotAvailable;
    this.tvOrderTotal = tvOrderTotal;
    this.tvYouWillReceive = tvYouWillReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller must add getRoot
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the widget root rather than parent, which is
    // what bind needs. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartSummaryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Thirteen lookups follow in field order; for example, a layout lacking both progressBar and
    // tvOrderTotal throws naming progressBar.
    missingId: {
      // Taken by cast, not lookup. A root that is not a ConstraintLayout throws ClassCastException
      // before any child is searched, so a wrong root type is reported ahead of missing children.
      ConstraintLayout cartSummaryLayout = (ConstraintLayout) rootView;
      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.discountBadgeTextView;
      AppCompatTextView discountBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountBadgeTextView == null) {
        break missingId;
      }

      id = R.id.errorBottomSpace;
      Space errorBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomSpace == null) {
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
      Button submitOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderButton == null) {
        break missingId;
      }

      id = R.id.totalsBarrier;
      Barrier totalsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (totalsBarrier == null) {
        break missingId;
      }

      id = R.id.tvItemsNotAvailable;
      TextView tvItemsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsNotAvailable == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tvYouWillReceive;
      TextView tvYouWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvYouWillReceive == null) {
        break missingId;
      }

      return new WidgetCartSummaryBinding((ConstraintLayout) rootView, cartSummaryLayout,
          contentGroup, discountBadgeTextView, errorBottomSpace, errorDescriptionTextView,
          errorGroup, errorTitleTextView, progressBar, retryButton, submitOrderButton,
          totalsBarrier, tvItemsNotAvailable, tvOrderTotal, tvYouWillReceive);
    }
    // getResourceName yields the package:type/entry form of the id, so the message shows the
    // layout's own name for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
