/*
 * Binds the controller_pick_delivery_street layout, a ConstraintLayout root with a toolbar, a
 * Material search field and a RecyclerView of streets. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, then calls bind. bind must find all six required
 * children below the root before any binding object exists. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;

public final class ControllerPickDeliveryStreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final RecyclerView streetsRecyclerView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ControllerPickDeliveryStreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchInputLayout, @NonNull RecyclerView streetsRecyclerView,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.streetsRecyclerView = streetsRecyclerView;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerPickDeliveryStreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout parameters and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerPickDeliveryStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_pick_delivery_street, parent, false);
    // With attachToParent true, parent is dereferenced here, so a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerPickDeliveryStreetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block stands in for a chain of nested checks. Each null result breaks out with
    // id still naming the view that was sought.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // Unlike the field, the layout ID is snake_case, so a missing list is reported as
      // id/streets_recycler_view, not streetsRecyclerView.
      id = R.id.streets_recycler_view;
      RecyclerView streetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (streetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws ClassCastException here.
      return new ControllerPickDeliveryStreetBinding((ConstraintLayout) rootView, btnBack,
          searchEditText, searchInputLayout, streetsRecyclerView, toolbarLayout,
          toolbarTitleTextView);
    }
    // Builds a message such as "Missing required view with ID: package:id/searchEditText" from the
    // id assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
