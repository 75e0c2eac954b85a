/*
 * Wraps the view tree inflated from the controller_reservation_details layout and exposes its
 * named child views as typed final fields, so callers reach each view without their own lookups
 * and casts. The two inflate methods create the tree and hand it to bind. bind resolves every
 * required id below the root in one fixed order, then builds the instance through the private
 * constructor. If any id is not found, bind throws before an instance exists, so a returned
 * binding always has all twenty-five child fields set. The root must be a LinearLayout or the
 * final cast fails.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.NetworkErrorView;

public final class ControllerReservationDetailsBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private and reached through getRoot, while the child
   * views below are public final fields set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found for the id of the same name, and none is
   * reassigned after construction. Adding or removing a view means changing the field, the
   * constructor and bind together, in matching order.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final FrameLayout callButton;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final TextInputEditText edComment;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText edPhone;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final FrameLayout networkErrorLayout;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final AppCompatTextView operationCreatedTimeTextView;

  @NonNull
  public final AppCompatTextView operationStatusTextView;

  @NonNull
  public final AppCompatTextView peopleCountTextView;

  @NonNull
  public final AppCompatTextView reserveDateTextView;

  @NonNull
  public final AppCompatTextView restaurantNameTextView;

  @NonNull
  public final FrameLayout shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ProgressBar vLoadingRemove;

  /**
   * Private, so an instance can only come from bind or the inflate methods that call it. bind
   * passes each argument only after checking that its lookup did not return null.
   */
  private ControllerReservationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnRemove,
      @NonNull FrameLayout callButton, @NonNull FrameLayout cancelButton,
      @NonNull ScrollView contentLayout, @NonNull TextInputEditText edComment,
      @NonNull TextInputEditText edName, @NonNull TextInputEditText edPhone,
      @NonNull FrameLayout loadingLayout, @NonNull FrameLayout networkErrorLayout,
      @NonNull NetworkErrorView networkErrorView,
      @NonNull AppCompatTextView operationCreatedTimeTextView,
      @NonNull AppCompatTextView operationStatusTextView,
      @NonNull AppCompatTextView peopleCountTextView,
      @NonNull AppCompatTextView reserveDateTextView,
      @NonNull AppCompatTextView restaurantNameTextView, @NonNull FrameLayout shareButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout tilComment,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPhone,
      @NonNull FrameLayout toolbarLayout, @NonNull View topDivider,
      @NonNull TextView tvToolbarTitle, @NonNull ProgressBar vLoadingRemove) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRemove = btnRemove;
    this.callButton = callButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.edComment = edComment;
    this.edName = edName;
    this.edPhone = edPhone;
    this.loadingLayout = loadingLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.networkErrorView = networkErrorView;
    this.operationCreatedTimeTextView = operationCreatedTimeTextView;
    this.operationStatusTextView = operationStatusTextView;
    this.peopleCountTextView = peopleCountTextView;
    this.reserveDateTextView = reserveDateTextView;
    this.restaurantNameTextView = restaurantNameTextView;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilComment = tilComment;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.toolbarLayout = toolbarLayout;
    this.topDivider = topDivider;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vLoadingRemove = vLoadingRemove;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type rootView was cast to in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params generated
   * from a container.
   */
  @NonNull
  public static ControllerReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. A null parent with true throws NullPointerException.
   */
  @NonNull
  public static ControllerReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type. The attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.controller_reservation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in the order the checks appear. The first failed
   * lookup ends the search, so only that one id is reported even if several are missing.
   */
  @NonNull
  public static ControllerReservationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Control leaves this labeled block by break only when a lookup returns null. A full pass
    // returns from inside it, so the code after the block runs only for a missing view. The String
    // after the block shares the label's name, which Java allows because labels have their own
    // namespace.
    missingId: {
      // id is set before each lookup so it still holds the failed id at the break. For example, if
      // btnBack is found but btnRemove is not, id equals R.id.btnRemove when control reaches
      // getResourceName.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.callButton;
      FrameLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.edPhone;
      TextInputEditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.networkErrorLayout;
      FrameLayout networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      id = R.id.networkErrorView;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.operationCreatedTimeTextView;
      AppCompatTextView operationCreatedTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationCreatedTimeTextView == null) {
        break missingId;
      }

      id = R.id.operationStatusTextView;
      AppCompatTextView operationStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationStatusTextView == null) {
        break missingId;
      }

      id = R.id.peopleCountTextView;
      AppCompatTextView peopleCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (peopleCountTextView == null) {
        break missingId;
      }

      id = R.id.reserveDateTextView;
      AppCompatTextView reserveDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveDateTextView == null) {
        break missingId;
      }

      id = R.id.restaurantNameTextView;
      AppCompatTextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      FrameLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingRemove;
      ProgressBar vLoadingRemove = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingRemove == null) {
        break missingId;
      }

      // rootView itself is not looked up by id; it is cast to LinearLayout here, which throws
      // ClassCastException if the layout's root is some other type.
      return new ControllerReservationDetailsBinding((LinearLayout) rootView, btnBack, btnRemove,
          callButton, cancelButton, contentLayout, edComment, edName, edPhone, loadingLayout,
          networkErrorLayout, networkErrorView, operationCreatedTimeTextView,
          operationStatusTextView, peopleCountTextView, reserveDateTextView, restaurantNameTextView,
          shareButton, swipeRefreshLayout, tilComment, tilName, tilPhone, toolbarLayout, topDivider,
          tvToolbarTitle, vLoadingRemove);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
