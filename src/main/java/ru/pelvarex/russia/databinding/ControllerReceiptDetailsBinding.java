/*
 * Gives typed access to the views of the controller_receipt_details layout: a toolbar with back
 * and remove buttons, and a scrolling content area with receipt amount, point figures, status icon
 * and text, and order and restaurant text. It also holds a loading overlay and a progress bar.
 * inflate produces the view tree and hands its root to bind. bind looks up each required child by
 * id and calls the private constructor only after all have been found, so every public field is
 * non-null for the binding's life. If any id is absent, bind throws and no binding exists.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerReceiptDetailsBinding implements ViewBinding {
  /**
   * Only getRoot exposes it; bind casts the root to ConstraintLayout, so that class is a
   * precondition of binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatTextView futurePointsTitleTextView;

  @NonNull
  public final AppCompatTextView futurePointsValueTextView;

  /**
   * One of two separate loading indicators, the other being the ProgressBar vLoadingRemove; bind
   * requires both, and the id lookup finds them whatever their visibility at runtime.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final AppCompatTextView pointsAmountTextView;

  @NonNull
  public final AppCompatTextView pointsCountTitleTextView;

  @NonNull
  public final AppCompatTextView pointsCountValueTextView;

  @NonNull
  public final AppCompatTextView receiptAmountTextView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView statusTextView;

  /**
   * A ConstraintLayout nested under the root; the root's own id is never matched because bind
   * searches only inside it.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvOrderNumberAndDate;

  @NonNull
  public final AppCompatTextView tvOrderNumberDescription;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ProgressBar vLoadingRemove;

  /**
   * Invoked solely by bind with 20 already-resolved views, the root first; it only assigns them,
   * so no lookup or null check happens here.
   */
  private ControllerReceiptDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnRemove,
      @NonNull ScrollView contentScrollView, @NonNull View dividerTop,
      @NonNull AppCompatTextView futurePointsTitleTextView,
      @NonNull AppCompatTextView futurePointsValueTextView, @NonNull FrameLayout loadingView,
      @NonNull AppCompatTextView pointsAmountTextView,
      @NonNull AppCompatTextView pointsCountTitleTextView,
      @NonNull AppCompatTextView pointsCountValueTextView,
      @NonNull AppCompatTextView receiptAmountTextView, @NonNull ImageView statusImageView,
      @NonNull TextView statusTextView, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView tvOrderNumberAndDate,
      @NonNull AppCompatTextView tvOrderNumberDescription, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvToolbarTitle, @NonNull ProgressBar vLoadingRemove) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRemove = btnRemove;
    this.contentScrollView = contentScrollView;
    this.dividerTop = dividerTop;
    this.futurePointsTitleTextView = futurePointsTitleTextView;
    this.futurePointsValueTextView = futurePointsValueTextView;
    this.loadingView = loadingView;
    this.pointsAmountTextView = pointsAmountTextView;
    this.pointsCountTitleTextView = pointsCountTitleTextView;
    this.pointsCountValueTextView = pointsCountValueTextView;
    this.receiptAmountTextView = receiptAmountTextView;
    this.statusImageView = statusImageView;
    this.statusTextView = statusTextView;
    this.toolbarLayout = toolbarLayout;
    this.tvOrderNumberAndDate = tvOrderNumberAndDate;
    this.tvOrderNumberDescription = tvOrderNumberDescription;
    this.tvRestaurantName = tvRestaurantName;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vLoadingRemove = vLoadingRemove;
  }

  /**
   * Hands back the root given to the constructor, unchanged, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root stays
   * detached and without them until the caller adds it.
   */
  @NonNull
  public static ControllerReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root instead of parent, which is what
    // bind must receive; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.controller_receipt_details, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 19 child ids in a fixed order under rootView and constructs the binding only when all
   * are present. The ConstraintLayout cast on rootView comes after the lookups, so a root of
   * another class passes every check and then fails with ClassCastException.
   */
  @NonNull
  public static ControllerReceiptDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // Each break lands on the two statements after this block; completing all checks ends in the
    // return instead, so those statements run only for a missing view.
    missingId: {
      // The type of each local fixes the generic result of findChildViewById; a matching id on a
      // view of another class throws ClassCastException at this assignment rather than counting as
      // missing.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.futurePointsTitleTextView;
      AppCompatTextView futurePointsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (futurePointsTitleTextView == null) {
        break missingId;
      }

      id = R.id.futurePointsValueTextView;
      AppCompatTextView futurePointsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (futurePointsValueTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pointsAmountTextView;
      AppCompatTextView pointsAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsAmountTextView == null) {
        break missingId;
      }

      id = R.id.pointsCountTitleTextView;
      AppCompatTextView pointsCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountTitleTextView == null) {
        break missingId;
      }

      id = R.id.pointsCountValueTextView;
      AppCompatTextView pointsCountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountValueTextView == null) {
        break missingId;
      }

      id = R.id.receiptAmountTextView;
      AppCompatTextView receiptAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiptAmountTextView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberAndDate;
      TextView tvOrderNumberAndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberAndDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberDescription;
      AppCompatTextView tvOrderNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberDescription == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingRemove;
      ProgressBar vLoadingRemove = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingRemove == null) {
        break missingId;
      }

      // Parameters must stay in the constructor's order; several share the AppCompatTextView or
      // TextView type, so a swap would compile without complaint.
      return new ControllerReceiptDetailsBinding((ConstraintLayout) rootView, btnBack, btnRemove,
          contentScrollView, dividerTop, futurePointsTitleTextView, futurePointsValueTextView,
          loadingView, pointsAmountTextView, pointsCountTitleTextView, pointsCountValueTextView,
          receiptAmountTextView, statusImageView, statusTextView, toolbarLayout, tvOrderNumberAndDate,
          tvOrderNumberDescription, tvRestaurantName, tvToolbarTitle, vLoadingRemove);
    }
    // Example: with btnRemove absent, btnBack is found, id keeps R.id.btnRemove at the break, and
    // getResourceName resolves it to a package:id/btnRemove style name; an id unknown to the
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name, so the absent view can be traced back to the layout
    // file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
