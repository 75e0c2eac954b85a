/*
 * Binds the widget_discount_progress layout, a ConstraintLayout root with a ProgressBar and four
 * text views, to final fields. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. Both paths end in bind, which resolves the five ids in
 * order and throws for the first absent one. A returned binding therefore always has every field
 * set.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetDiscountProgressBinding implements ViewBinding {
  /**
   * Private; getRoot returns it narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maxDiscountTextView;

  @NonNull
  public final TextView maxMoneyAmount;

  @NonNull
  public final ProgressBar pbDiscount;

  @NonNull
  public final TextView tvDiscountBottomRub;

  @NonNull
  public final TextView tvPercentLabel0;

  private WidgetDiscountProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxDiscountTextView, @NonNull TextView maxMoneyAmount,
      @NonNull ProgressBar pbDiscount, @NonNull TextView tvDiscountBottomRub,
      @NonNull TextView tvPercentLabel0) {
    this.rootView = rootView;
    this.maxDiscountTextView = maxDiscountTextView;
    this.maxMoneyAmount = maxMoneyAmount;
    this.pbDiscount = pbDiscount;
    this.tvDiscountBottomRub = tvDiscountBottomRub;
    this.tvPercentLabel0 = tvPercentLabel0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDiscountProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params from a container, and
    // whoever adds it must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDiscountProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_discount_progress, parent, false);
    // parent must be non-null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDiscountProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break carries the id that failed.
      id = R.id.maxDiscountTextView;
      TextView maxDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxDiscountTextView == null) {
        break missingId;
      }

      id = R.id.maxMoneyAmount;
      TextView maxMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxMoneyAmount == null) {
        break missingId;
      }

      id = R.id.pbDiscount;
      // findChildViewById is generic, so its result is cast to ProgressBar on assignment; a view
      // of another type under this id throws ClassCastException instead of the missing-view error.
      ProgressBar pbDiscount = ViewBindings.findChildViewById(rootView, id);
      if (pbDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountBottomRub;
      TextView tvDiscountBottomRub = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBottomRub == null) {
        break missingId;
      }

      id = R.id.tvPercentLabel0;
      TextView tvPercentLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentLabel0 == null) {
        break missingId;
      }

      // This ConstraintLayout cast is the only check on the root's type, and it comes after all
      // the lookups.
      return new WidgetDiscountProgressBinding((ConstraintLayout) rootView, maxDiscountTextView,
          maxMoneyAmount, pbDiscount, tvDiscountBottomRub, tvPercentLabel0);
    }
    // For example, if maxDiscountTextView and maxMoneyAmount are found but pbDiscount is absent,
    // id equals R.id.pbDiscount and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
