/*
 * Binds the restaurant team layout: a ConstraintLayout root with a header title and subtitle, a
 * team list, and an empty-state text with a divider. The inflate overloads inflate the layout
 * detached and delegate to bind. bind resolves the five children by id and constructs the binding
 * only once all of them are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerRestaurantTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a plain View with no narrower type, so only the View API is available on it.
   */
  @NonNull
  public final View emptyDivider;

  @NonNull
  public final AppCompatTextView emptyTextView;

  /**
   * The field names are camel case while the layout ids are header_subtitle and header_title, so
   * search for the snake case names when renaming in the layout.
   */
  @NonNull
  public final AppCompatTextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView teamRecyclerView;

  private ControllerRestaurantTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyDivider, @NonNull AppCompatTextView emptyTextView,
      @NonNull AppCompatTextView headerSubtitle, @NonNull TextView headerTitle,
      @NonNull RecyclerView teamRecyclerView) {
    this.rootView = rootView;
    this.emptyDivider = emptyDivider;
    this.emptyTextView = emptyTextView;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.teamRecyclerView = teamRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRestaurantTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRestaurantTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; when attachToParent is true, the root is added to parent manually, which
    // then must not be null.
    View root = inflater.inflate(R.layout.controller_restaurant_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRestaurantTeamBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first lookup that returns null, leaving id set to that view's
    // id for the message below.
    missingId: {
      id = R.id.emptyDivider;
      View emptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyDivider == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      AppCompatTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.teamRecyclerView;
      RecyclerView teamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamRecyclerView == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new ControllerRestaurantTeamBinding((ConstraintLayout) rootView, emptyDivider,
          emptyTextView, headerSubtitle, headerTitle, teamRecyclerView);
    }
    // For a missing header title, the message ends in ru.pelvarex.russia:id/header_title, the
    // snake case id rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
