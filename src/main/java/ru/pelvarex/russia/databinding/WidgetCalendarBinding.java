/*
 * Gives typed access to the widget_calendar layout: a ConstraintLayout root holding a RecyclerView
 * of days and two text views. inflate builds the tree and hands its root to bind, which finds the
 * three children by id and constructs the binding, or throws naming the first child not found.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RecyclerView is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWhichDate;

  private WidgetCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDays,
      @NonNull TextView tvMonth, @NonNull TextView tvWhichDate) {
    this.rootView = rootView;
    this.rvDays = rvDays;
    this.tvMonth = tvMonth;
    this.tvWhichDate = tvWhichDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the ConstraintLayout root instead of parent,
    // which bind needs; attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Checks run rvDays, tvMonth, tvWhichDate; the first null ends the block, so a layout missing
    // both tvMonth and tvWhichDate reports tvMonth.
    missingId: {
      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWhichDate;
      TextView tvWhichDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWhichDate == null) {
        break missingId;
      }

      return new WidgetCalendarBinding((ConstraintLayout) rootView, rvDays, tvMonth, tvWhichDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
