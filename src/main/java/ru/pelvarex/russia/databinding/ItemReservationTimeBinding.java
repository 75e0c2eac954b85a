/*
 * Binds the item_reservation_time layout, a FrameLayout holding a single AppCompatTextView.
 * inflate creates the tree and delegates to bind, which fails at once if that one text view cannot
 * be found.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemReservationTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemReservationTimeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent layout params.
   */
  @NonNull
  public static ItemReservationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches with addView only after inflation, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ItemReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reservation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservationTimeBinding bind(@NonNull View rootView) {
    // With just one child to find, the lookup and throw sit inline, without the labeled block the
    // multi-child bind methods use.
    int id = R.id.tvTime;
    AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      // getResourceName gives the full package:type/entry form, so the message ends in id/tvTime.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast to FrameLayout happens only after tvTime is found; another root type throws
    // ClassCastException.
    return new ItemReservationTimeBinding((FrameLayout) rootView, tvTime);
  }
}
