/*
 * Binds the controller_employees_pager layout, whose root is a ConstraintLayout, to typed fields
 * for its four required child views. The inflate overloads inflate the layout without attaching,
 * optionally add it to the parent, and then call bind. bind looks the views up in a fixed order
 * and only builds the binding if all four are found. Otherwise it throws a NullPointerException
 * naming the first id that failed.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

public final class ControllerEmployeesPagerBinding implements ViewBinding {
  /**
   * The same view passed to bind, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CartWithPriceWidget btnCart;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ViewPager employeesPager;

  @NonNull
  public final PageIndicatorView vIndicator;

  private ControllerEmployeesPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CartWithPriceWidget btnCart, @NonNull AppCompatImageButton btnClose,
      @NonNull ViewPager employeesPager, @NonNull PageIndicatorView vIndicator) {
    this.rootView = rootView;
    this.btnCart = btnCart;
    this.btnClose = btnClose;
    this.employeesPager = employeesPager;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerEmployeesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerEmployeesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. If attachToParent is true, the explicit addView below
    // does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_employees_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view is reported with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ControllerEmployeesPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for reporting: if both btnClose and vIndicator are absent, only btnClose is
      // named, because the first null breaks out of the block.
      id = R.id.btnCart;
      CartWithPriceWidget btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.employeesPager;
      ViewPager employeesPager = ViewBindings.findChildViewById(rootView, id);
      if (employeesPager == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      PageIndicatorView vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed, and it throws a
      // ClassCastException for any other root type.
      return new ControllerEmployeesPagerBinding((ConstraintLayout) rootView, btnCart, btnClose,
          employeesPager, vIndicator);
    }
    // Resolves the numeric id still held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
