/*
 * Binds the controller_reservation_user_info layout, whose root is a LinearLayout, to typed fields
 * for an image view, a button, a divider, a progress bar, three TextInputEditText fields with
 * their TextInputLayouts, and several text views. inflate creates the tree and calls bind. bind
 * checks fifteen child ids in a fixed order and throws with the name of the first missing one, so
 * any binding it returns has every field set. The root LinearLayout is exposed both through
 * getRoot and as reservationUserInfoContainer.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;

public final class ControllerReservationUserInfoBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; the public fields below are set once in the constructor
   * and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnReserve;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final TextInputEditText edComment;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Same object as rootView, filled by a cast in bind rather than by a lookup, so no id is checked
   * for it.
   */
  @NonNull
  public final LinearLayout reservationUserInfoContainer;

  @NonNull
  public final TextView restaurantNameTextView;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvPeopleCount;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private; only bind calls it, once all fifteen lookups have returned views.
   */
  private ControllerReservationUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnReserve, @NonNull View dividerTitle,
      @NonNull TextInputEditText edComment, @NonNull TextInputEditText edName,
      @NonNull TextInputEditText etPhone, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout reservationUserInfoContainer, @NonNull TextView restaurantNameTextView,
      @NonNull TextInputLayout tilComment, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPhone, @NonNull FrameLayout toolbarLayout,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvPeopleCount,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReserve = btnReserve;
    this.dividerTitle = dividerTitle;
    this.edComment = edComment;
    this.edName = edName;
    this.etPhone = etPhone;
    this.loadingView = loadingView;
    this.reservationUserInfoContainer = reservationUserInfoContainer;
    this.restaurantNameTextView = restaurantNameTextView;
    this.tilComment = tilComment;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.toolbarLayout = toolbarLayout;
    this.tvDateTime = tvDateTime;
    this.tvPeopleCount = tvPeopleCount;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the same LinearLayout that reservationUserInfoContainer holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerReservationUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater give the root layout params that match the parent's type. With
   * attachToParent true, the root is added by hand, which needs a non-null parent or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ControllerReservationUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_reservation_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so if an id is missing the exception is thrown with root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null ends the block. A layout missing several ids
   * reports only the earliest one in that order.
   */
  @NonNull
  public static ControllerReservationUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only a break leaves this block without returning, so the lines after it run only when a view
    // is missing.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReserve;
      Button btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.dividerTitle;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.edComment;
      TextInputEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.edName;
      TextInputEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup for the container: it is rootView cast to LinearLayout. The cast falls between
      // the loadingView and restaurantNameTextView checks, so a root of another type throws
      // ClassCastException before the later ids are checked.
      LinearLayout reservationUserInfoContainer = (LinearLayout) rootView;

      id = R.id.restaurantNameTextView;
      TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      id = R.id.tilComment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvPeopleCount;
      AppCompatTextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ControllerReservationUserInfoBinding((LinearLayout) rootView, btnBack, btnReserve,
          dividerTitle, edComment, edName, etPhone, loadingView, reservationUserInfoContainer,
          restaurantNameTextView, tilComment, tilName, tilPhone, toolbarLayout, tvDateTime,
          tvPeopleCount, tvToolbarTitle);
    }
    // id still holds the value set just before the failed lookup. For example, it is R.id.tilPhone
    // when tilName was found but tilPhone was not, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
