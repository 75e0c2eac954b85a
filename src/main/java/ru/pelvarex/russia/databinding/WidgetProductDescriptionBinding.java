/*
 * Binds the widget_product_description layout, a LinearLayout root holding three text views and a
 * plain View, to final fields. The inflate methods create the tree and call bind, which is also
 * usable on a root inflated elsewhere. bind looks up the four ids in order and throws, naming the
 * first absent id, so no partly filled binding is ever returned.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvWeight;

  /**
   * Typed only as View, so a view of any class under this id binds without a cast failure.
   */
  @NonNull
  public final View vDotDivider;

  private WidgetProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvWeight,
      @NonNull View vDotDivider) {
    this.rootView = rootView;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvWeight = tvWeight;
    this.vDotDivider = vDotDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_product_description, parent, false);
    // A null parent is only valid while attachToParent is false, since addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProductDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if tvOriginalPrice and tvWeight are both missing, only
      // tvOriginalPrice is named.
      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.vDotDivider;
      View vDotDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDotDivider == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only now, after every lookup has passed.
      return new WidgetProductDescriptionBinding((LinearLayout) rootView, tvOriginalPrice, tvPrice,
          tvWeight, vDotDivider);
    }
    // For example, if tvOriginalPrice and tvPrice are found but tvWeight is missing, id holds
    // R.id.tvWeight and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
