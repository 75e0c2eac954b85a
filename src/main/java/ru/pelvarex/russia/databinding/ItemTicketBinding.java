/*
 * Binds the item_ticket layout, a CardView root with seven children: text views, an image, and a
 * ConstraintLayout Barrier. inflate creates the tree and passes it to bind, which must find every
 * child before the private constructor runs. Any absent ID stops the lookups and is reported by
 * resource name. dateTextView and reserveDateTextView are distinct children under separate IDs
 * with different declared types, TextView and AppCompatTextView, so changing either view's class
 * in the layout must stay compatible with its field type here.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The Barrier draws nothing, yet it is required like the other children, so deleting it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatImageView chevronImageView;

  /**
   * Typed as TextView, while reserveDateTextView and peopleCountTextView are AppCompatTextView, so
   * the view under each ID must be an instance of its own declared type.
   */
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final AppCompatTextView peopleCountTextView;

  @NonNull
  public final AppCompatTextView reserveDateTextView;

  @NonNull
  public final TextView ticketStatusTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemTicketBinding(@NonNull CardView rootView, @NonNull Barrier bottomBarrier,
      @NonNull AppCompatImageView chevronImageView, @NonNull TextView dateTextView,
      @NonNull AppCompatTextView peopleCountTextView,
      @NonNull AppCompatTextView reserveDateTextView, @NonNull TextView ticketStatusTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.chevronImageView = chevronImageView;
    this.dateTextView = dateTextView;
    this.peopleCountTextView = peopleCountTextView;
    this.reserveDateTextView = reserveDateTextView;
    this.ticketStatusTextView = ticketStatusTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without container layout params.
   */
  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by a later addView, so parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in declaration order. The CardView cast happens only after the last,
   * titleTextView, is found.
   */
  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.chevronImageView;
      AppCompatImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.peopleCountTextView;
      AppCompatTextView peopleCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (peopleCountTextView == null) {
        break missingId;
      }

      id = R.id.reserveDateTextView;
      AppCompatTextView reserveDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveDateTextView == null) {
        break missingId;
      }

      id = R.id.ticketStatusTextView;
      TextView ticketStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemTicketBinding((CardView) rootView, bottomBarrier, chevronImageView, dateTextView,
          peopleCountTextView, reserveDateTextView, ticketStatusTextView, titleTextView);
    }
    // With chevronImageView and titleTextView both missing, only chevronImageView is named,
    // because it is checked second and ends the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
