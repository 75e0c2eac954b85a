/*
 * Binds the views of the controller_buy_for_points_details layout to typed final fields, for code
 * that needs to reach those views directly. Both inflate overloads inflate that layout and pass
 * its root to bind, and bind can also be called on an existing root. bind looks up all sixteen
 * required children by id in a fixed order and builds the binding only if every lookup succeeds;
 * otherwise it throws with the name of the first missing id. Unlike the money-details binding, it
 * has no input fields, pay button or refresh container, and it adds separate order-number views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

/**
 * Every field is final and assigned only by the private constructor, which bind reaches only after
 * all sixteen lookups return non-null views.
 */
public final class ControllerBuyForPointsDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; this is the view given to bind, narrowed to ConstraintLayout.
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
  public final ImageView ivStatusIcon;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final AppCompatTextView pointsAmountTextView;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * The order-number views are declared as AppCompatTextView, while tvOrderNumberAndDate is a
   * plain TextView; if the layout uses an incompatible class for any of them, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberAndDate;

  @NonNull
  public final AppCompatTextView tvOrderNumberDescription;

  @NonNull
  public final AppCompatTextView tvOrderNumberTitle;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ProgressBar vLoadingRemove;

  /**
   * Only stores its arguments; their non-null state is guaranteed by bind, not checked here.
   */
  private ControllerBuyForPointsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnRemove,
      @NonNull ScrollView contentScrollView, @NonNull View dividerTop,
      @NonNull ImageView ivStatusIcon, @NonNull FrameLayout loadingView,
      @NonNull AppCompatTextView pointsAmountTextView, @NonNull RecyclerView rvProducts,
      @NonNull AppCompatTextView tvOrderNumber, @NonNull TextView tvOrderNumberAndDate,
      @NonNull AppCompatTextView tvOrderNumberDescription,
      @NonNull AppCompatTextView tvOrderNumberTitle, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvStatusText, @NonNull TextView tvToolbarTitle,
      @NonNull ProgressBar vLoadingRemove) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRemove = btnRemove;
    this.contentScrollView = contentScrollView;
    this.dividerTop = dividerTop;
    this.ivStatusIcon = ivStatusIcon;
    this.loadingView = loadingView;
    this.pointsAmountTextView = pointsAmountTextView;
    this.rvProducts = rvProducts;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberAndDate = tvOrderNumberAndDate;
    this.tvOrderNumberDescription = tvOrderNumberDescription;
    this.tvOrderNumberTitle = tvOrderNumberTitle;
    this.tvRestaurantName = tvRestaurantName;
    this.tvStatusText = tvStatusText;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vLoadingRemove = vLoadingRemove;
  }

  /**
   * After inflate, this is the top view of the inflated layout, ready to be placed on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root has no parent-derived layout params and is not attached, so
   * the caller has to add it.
   */
  @NonNull
  public static ControllerBuyForPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ControllerBuyForPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind can
    // cast, instead of returning parent.
    View root = inflater.inflate(R.layout.controller_buy_for_points_details, parent, false);
    // Attaching is done here instead of by the inflater, so the binding always wraps the inflated
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view, so only that one id is reported even when several are missing.
   */
  @NonNull
  public static ControllerBuyForPointsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // A break from any lookup skips the return and reaches the throw, with id set to the id that
    // was not found.
    missingId: {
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

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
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

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      AppCompatTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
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

      id = R.id.tvOrderNumberTitle;
      AppCompatTextView tvOrderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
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

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after all lookups have succeeded.
      return new ControllerBuyForPointsDetailsBinding((ConstraintLayout) rootView, btnBack,
          btnRemove, contentScrollView, dividerTop, ivStatusIcon, loadingView, pointsAmountTextView,
          rvProducts, tvOrderNumber, tvOrderNumberAndDate, tvOrderNumberDescription,
          tvOrderNumberTitle, tvRestaurantName, tvStatusText, tvToolbarTitle, vLoadingRemove);
    }
    // Example: if btnBack is found but btnRemove is not, id holds R.id.btnRemove and the message
    // carries its full resource name; callers that handle this case must catch
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
