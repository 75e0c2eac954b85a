/*
 * Turns the view_operation_history_item layout, whose root is a CardView, into one object holding
 * ten typed child views. inflate creates the tree and hands its root to bind, which searches for
 * each child by id in a fixed order and passes the results to the private constructor. All fields
 * are final, so a binding always refers to the views of the one tree it was built from. If any
 * child is absent, bind stops at the first gap and throws, naming that id.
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

public final class ViewOperationHistoryItemBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot; if the root is another type, the cast in bind throws
   * ClassCastException once all children are found.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier helper, bound like the visible views, so the layout must declare it
   * or bind throws.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatImageView chevronImageView;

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
  public final TextView titleTextView;

  /**
   * Only bind calls this, after checking each argument for null, so every public field stays
   * non-null for the life of the binding.
   */
  private ViewOperationHistoryItemBinding(@NonNull CardView rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatImageView chevronImageView,
      @NonNull AppCompatTextView moneyAmountTextView,
      @NonNull TextView operationCreatedTimeTextView, @NonNull TextView operationStatusTextView,
      @NonNull AppCompatTextView peopleCountTextView,
      @NonNull AppCompatTextView pointsAmountTextView,
      @NonNull AppCompatTextView receiptAmountTextView,
      @NonNull AppCompatTextView reserveDateTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.chevronImageView = chevronImageView;
    this.moneyAmountTextView = moneyAmountTextView;
    this.operationCreatedTimeTextView = operationCreatedTimeTextView;
    this.operationStatusTextView = operationStatusTextView;
    this.peopleCountTextView = peopleCountTextView;
    this.pointsAmountTextView = pointsAmountTextView;
    this.receiptAmountTextView = receiptAmountTextView;
    this.reserveDateTextView = reserveDateTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperationHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is built with no container to base its layout params on
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while still
    // returning the CardView itself. Attaching afterwards keeps bind working on the card rather
    // than on parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_operation_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperationHistoryItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup writes id first, and any null breaks out to the throw below, so the message
    // names the first missing view in this order. For example, if both chevronImageView and
    // titleTextView are absent, only chevronImageView is reported.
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

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewOperationHistoryItemBinding((CardView) rootView, bottomBarrier,
          chevronImageView, moneyAmountTextView, operationCreatedTimeTextView,
          operationStatusTextView, peopleCountTextView, pointsAmountTextView, receiptAmountTextView,
          reserveDateTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
