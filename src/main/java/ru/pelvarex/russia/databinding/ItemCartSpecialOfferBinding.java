/*
 * Binds the item_cart_special_offer layout, a ConstraintLayout root holding a RecyclerView and a
 * TextView. Both inflate overloads end in bind. bind finds the two children by id and fails on the
 * first absent one with an exception carrying its resource name; otherwise it returns a holder
 * whose fields stay fixed.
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

public final class ItemCartSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is bound here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView specialOffersRecycleView;

  @NonNull
  public final TextView tvOfferTitle;

  private ItemCartSpecialOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView specialOffersRecycleView, @NonNull TextView tvOfferTitle) {
    this.rootView = rootView;
    this.specialOffersRecycleView = specialOffersRecycleView;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params. The addView below
    // attaches the root when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartSpecialOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If specialOffersRecycleView is missing, the break leaves id on its value and tvOfferTitle is
    // never searched, so the error names specialOffersRecycleView.
    missingId: {
      id = R.id.specialOffersRecycleView;
      RecyclerView specialOffersRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersRecycleView == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws a
      // ClassCastException here.
      return new ItemCartSpecialOfferBinding((ConstraintLayout) rootView, specialOffersRecycleView,
          tvOfferTitle);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
