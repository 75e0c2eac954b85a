/*
 * Wraps an item_loyalty_feature_category view whose root is itself a single TextView, so there are
 * no children to look up and getRoot is the only accessor. Both inflate overloads pass the
 * inflated view to bind.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelvarex.russia.R;

public final class ItemLoyaltyFeatureCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLoyaltyFeatureCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyFeatureCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyFeatureCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loyalty_feature_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyFeatureCategoryBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation, so a null root fails at once with the message
    // rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other type throws ClassCastException from this cast.
    return new ItemLoyaltyFeatureCategoryBinding((TextView) rootView);
  }
}
