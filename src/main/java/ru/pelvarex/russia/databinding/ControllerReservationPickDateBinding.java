/*
 * Binds the controller_reservation_pick_date layout, whose root is a ScrollView, to typed fields
 * for its button, text views, dividers, layouts and three custom widgets. inflate builds the tree
 * and passes it to bind. bind looks up twelve child ids in turn, then either builds the instance
 * through the private constructor or throws, naming the first id it could not find. The same
 * ScrollView is held twice, as the private root and as the public reservePickDateContainer.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.reservedialog.widget.CalendarWidget;
import ru.pelvarex.russia.screen.reservedialog.widget.PersonCountWidget;
import ru.pelvarex.russia.screen.reservedialog.widget.ReservationTimeWidget;

public final class ControllerReservationPickDateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnReserve;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView noFreeTableTextView;

  @NonNull
  public final FrameLayout reservationNotAvailableLayout;

  /**
   * Refers to the same object as rootView, not a separate child, because bind fills both from
   * casts of the one rootView.
   */
  @NonNull
  public final ScrollView reservePickDateContainer;

  @NonNull
  public final AppCompatTextView restaurantAddressTextView;

  @NonNull
  public final TextView tvReservationSummary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CalendarWidget vCalendar;

  @NonNull
  public final PersonCountWidget vPersonCount;

  @NonNull
  public final ReservationTimeWidget vReservationTime;

  /**
   * Private; only bind constructs instances, and only after all twelve lookups succeed.
   */
  private ControllerReservationPickDateBinding(@NonNull ScrollView rootView,
      @NonNull Button btnReserve, @NonNull ConstraintLayout contentLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView noFreeTableTextView,
      @NonNull FrameLayout reservationNotAvailableLayout,
      @NonNull ScrollView reservePickDateContainer,
      @NonNull AppCompatTextView restaurantAddressTextView,
      @NonNull TextView tvReservationSummary, @NonNull TextView tvTitle,
      @NonNull CalendarWidget vCalendar, @NonNull PersonCountWidget vPersonCount,
      @NonNull ReservationTimeWidget vReservationTime) {
    this.rootView = rootView;
    this.btnReserve = btnReserve;
    this.contentLayout = contentLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.noFreeTableTextView = noFreeTableTextView;
    this.reservationNotAvailableLayout = reservationNotAvailableLayout;
    this.reservePickDateContainer = reservePickDateContainer;
    this.restaurantAddressTextView = restaurantAddressTextView;
    this.tvReservationSummary = tvReservationSummary;
    this.tvTitle = tvTitle;
    this.vCalendar = vCalendar;
    this.vPersonCount = vPersonCount;
    this.vReservationTime = vReservationTime;
  }

  /**
   * Returns the ScrollView root, the same view as reservePickDateContainer.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerReservationPickDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerReservationPickDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; attaching is done by hand
    // below. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.controller_reservation_pick_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so a missing id throws while root is already attached to parent.
    return bind(root);
  }

  /**
   * Checks children in field order and stops at the first missing one. The container field needs
   * no lookup and cannot fail on a missing id.
   */
  @NonNull
  public static ControllerReservationPickDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break is the only way out of this block other than the return at its end, so the lines
    // after it handle only a missing view.
    missingId: {
      id = R.id.btnReserve;
      Button btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.noFreeTableTextView;
      TextView noFreeTableTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFreeTableTextView == null) {
        break missingId;
      }

      id = R.id.reservationNotAvailableLayout;
      FrameLayout reservationNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationNotAvailableLayout == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than by findChildViewById. id is
      // not changed here, so it still holds R.id.reservationNotAvailableLayout until the next
      // assignment. A root that is not a ScrollView throws ClassCastException at this cast, before
      // the remaining ids are checked.
      ScrollView reservePickDateContainer = (ScrollView) rootView;

      id = R.id.restaurantAddressTextView;
      AppCompatTextView restaurantAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddressTextView == null) {
        break missingId;
      }

      id = R.id.tvReservationSummary;
      TextView tvReservationSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCalendar;
      CalendarWidget vCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vCalendar == null) {
        break missingId;
      }

      id = R.id.vPersonCount;
      PersonCountWidget vPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (vPersonCount == null) {
        break missingId;
      }

      id = R.id.vReservationTime;
      ReservationTimeWidget vReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (vReservationTime == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so the root and reservePickDateContainer
      // arguments are the same object.
      return new ControllerReservationPickDateBinding((ScrollView) rootView, btnReserve,
          contentLayout, divider1, divider2, noFreeTableTextView, reservationNotAvailableLayout,
          reservePickDateContainer, restaurantAddressTextView, tvReservationSummary, tvTitle,
          vCalendar, vPersonCount, vReservationTime);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, id
    // is R.id.vCalendar if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
