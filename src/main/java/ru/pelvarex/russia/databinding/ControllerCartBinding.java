/*
 * Binds the cart screen layout R.layout.controller_cart to typed references for its child views,
 * inflating the layout first when asked. Both inflate overloads end in bind, which looks up every
 * required child by ID and passes them all to the private constructor, so an instance exists only
 * when every view was found. The root ConstraintLayout is held twice, as the private rootView
 * returned by getRoot and as the public cartRoot. A missing child aborts binding with a
 * NullPointerException naming that ID instead of yielding a partial binding.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.cart.CartSummaryWidget;
import ru.pelvarex.russia.widget.NetworkErrorView;

public final class ControllerCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearCart;

  @NonNull
  public final ConstraintLayout cartRoot;

  @NonNull
  public final Group groupCartContent;

  @NonNull
  public final Group groupCartEmpty;

  @NonNull
  public final AppCompatImageView ivEmptyCart;

  @NonNull
  public final LinearLayout lunchDescription;

  @NonNull
  public final AppCompatTextView lunchDescriptionText;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final TextView restaurantNameTextView;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TabLayout tabLayoutOrderType;

  @NonNull
  public final View tabLayoutOrderTypeDivider;

  @NonNull
  public final TextView tvEmptyCart;

  @NonNull
  public final TextView tvEmptyCartDescription;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final CartSummaryWidget vCartTotals;

  @NonNull
  public final ProgressBar vLoading;

  /**
   * Only bind calls this, after each argument has been checked for null, so every public field is
   * non-null for the life of the binding.
   */
  private ControllerCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClearCart, @NonNull ConstraintLayout cartRoot,
      @NonNull Group groupCartContent, @NonNull Group groupCartEmpty,
      @NonNull AppCompatImageView ivEmptyCart, @NonNull LinearLayout lunchDescription,
      @NonNull AppCompatTextView lunchDescriptionText, @NonNull NetworkErrorView networkErrorView,
      @NonNull TextView restaurantNameTextView, @NonNull RecyclerView rvCart,
      @NonNull TabLayout tabLayoutOrderType, @NonNull View tabLayoutOrderTypeDivider,
      @NonNull TextView tvEmptyCart, @NonNull TextView tvEmptyCartDescription,
      @NonNull TextView tvToolbarTitle, @NonNull CartSummaryWidget vCartTotals,
      @NonNull ProgressBar vLoading) {
    this.rootView = rootView;
    this.btnClearCart = btnClearCart;
    this.cartRoot = cartRoot;
    this.groupCartContent = groupCartContent;
    this.groupCartEmpty = groupCartEmpty;
    this.ivEmptyCart = ivEmptyCart;
    this.lunchDescription = lunchDescription;
    this.lunchDescriptionText = lunchDescriptionText;
    this.networkErrorView = networkErrorView;
    this.restaurantNameTextView = restaurantNameTextView;
    this.rvCart = rvCart;
    this.tabLayoutOrderType = tabLayoutOrderType;
    this.tabLayoutOrderTypeDivider = tabLayoutOrderTypeDivider;
    this.tvEmptyCart = tvEmptyCart;
    this.tvEmptyCartDescription = tvEmptyCartDescription;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vCartTotals = vCartTotals;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params from a parent; the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can still supply layout params, and
    // attaching is done by hand below so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.controller_cart, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerCartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // Every break in this labeled block skips the return and falls through to the throw below, so
    // the block ends either in a full binding or in the error path.
    missingId: {
      // Lookup order decides which ID is reported when several views are absent: the first one in
      // this sequence wins. For example, if both ivEmptyCart and rvCart are missing, the break
      // fires at ivEmptyCart while id still holds its value, so rvCart is never checked.
      id = R.id.btnClearCart;
      AppCompatImageView btnClearCart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCart == null) {
        break missingId;
      }

      // This cast throws a ClassCastException rather than the missing-view error if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout cartRoot = (ConstraintLayout) rootView;

      id = R.id.groupCartContent;
      Group groupCartContent = ViewBindings.findChildViewById(rootView, id);
      if (groupCartContent == null) {
        break missingId;
      }

      id = R.id.groupCartEmpty;
      Group groupCartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupCartEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmptyCart;
      AppCompatImageView ivEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCart == null) {
        break missingId;
      }

      id = R.id.lunchDescription;
      LinearLayout lunchDescription = ViewBindings.findChildViewById(rootView, id);
      if (lunchDescription == null) {
        break missingId;
      }

      id = R.id.lunchDescriptionText;
      AppCompatTextView lunchDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (lunchDescriptionText == null) {
        break missingId;
      }

      id = R.id.networkErrorView;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.restaurantNameTextView;
      TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      id = R.id.rvCart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.tabLayoutOrderType;
      TabLayout tabLayoutOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOrderType == null) {
        break missingId;
      }

      id = R.id.tabLayoutOrderTypeDivider;
      View tabLayoutOrderTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOrderTypeDivider == null) {
        break missingId;
      }

      id = R.id.tvEmptyCart;
      TextView tvEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCart == null) {
        break missingId;
      }

      id = R.id.tvEmptyCartDescription;
      TextView tvEmptyCartDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCartDescription == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vCartTotals;
      CartSummaryWidget vCartTotals = ViewBindings.findChildViewById(rootView, id);
      if (vCartTotals == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The same rootView is cast again here, so getRoot and cartRoot return one shared object.
      return new ControllerCartBinding((ConstraintLayout) rootView, btnClearCart, cartRoot,
          groupCartContent, groupCartEmpty, ivEmptyCart, lunchDescription, lunchDescriptionText,
          networkErrorView, restaurantNameTextView, rvCart, tabLayoutOrderType,
          tabLayoutOrderTypeDivider, tvEmptyCart, tvEmptyCartDescription, tvToolbarTitle,
          vCartTotals, vLoading);
    }
    // Holds the ID of the failed lookup, which getResourceName turns into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
