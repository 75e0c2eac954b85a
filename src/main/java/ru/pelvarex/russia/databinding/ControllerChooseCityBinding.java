/*
 * Binds the city-choice layout: either inflate overload builds R.layout.controller_choose_city,
 * optionally adds it to a parent, and passes the new root to bind. bind looks up the required
 * child views by ID in a fixed order and throws a NullPointerException naming the first missing
 * one; otherwise it casts the root to InsetsDispatchingFrameLayout and builds the binding.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.arch.view.InsetsDispatchingFrameLayout;

public final class ControllerChooseCityBinding implements ViewBinding {
  @NonNull
  private final InsetsDispatchingFrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomDialogLayout;

  @NonNull
  public final RadioGroup citiesRadioGroup;

  @NonNull
  public final View slideDivider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadow;

  /**
   * Private and reached only from bind after all five lookups have succeeded, so every field is
   * non-null.
   */
  private ControllerChooseCityBinding(@NonNull InsetsDispatchingFrameLayout rootView,
      @NonNull ConstraintLayout bottomDialogLayout, @NonNull RadioGroup citiesRadioGroup,
      @NonNull View slideDivider, @NonNull TextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.bottomDialogLayout = bottomDialogLayout;
    this.citiesRadioGroup = citiesRadioGroup;
    this.slideDivider = slideDivider;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public InsetsDispatchingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the new root rather than the parent;
    // adding it is done separately just below.
    View root = inflater.inflate(R.layout.controller_choose_city, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerChooseCityBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still holding the failing ID; lookups
    // after the first miss are not attempted.
    missingId: {
      id = R.id.bottomDialogLayout;
      ConstraintLayout bottomDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogLayout == null) {
        break missingId;
      }

      id = R.id.citiesRadioGroup;
      RadioGroup citiesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (citiesRadioGroup == null) {
        break missingId;
      }

      id = R.id.slideDivider;
      View slideDivider = ViewBindings.findChildViewById(rootView, id);
      if (slideDivider == null) {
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

      // The root itself must be an InsetsDispatchingFrameLayout; any other type fails this cast
      // even when every child was found.
      return new ControllerChooseCityBinding((InsetsDispatchingFrameLayout) rootView,
          bottomDialogLayout, citiesRadioGroup, slideDivider, tvTitle, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
