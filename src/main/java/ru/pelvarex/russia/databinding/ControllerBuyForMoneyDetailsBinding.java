/*
 * Binds the views of the controller_buy_for_money_details layout to typed final fields, so callers
 * reach each view without doing their own lookups. A caller either inflates the layout through one
 * of the two inflate overloads, which both end in bind, or calls bind on a root view it already
 * has. bind fetches all thirty-four required children by id in a fixed order. It builds the
 * instance only when every one is found, and otherwise throws with the name of the first id that
 * was absent. The instance keeps no other state, and since every field is final, each one points
 * at the same view for as long as the binding is used.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;

/**
 * All fields are final and set once by the private constructor, and bind is the only caller of
 * that constructor, so no instance can exist with a required view missing.
 */
public final class ControllerBuyForMoneyDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * narrowed to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper is still required like any visible view, so bind fails if the layout
   * drops its id.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final View dividerTop;

  /**
   * The three TextInputEditText fields hold the entered text, while the matching TextInputLayout
   * fields below are bound as separate objects; text is read from the former and hint or error
   * state is set through the TextInputLayout API on the latter.
   */
  @NonNull
  public final TextInputEditText edAddress;

  @NonNull
  public final TextInputEditText edComment;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * loadingView and vLoadingRemove are two independent views, so showing or hiding one has no
   * effect on the other.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final AppCompatTextView moneyAmountTextView;

  @NonNull
  public final AppCompatTextView peopleCountTextView;

  @NonNull
  public final AppCompatTextView pointsAmountTextView;

  @NonNull
  public final AppCompatTextView reserveDateTextView;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderAmountTitle;

  @NonNull
  public final TextView tvOrderNumberAndDate;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTitle;

  @NonNull
  public final ProgressBar vLoadingRemove;

  private ControllerBuyForMoneyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatImageView btnBack, @NonNull Button btnPay,
      @NonNull AppCompatImageView btnRemove, @NonNull ScrollView contentScrollView,
      @NonNull View dividerTop, @NonNull TextInputEditText edAddress,
      @NonNull TextInputEditText edComment, @NonNull TextInputEditText edName,
      @NonNull ImageView ivStatusIcon, @NonNull FrameLayout loadingView,
      @NonNull AppCompatTextView moneyAmountTextView,
      @NonNull AppCompatTextView peopleCountTextView,
      @NonNull AppCompatTextView pointsAmountTextView,
      @NonNull AppCompatTextView reserveDateTextView, @NonNull RecyclerView rvProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilComment, @NonNull TextInputLayout tilName,
      @NonNull AppCompatTextView timeTextView, @NonNull TextView tvDelivery,
      @NonNull TextView tvDeliveryTitle, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountTitle, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderAmountTitle, @NonNull TextView tvOrderNumberAndDate,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvStatusText,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountTitle, @NonNull ProgressBar vLoadingRemove) {
    // No null checks are needed here, because bind stops at the first null lookup and never
    // reaches this constructor in that case.
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.btnRemove = btnRemove;
    this.contentScrollView = contentScrollView;
    this.dividerTop = dividerTop;
    this.edAddress = edAddress;
    this.edComment = edComment;
    this.edName = edName;
    this.ivStatusIcon = ivStatusIcon;
    this.loadingView = loadingView;
    this.moneyAmountTextView = moneyAmountTextView;
    this.peopleCountTextView = peopleCountTextView;
    this.pointsAmountTextView = pointsAmountTextView;
    this.reserveDateTextView = reserveDateTextView;
    this.rvProducts = rvProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilAddress = tilAddress;
    this.tilComment = tilComment;
    this.tilName = tilName;
    this.timeTextView = timeTextView;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderAmountTitle = tvOrderAmountTitle;
    this.tvOrderNumberAndDate = tvOrderNumberAndDate;
    this.tvRestaurantName = tvRestaurantName;
    this.tvStatusText = tvStatusText;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.vLoadingRemove = vLoadingRemove;
  }

  /**
   * After inflate, this is the top view of the layout resource; it is what a caller adds to the
   * screen or returns from its own view-creation code.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ControllerBuyForMoneyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ControllerBuyForMoneyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is always false so that the layout's own root comes back rather than the parent; bind needs
    // that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.controller_buy_for_money_details, parent, false);
    // The root is attached here by hand, after the inflate with false, so the returned binding
    // still wraps the inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view instead of collecting all of them, so a layout with
   * several missing ids reports only the earliest one in this order.
   */
  @NonNull
  public static ControllerBuyForMoneyDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Any break leaves the block without reaching the return and falls through to the throw, with
    // id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.bottomBarrier;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the declared type, so a view that exists under this id with an incompatible class fails
      // with ClassCastException rather than with the missing-view error.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.edAddress;
      TextInputEditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.edComment;
      TextInputEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.edName;
      TextInputEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moneyAmountTextView;
      AppCompatTextView moneyAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (moneyAmountTextView == null) {
        break missingId;
      }

      id = R.id.peopleCountTextView;
      AppCompatTextView peopleCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (peopleCountTextView == null) {
        break missingId;
      }

      id = R.id.pointsAmountTextView;
      AppCompatTextView pointsAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsAmountTextView == null) {
        break missingId;
      }

      id = R.id.reserveDateTextView;
      AppCompatTextView reserveDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveDateTextView == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilComment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTitle;
      TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderAmountTitle;
      TextView tvOrderAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberAndDate;
      TextView tvOrderNumberAndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberAndDate == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingRemove;
      ProgressBar vLoadingRemove = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingRemove == null) {
        break missingId;
      }

      // The root itself is not looked up by id, so it must already be a ConstraintLayout; any
      // other root type gives a ClassCastException here, even after all thirty-four children were
      // found.
      return new ControllerBuyForMoneyDetailsBinding((ConstraintLayout) rootView, bottomBarrier,
          btnBack, btnPay, btnRemove, contentScrollView, dividerTop, edAddress, edComment, edName,
          ivStatusIcon, loadingView, moneyAmountTextView, peopleCountTextView, pointsAmountTextView,
          reserveDateTextView, rvProducts, swipeRefreshLayout, tilAddress, tilComment, tilName,
          timeTextView, tvDelivery, tvDeliveryTitle, tvDiscount, tvDiscountTitle, tvOrderAmount,
          tvOrderAmountTitle, tvOrderNumberAndDate, tvRestaurantName, tvStatusText, tvToolbarTitle,
          tvTotalAmount, tvTotalAmountTitle, vLoadingRemove);
    }
    // Example: if bottomBarrier and btnBack are found but btnPay is not, the block breaks at the
    // third lookup and id holds R.id.btnPay, so getResourceName returns the full resource name of
    // btnPay; later missing ids are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to handle an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
