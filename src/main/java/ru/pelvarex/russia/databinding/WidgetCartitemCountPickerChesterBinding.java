/*
 * Holds typed references to the three children of the widget_cartitem_count_picker_chester layout
 * under a LinearLayout root: one text view and two image views. The inflate overloads create the
 * tree and pass its root to bind. bind looks up each child in order and either builds the binding
 * or throws, naming the first id it could not find.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetCartitemCountPickerChesterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView counterTextView;

  @NonNull
  public final AppCompatImageView minusButton;

  @NonNull
  public final AppCompatImageView plusButton;

  private WidgetCartitemCountPickerChesterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView counterTextView, @NonNull AppCompatImageView minusButton,
      @NonNull AppCompatImageView plusButton) {
    this.rootView = rootView;
    this.counterTextView = counterTextView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCartitemCountPickerChesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCartitemCountPickerChesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params, because adding happens below; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_cartitem_count_picker_chester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartitemCountPickerChesterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run counterTextView, minusButton, plusButton, and this order decides which id
      // is reported when several are absent.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new WidgetCartitemCountPickerChesterBinding((LinearLayout) rootView, counterTextView,
          minusButton, plusButton);
    }
    // For example, if counterTextView is present but minusButton is missing, id holds
    // R.id.minusButton and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
