/*
 * Holds typed references to the widget_person_count layout: a ConstraintLayout root with a counter
 * text, two image views and a title text. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves the four ids in a fixed order and either constructs the binding or
 * throws for the first one missing.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetPersonCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView counterTextView;

  @NonNull
  public final AppCompatImageView minusButton;

  @NonNull
  public final AppCompatImageView plusButton;

  @NonNull
  public final TextView tvPersonCountTitle;

  /**
   * Private, so bind is the only way in, and it has already null-checked every view it passes.
   */
  private WidgetPersonCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView counterTextView, @NonNull AppCompatImageView minusButton,
      @NonNull AppCompatImageView plusButton, @NonNull TextView tvPersonCountTitle) {
    this.rootView = rootView;
    this.counterTextView = counterTextView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.tvPersonCountTitle = tvPersonCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPersonCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root is returned without a parent and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPersonCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_person_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPersonCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run counterTextView, minusButton, plusButton, tvPersonCountTitle, and the first
      // null one stops the block.
      id = R.id.counterTextView;
      AppCompatTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.minusButton;
      AppCompatImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      AppCompatImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.tvPersonCountTitle;
      // Each result is cast to the declared type on assignment, so a view of another class under
      // one of these ids throws ClassCastException rather than the missing-view exception.
      TextView tvPersonCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCountTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new WidgetPersonCountBinding((ConstraintLayout) rootView, counterTextView, minusButton,
          plusButton, tvPersonCountTitle);
    }
    // For example, if the first three views are found but tvPersonCountTitle is not, id holds
    // R.id.tvPersonCountTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
