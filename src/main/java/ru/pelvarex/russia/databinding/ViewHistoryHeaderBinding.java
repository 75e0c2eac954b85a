/*
 * Binds the view_history_header layout. inflate builds the tree from that layout, and bind fetches
 * nine required text views by id in field order before it constructs an immutable binding around
 * the root ConstraintLayout. Six of them are typed AppCompatTextView and three plain TextView.
 * Each lookup result is cast to its declared type, so the layout's elements must be of those types
 * or extend them. The first view that is absent aborts bind with a NullPointerException naming its
 * resource.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ViewHistoryHeaderBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so the element with this id must be one or extend it. The same
   * holds for the other AppCompatTextView fields.
   */
  @NonNull
  public final AppCompatTextView moneyAmountTextView;

  @NonNull
  public final TextView operationCreatedTimeTextView;

  @NonNull
  public final TextView operationStatusTextView;

  @NonNull
  public final AppCompatTextView peopleCountTextView;

  @NonNull
  public final AppCompatTextView pointsAmountTextView;

  @NonNull
  public final AppCompatTextView receiptAmountTextView;

  @NonNull
  public final AppCompatTextView reserveDateTextView;

  @NonNull
  public final AppCompatTextView reserveTimeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind calls it only after all nine lookups return non-null views, so no field is ever
   * null.
   */
  private ViewHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView moneyAmountTextView,
      @NonNull TextView operationCreatedTimeTextView, @NonNull TextView operationStatusTextView,
      @NonNull AppCompatTextView peopleCountTextView,
      @NonNull AppCompatTextView pointsAmountTextView,
      @NonNull AppCompatTextView receiptAmountTextView,
      @NonNull AppCompatTextView reserveDateTextView,
      @NonNull AppCompatTextView reserveTimeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.moneyAmountTextView = moneyAmountTextView;
    this.operationCreatedTimeTextView = operationCreatedTimeTextView;
    this.operationStatusTextView = operationStatusTextView;
    this.peopleCountTextView = peopleCountTextView;
    this.pointsAmountTextView = pointsAmountTextView;
    this.receiptAmountTextView = receiptAmountTextView;
    this.reserveDateTextView = reserveDateTextView;
    this.reserveTimeTextView = reserveTimeTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container from which to build layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false uses it only for layout params. The addView below
    // runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a null result breaks out with id still naming that
    // view. Example: if moneyAmountTextView through pointsAmountTextView are found but
    // receiptAmountTextView is not, the break leaves id equal to R.id.receiptAmountTextView, and
    // the three later lookups never run. Only the first view missing in this order is reported.
    missingId: {
      id = R.id.moneyAmountTextView;
      AppCompatTextView moneyAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (moneyAmountTextView == null) {
        break missingId;
      }

      id = R.id.operationCreatedTimeTextView;
      TextView operationCreatedTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationCreatedTimeTextView == null) {
        break missingId;
      }

      id = R.id.operationStatusTextView;
      TextView operationStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationStatusTextView == null) {
        break missingId;
      }

      id = R.id.peopleCountTextView;
      AppCompatTextView peopleCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (peopleCountTextView == null) {
        break missingId;
      }

      id = R.id.pointsAmountTextView;
      AppCompatTextView pointsAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsAmountTextView == null) {
        break missingId;
      }

      id = R.id.receiptAmountTextView;
      AppCompatTextView receiptAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiptAmountTextView == null) {
        break missingId;
      }

      id = R.id.reserveDateTextView;
      AppCompatTextView reserveDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveDateTextView == null) {
        break missingId;
      }

      id = R.id.reserveTimeTextView;
      AppCompatTextView reserveTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveTimeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ViewHistoryHeaderBinding((ConstraintLayout) rootView, moneyAmountTextView,
          operationCreatedTimeTextView, operationStatusTextView, peopleCountTextView,
          pointsAmountTextView, receiptAmountTextView, reserveDateTextView, reserveTimeTextView,
          titleTextView);
    }
    // Resolves the id left by the break into its resource name, so the thrown NullPointerException
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
