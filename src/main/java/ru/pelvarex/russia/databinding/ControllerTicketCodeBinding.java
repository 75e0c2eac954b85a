/*
 * Binds the ticket code layout: a FrameLayout root holding a card with the restaurant and event
 * details, a code with its title, a countdown shown as both a progress bar and a text, buttons to
 * cancel the reservation or close, plus a loading indicator, a network error view and a shadow
 * view. Both inflate overloads inflate detached, optionally attach by hand, and hand the root to
 * bind. bind looks up all seventeen children by id in declaration order and builds the binding
 * only if none is missing. The binding itself holds no state beyond these final references and
 * does not touch the views' content.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.NetworkErrorView;

public final class ControllerTicketCodeBinding implements ViewBinding {
  /**
   * The outer FrameLayout; contentLayout is a CardView nested under it, not the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancelReservation;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final CardView contentLayout;

  /**
   * Looked up and stored as an AppCompatImageView, so only image view methods are available
   * through this field.
   */
  @NonNull
  public final AppCompatImageView discountPercentTextView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The app's own widget, resolved by id like the platform views around it.
   */
  @NonNull
  public final NetworkErrorView networkErrorView;

  /**
   * Two separate progress views: pbTimeLeft is a plain ProgressBar for the countdown, while
   * progressBar is a ContentLoadingProgressBar for loading.
   */
  @NonNull
  public final ProgressBar pbTimeLeft;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvRestaurantHeader;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvTellYourCode;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  /**
   * Kept as a plain View with no narrower type.
   */
  @NonNull
  public final View vShadow;

  private ControllerTicketCodeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancelReservation, @NonNull Button btnClose,
      @NonNull CardView contentLayout, @NonNull AppCompatImageView discountPercentTextView,
      @NonNull LinearLayout headerLayout, @NonNull NetworkErrorView networkErrorView,
      @NonNull ProgressBar pbTimeLeft, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView tvCode, @NonNull TextView tvCodeTitle, @NonNull TextView tvEventDate,
      @NonNull TextView tvEventName, @NonNull TextView tvRestaurantHeader,
      @NonNull TextView tvRestaurantName, @NonNull AppCompatTextView tvTellYourCode,
      @NonNull AppCompatTextView tvTimeLeft, @NonNull View vShadow) {
    this.rootView = rootView;
    this.btnCancelReservation = btnCancelReservation;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.discountPercentTextView = discountPercentTextView;
    this.headerLayout = headerLayout;
    this.networkErrorView = networkErrorView;
    this.pbTimeLeft = pbTimeLeft;
    this.progressBar = progressBar;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvEventDate = tvEventDate;
    this.tvEventName = tvEventName;
    this.tvRestaurantHeader = tvRestaurantHeader;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTellYourCode = tvTellYourCode;
    this.tvTimeLeft = tvTimeLeft;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerTicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerTicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params, and
    // attachToParent adds the root with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.controller_ticket_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerTicketCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup. The first null breaks out with id naming that
    // view, and later views are not checked.
    missingId: {
      id = R.id.btnCancelReservation;
      // ViewBindings.findChildViewById looks below rootView rather than at rootView itself. A root
      // that is not a ViewGroup therefore fails at this first id, the cancel button.
      Button btnCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReservation == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discountPercentTextView;
      AppCompatImageView discountPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentTextView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.networkErrorView;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.pbTimeLeft;
      ProgressBar pbTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (pbTimeLeft == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed as ContentLoadingProgressBar, unlike pbTimeLeft; a plain ProgressBar with this id
      // would not satisfy this variable's type.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvRestaurantHeader;
      TextView tvRestaurantHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantHeader == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvTellYourCode;
      AppCompatTextView tvTellYourCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTellYourCode == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException even
      // when all seventeen children were found.
      return new ControllerTicketCodeBinding((FrameLayout) rootView, btnCancelReservation, btnClose,
          contentLayout, discountPercentTextView, headerLayout, networkErrorView, pbTimeLeft,
          progressBar, tvCode, tvCodeTitle, tvEventDate, tvEventName, tvRestaurantHeader,
          tvRestaurantName, tvTellYourCode, tvTimeLeft, vShadow);
    }
    // The message uses the full resource name, for example ru.pelvarex.russia:id/tvTimeLeft when
    // the countdown text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
