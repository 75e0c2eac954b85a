/*
 * Binds the item_calendar_day layout, a LinearLayout root holding two text views that are found by
 * id. inflate creates the tree and passes it to bind. bind returns a holder only when both
 * children exist, and otherwise throws an exception naming the absent one.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this id that is not an AppCompatTextView fails the cast in bind with a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final AppCompatTextView tvDayName;

  @NonNull
  public final TextView tvDayOfMonth;

  private ItemCalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDayName, @NonNull TextView tvDayOfMonth) {
    this.rootView = rootView;
    this.tvDayName = tvDayName;
    this.tvDayOfMonth = tvDayOfMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tvDayName is checked first. If it is absent, tvDayOfMonth is never looked up and the message
    // names tvDayName.
    missingId: {
      id = R.id.tvDayName;
      AppCompatTextView tvDayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDayName == null) {
        break missingId;
      }

      id = R.id.tvDayOfMonth;
      TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      // The root cast assumes the layout's outermost view is a LinearLayout; any other root type
      // throws a ClassCastException here.
      return new ItemCalendarDayBinding((LinearLayout) rootView, tvDayName, tvDayOfMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
