/*
 * Holds typed references to the widget_rate_buttons layout: three image views and three text views
 * under a ConstraintLayout root. The two inflate methods build the tree and pass its root to bind.
 * bind resolves all six ids in a fixed order and throws, naming the first id with no matching
 * view. Every returned binding has all six fields non-null, and they stay fixed because they are
 * final.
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

public final class WidgetRateButtonsBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the return type narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRatingBad;

  @NonNull
  public final ImageView ivRatingGood;

  @NonNull
  public final ImageView ivRatingPerfect;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvPerfect;

  private WidgetRateButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRatingBad, @NonNull ImageView ivRatingGood,
      @NonNull ImageView ivRatingPerfect, @NonNull TextView tvBad, @NonNull TextView tvGood,
      @NonNull TextView tvPerfect) {
    this.rootView = rootView;
    this.ivRatingBad = ivRatingBad;
    this.ivRatingGood = ivRatingGood;
    this.ivRatingPerfect = ivRatingPerfect;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvPerfect = tvPerfect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRateButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller gets a root with no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRateButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching, if asked, is done below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.widget_rate_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRateButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The three image views are looked up before the three text views, so a missing image view
      // is always reported ahead of a missing text view.
      id = R.id.ivRatingBad;
      ImageView ivRatingBad = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingBad == null) {
        break missingId;
      }

      id = R.id.ivRatingGood;
      ImageView ivRatingGood = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingGood == null) {
        break missingId;
      }

      id = R.id.ivRatingPerfect;
      ImageView ivRatingPerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingPerfect == null) {
        break missingId;
      }

      id = R.id.tvBad;
      TextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tvGood;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tvPerfect;
      TextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root; any other type throws ClassCastException
      // here.
      return new WidgetRateButtonsBinding((ConstraintLayout) rootView, ivRatingBad, ivRatingGood,
          ivRatingPerfect, tvBad, tvGood, tvPerfect);
    }
    // For example, if all three image views and tvBad are found but tvGood is missing, id holds
    // R.id.tvGood and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
