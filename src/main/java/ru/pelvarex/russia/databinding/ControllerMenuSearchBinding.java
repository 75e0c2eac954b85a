/*
 * Keeps direct references to the views of the controller_menu_search layout so callers can reach
 * them without repeated id lookups. A caller gets an instance from one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws, naming the first id that was missing. All references are final and set once
 * by the private constructor, so they never change after construction.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

public final class ControllerMenuSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CartWithPriceWidget cartWithPriceView;

  @NonNull
  public final AppCompatImageButton clearSearchButton;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout layoutNothingFound;

  @NonNull
  public final AppCompatImageView nothingFoundImageView;

  @NonNull
  public final AppCompatTextView nothingFoundTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Always the same object as rootView, because bind casts the root for this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvNothingFoundDescription;

  private ControllerMenuSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull CartWithPriceWidget cartWithPriceView,
      @NonNull AppCompatImageButton clearSearchButton, @NonNull EditText edSearch,
      @NonNull LinearLayout layoutNothingFound, @NonNull AppCompatImageView nothingFoundImageView,
      @NonNull AppCompatTextView nothingFoundTitle, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchLayout, @NonNull FrameLayout toolbarLayout,
      @NonNull AppCompatTextView tvNothingFoundDescription) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cartWithPriceView = cartWithPriceView;
    this.clearSearchButton = clearSearchButton;
    this.edSearch = edSearch;
    this.layoutNothingFound = layoutNothingFound;
    this.nothingFoundImageView = nothingFoundImageView;
    this.nothingFoundTitle = nothingFoundTitle;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvNothingFoundDescription = tvNothingFoundDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so the parent only
    // supplies layout params. Attaching is then done with addView below, which keeps the returned
    // view the layout root rather than the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.controller_menu_search, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerMenuSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // for the error message below.
    int id;
    // Each lookup sets id before searching, and a null result breaks past the return to the throw.
    // Example: if btnBack and cartWithPriceView are found but clearSearchButton is not, id equals
    // R.id.clearSearchButton when control leaves the block.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cartWithPriceView;
      CartWithPriceWidget cartWithPriceView = ViewBindings.findChildViewById(rootView, id);
      if (cartWithPriceView == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      AppCompatImageButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.layoutNothingFound;
      LinearLayout layoutNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNothingFound == null) {
        break missingId;
      }

      id = R.id.nothingFoundImageView;
      AppCompatImageView nothingFoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundImageView == null) {
        break missingId;
      }

      id = R.id.nothingFoundTitle;
      AppCompatTextView nothingFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself plays this role, so it is cast rather than looked up among its
      // descendants. A root of another type fails here with ClassCastException.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvNothingFoundDescription;
      AppCompatTextView tvNothingFoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingFoundDescription == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ControllerMenuSearchBinding((ConstraintLayout) rootView, btnBack,
          cartWithPriceView, clearSearchButton, edSearch, layoutNothingFound, nothingFoundImageView,
          nothingFoundTitle, recyclerView, searchLayout, toolbarLayout, tvNothingFoundDescription);
    }
    // Converts the numeric id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
