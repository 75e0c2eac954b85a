/*
 * Gives typed access to the views of the controller_menu_category layout. inflate creates the tree
 * and hands its root to bind. bind finds btnBack, rvProducts, tvCategoryName and vCartWithPrice by
 * id, throwing for the first one missing, and takes menuCategoryLayout from the root itself.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

public final class ControllerMenuCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Holds the same object as rootView, so getRoot and this field reach one view.
   */
  @NonNull
  public final ConstraintLayout menuCategoryLayout;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final CartWithPriceWidget vCartWithPrice;

  private ControllerMenuCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout menuCategoryLayout,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvCategoryName,
      @NonNull CartWithPriceWidget vCartWithPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.menuCategoryLayout = menuCategoryLayout;
    this.rvProducts = rvProducts;
    this.tvCategoryName = tvCategoryName;
    this.vCartWithPrice = vCartWithPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerMenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerMenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root rather than parent; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.controller_menu_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerMenuCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it at the view that was absent, e.g.
      // R.id.btnBack if this first lookup fails.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root view itself is the menu category layout.
      ConstraintLayout menuCategoryLayout = (ConstraintLayout) rootView;

      // The cast above runs before these lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException even when a later view is also missing. menuCategoryLayout needs no
      // null check, as rootView is declared non-null.
      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.vCartWithPrice;
      // The lookup result is cast to CartWithPriceWidget, so the view with this id must be that
      // widget or a subclass, or ClassCastException is thrown here.
      CartWithPriceWidget vCartWithPrice = ViewBindings.findChildViewById(rootView, id);
      if (vCartWithPrice == null) {
        break missingId;
      }

      return new ControllerMenuCategoryBinding((ConstraintLayout) rootView, btnBack,
          menuCategoryLayout, rvProducts, tvCategoryName, vCartWithPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
