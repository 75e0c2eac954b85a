/*
 * Holds direct references to the views of the controller_qr_successfull layout: three
 * BetterRatingView rating rows, a comment field inside a TextInputLayout, buttons, dividers and
 * text labels. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves every child id before it calls the private constructor, so a finished instance never
 * holds a null view. A layout lacking any listed id makes bind throw instead of returning. All
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.BetterRatingView;

public final class ControllerQrSuccessfullBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed ConstraintLayout because bind casts the
   * incoming view to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetterRatingView ambianceRatingView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView btnContinueWithoutFeedback;

  @NonNull
  public final Button btnReady;

  @NonNull
  public final Button buttonLeaveTip;

  @NonNull
  public final TextInputEditText edComment;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final View kitchenBottomDivider;

  @NonNull
  public final BetterRatingView kitchenRatingView;

  @NonNull
  public final TextView labelAmbiance;

  @NonNull
  public final TextView labelHowItWas;

  @NonNull
  public final TextView labelKitchen;

  @NonNull
  public final TextView labelLeaveFeedback;

  @NonNull
  public final TextView labelService;

  /**
   * A ConstraintLayout below the root, never the root itself: bind searches only under rootView,
   * so the root's own id cannot satisfy this lookup.
   */
  @NonNull
  public final ConstraintLayout layoutSuccess;

  @NonNull
  public final View serviceBottomDivider;

  @NonNull
  public final BetterRatingView serviceRatingView;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextView tvPointsCount;

  @NonNull
  public final AppCompatTextView tvPointsWillBeAvailable;

  @NonNull
  public final TextView tvReceiptScanSuccess;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Called only from bind once every lookup has succeeded, so each argument is non-null; it stores
   * the references as given, with no checks of its own.
   */
  private ControllerQrSuccessfullBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterRatingView ambianceRatingView, @NonNull AppCompatImageView btnBack,
      @NonNull TextView btnContinueWithoutFeedback, @NonNull Button btnReady,
      @NonNull Button buttonLeaveTip, @NonNull TextInputEditText edComment,
      @NonNull AppCompatImageView ivCheck, @NonNull View kitchenBottomDivider,
      @NonNull BetterRatingView kitchenRatingView, @NonNull TextView labelAmbiance,
      @NonNull TextView labelHowItWas, @NonNull TextView labelKitchen,
      @NonNull TextView labelLeaveFeedback, @NonNull TextView labelService,
      @NonNull ConstraintLayout layoutSuccess, @NonNull View serviceBottomDivider,
      @NonNull BetterRatingView serviceRatingView, @NonNull TextInputLayout tilComment,
      @NonNull TextView tvPointsCount, @NonNull AppCompatTextView tvPointsWillBeAvailable,
      @NonNull TextView tvReceiptScanSuccess, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ambianceRatingView = ambianceRatingView;
    this.btnBack = btnBack;
    this.btnContinueWithoutFeedback = btnContinueWithoutFeedback;
    this.btnReady = btnReady;
    this.buttonLeaveTip = buttonLeaveTip;
    this.edComment = edComment;
    this.ivCheck = ivCheck;
    this.kitchenBottomDivider = kitchenBottomDivider;
    this.kitchenRatingView = kitchenRatingView;
    this.labelAmbiance = labelAmbiance;
    this.labelHowItWas = labelHowItWas;
    this.labelKitchen = labelKitchen;
    this.labelLeaveFeedback = labelLeaveFeedback;
    this.labelService = labelService;
    this.layoutSuccess = layoutSuccess;
    this.serviceBottomDivider = serviceBottomDivider;
    this.serviceRatingView = serviceRatingView;
    this.tilComment = tilComment;
    this.tvPointsCount = tvPointsCount;
    this.tvPointsWillBeAvailable = tvPointsWillBeAvailable;
    this.tvReceiptScanSuccess = tvReceiptScanSuccess;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the same root view on every call, the one the caller places into its hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is inflated without layout params from a
   * parent and stays detached until the caller adds it.
   */
  @NonNull
  public static ControllerQrSuccessfullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerQrSuccessfullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true would return parent rather
    // than the layout's root, and bind needs the root; parent is still passed so the inflater can
    // build layout params for the root from it.
    View root = inflater.inflate(R.layout.controller_qr_successfull, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 22 child ids in a fixed order below rootView and returns a binding only if each
   * one is found. rootView must itself be a ConstraintLayout, otherwise the cast in the final
   * return throws ClassCastException even after every lookup has passed.
   */
  @NonNull
  public static ControllerQrSuccessfullBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // The labeled block gives every failed check a single exit to the throw below; the only way
    // out without a break is the return at its end.
    missingId: {
      // findChildViewById is generic, so the declared type of each local decides the cast: a view
      // with the right id but the wrong class fails here with ClassCastException rather than by
      // returning null.
      id = R.id.ambianceRatingView;
      BetterRatingView ambianceRatingView = ViewBindings.findChildViewById(rootView, id);
      if (ambianceRatingView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinueWithoutFeedback;
      TextView btnContinueWithoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithoutFeedback == null) {
        break missingId;
      }

      id = R.id.btnReady;
      Button btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.buttonLeaveTip;
      Button buttonLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaveTip == null) {
        break missingId;
      }

      id = R.id.edComment;
      TextInputEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.kitchenBottomDivider;
      View kitchenBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (kitchenBottomDivider == null) {
        break missingId;
      }

      id = R.id.kitchenRatingView;
      BetterRatingView kitchenRatingView = ViewBindings.findChildViewById(rootView, id);
      if (kitchenRatingView == null) {
        break missingId;
      }

      id = R.id.labelAmbiance;
      TextView labelAmbiance = ViewBindings.findChildViewById(rootView, id);
      if (labelAmbiance == null) {
        break missingId;
      }

      id = R.id.labelHowItWas;
      TextView labelHowItWas = ViewBindings.findChildViewById(rootView, id);
      if (labelHowItWas == null) {
        break missingId;
      }

      id = R.id.labelKitchen;
      TextView labelKitchen = ViewBindings.findChildViewById(rootView, id);
      if (labelKitchen == null) {
        break missingId;
      }

      id = R.id.labelLeaveFeedback;
      TextView labelLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (labelLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.labelService;
      TextView labelService = ViewBindings.findChildViewById(rootView, id);
      if (labelService == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      ConstraintLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.serviceBottomDivider;
      View serviceBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceBottomDivider == null) {
        break missingId;
      }

      id = R.id.serviceRatingView;
      BetterRatingView serviceRatingView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatingView == null) {
        break missingId;
      }

      id = R.id.tilComment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.tvPointsCount;
      TextView tvPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCount == null) {
        break missingId;
      }

      id = R.id.tvPointsWillBeAvailable;
      AppCompatTextView tvPointsWillBeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsWillBeAvailable == null) {
        break missingId;
      }

      id = R.id.tvReceiptScanSuccess;
      TextView tvReceiptScanSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptScanSuccess == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list; many neighbours share a type
      // such as TextView or BetterRatingView, so a swapped pair would still compile.
      return new ControllerQrSuccessfullBinding((ConstraintLayout) rootView, ambianceRatingView,
          btnBack, btnContinueWithoutFeedback, btnReady, buttonLeaveTip, edComment, ivCheck,
          kitchenBottomDivider, kitchenRatingView, labelAmbiance, labelHowItWas, labelKitchen,
          labelLeaveFeedback, labelService, layoutSuccess, serviceBottomDivider, serviceRatingView,
          tilComment, tvPointsCount, tvPointsWillBeAvailable, tvReceiptScanSuccess, tvToolbarTitle);
    }
    // Example: if btnReady is absent, the first three lookups pass, id still equals R.id.btnReady
    // on leaving the block, and getResourceName yields a name of the form package:id/btnReady.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract; the message names the resource so the absent
    // view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
