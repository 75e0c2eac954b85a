/*
 * Binds the controller_ticket_unavailable layout to typed fields. inflate builds the view tree
 * from that layout, and bind walks it, looking up ten child views by id and passing them with the
 * FrameLayout root to the private constructor. Every field is set once at construction and never
 * reassigned, so a binding object exists only when all ten views were found. Callers can either
 * inflate a fresh tree or bind one inflated elsewhere, and both paths end in bind.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerTicketUnavailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomDialogLayout;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadow;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ControllerTicketUnavailableBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomDialogLayout, @NonNull Button btnOkay,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.bottomDialogLayout = bottomDialogLayout;
    this.btnOkay = btnOkay;
    this.image1 = image1;
    this.image2 = image2;
    this.ivLogo = ivLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerTicketUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerTicketUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params during
    // inflation. Attaching happens below through addView, and a true flag with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.controller_ticket_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerTicketUnavailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id it was looking for,
    // and only a full run reaches the return inside. The lookups run in a fixed order, so when
    // btnOkay and tvTitle are both absent the error names btnOkay, because it comes first.
    missingId: {
      id = R.id.bottomDialogLayout;
      ConstraintLayout bottomDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogLayout == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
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

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      return new ControllerTicketUnavailableBinding((FrameLayout) rootView, bottomDialogLayout,
          btnOkay, image1, image2, ivLogo, line1, line2, tvSubTitle, tvTitle, vShadow);
    }
    // Turns the numeric id into its resource name, so the exception names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
