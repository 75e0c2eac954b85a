/*
 * Wraps one item_menu_category_bar view tree, a FrameLayout root with a chevron image and a
 * category name text view, and exposes both as typed fields. The inflate overloads and direct
 * callers all go through bind. bind finds the two children in order and fails on the first one
 * missing, so a returned binding always holds both.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemMenuCategoryBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chevronImageView;

  @NonNull
  public final TextView tvCategoryName;

  private ItemMenuCategoryBarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView chevronImageView, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuCategoryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuCategoryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, and only when
    // asked, so attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_menu_category_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuCategoryBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // The chevron is searched first. If it is absent, id stays R.id.chevronImageView and
    // tvCategoryName is never looked up, even if it would also be missing.
    missingId: {
      id = R.id.chevronImageView;
      AppCompatImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException at this
      // cast.
      return new ItemMenuCategoryBarBinding((FrameLayout) rootView, chevronImageView,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
