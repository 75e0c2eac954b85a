/*
 * Typed handles for the views of the widget_reservation_time layout. inflate loads the layout and
 * passes its root to bind, which looks up each required child by id and builds the holder. The
 * root must be a LinearLayout, since bind casts it. A missing child makes bind throw a
 * NullPointerException that names that child's resource.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetReservationTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final RecyclerView rvReservationTime;

  @NonNull
  public final ProgressBar timeLoadingView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTime;

  private WidgetReservationTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button refreshButton, @NonNull RecyclerView rvReservationTime,
      @NonNull ProgressBar timeLoadingView, @NonNull TextView tvError, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.rvReservationTime = rvReservationTime;
    this.timeLoadingView = timeLoadingView;
    this.tvError = tvError;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReservationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so bind always receives the
    // layout's own root rather than the parent. attachToParent true needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.widget_reservation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReservationTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it checks the result, so leaving this block early leaves id at
    // the first child not found. The lookups run in the order listed and stop at the first miss.
    missingId: {
      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.rvReservationTime;
      RecyclerView rvReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (rvReservationTime == null) {
        break missingId;
      }

      id = R.id.timeLoadingView;
      ProgressBar timeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (timeLoadingView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new WidgetReservationTimeBinding((LinearLayout) rootView, refreshButton,
          rvReservationTime, timeLoadingView, tvError, tvTime);
    }
    // The id is turned into its resource name for the message. For example, a layout without
    // tvError reports the name of R.id.tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
