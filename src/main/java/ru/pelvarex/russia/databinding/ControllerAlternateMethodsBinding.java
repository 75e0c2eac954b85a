/*
 * Binds the controller_alternate_methods layout into public final fields: a FrameLayout root
 * holding a ConstraintLayout, three buttons, an image view, two text views and a plain view.
 * inflate creates the view tree from the layout and passes its root to bind. bind looks each child
 * up by id in a fixed order and builds the binding only once all eight are found. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException, so a
 * layout lacking any of these views cannot be bound.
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

public final class ControllerAlternateMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomDialogLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFirstWay;

  @NonNull
  public final Button btnSecondWay;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadow;

  /**
   * Stores the views without checks; the only caller is bind, which has already rejected every
   * null lookup.
   */
  private ControllerAlternateMethodsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomDialogLayout, @NonNull Button btnCancel,
      @NonNull Button btnFirstWay, @NonNull Button btnSecondWay, @NonNull AppCompatImageView ivLogo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.bottomDialogLayout = bottomDialogLayout;
    this.btnCancel = btnCancel;
    this.btnFirstWay = btnFirstWay;
    this.btnSecondWay = btnSecondWay;
    this.ivLogo = ivLogo;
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
  public static ControllerAlternateMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerAlternateMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied; the root is added to it below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_alternate_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerAlternateMethodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was missing; for
    // example, if btnFirstWay is absent, the lookups for bottomDialogLayout and btnCancel succeed,
    // the third one breaks, and the message names btnFirstWay.
    missingId: {
      id = R.id.bottomDialogLayout;
      ConstraintLayout bottomDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFirstWay;
      Button btnFirstWay = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstWay == null) {
        break missingId;
      }

      id = R.id.btnSecondWay;
      Button btnSecondWay = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondWay == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      // The root itself is cast, not looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException even after all eight lookups have succeeded.
      return new ControllerAlternateMethodsBinding((FrameLayout) rootView, bottomDialogLayout,
          btnCancel, btnFirstWay, btnSecondWay, ivLogo, tvSubTitle, tvTitle, vShadow);
    }
    // getResourceName yields the full package:type/entry name of the missing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
