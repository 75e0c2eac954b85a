/*
 * Binds the controller_force_update layout, a ConstraintLayout root holding two TextViews and the
 * ImageViews gplayButton and huaweiButton, to public fields. The inflate overloads build the
 * layout and pass its root to bind. bind looks up the four children by id in a fixed order and
 * throws a NullPointerException naming the first one absent, so it never returns a partly filled
 * binding.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView gplayButton;

  @NonNull
  public final ImageView huaweiButton;

  @NonNull
  public final TextView titleTextView;

  private ControllerForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ImageView gplayButton,
      @NonNull ImageView huaweiButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.gplayButton = gplayButton;
    this.huaweiButton = huaweiButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's root, not the parent; attaching is done by
    // addView below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; that cast happens only after all four lookups have
   * succeeded.
   */
  @NonNull
  public static ControllerForceUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // gplayButton and huaweiButton are both required, so a layout variant lacking either one
      // cannot be bound and throws below.
      id = R.id.gplayButton;
      ImageView gplayButton = ViewBindings.findChildViewById(rootView, id);
      if (gplayButton == null) {
        break missingId;
      }

      id = R.id.huaweiButton;
      ImageView huaweiButton = ViewBindings.findChildViewById(rootView, id);
      if (huaweiButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ControllerForceUpdateBinding((ConstraintLayout) rootView, descriptionTextView,
          gplayButton, huaweiButton, titleTextView);
    }
    // id is the last one assigned, which is always the lookup that returned null, because each
    // assignment comes directly before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
