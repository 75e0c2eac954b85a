/*
 * Holds typed references to the checkout screen's views so callers can reach them without repeated
 * ID lookups. Either inflate overload builds the view tree from R.layout.controller_checkout,
 * optionally adds it to a parent, and passes the new root to bind. bind finds each required child
 * by ID and either returns a fully populated binding or throws a NullPointerException naming the
 * first ID it could not find. All fields are final and set once by the private constructor, so an
 * instance always refers to the views of the one tree it was built from.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.checkout.CheckoutSummaryView;
import ru.pelvarex.russia.screen.checkout.OrderTimeWidget;
import ru.pelvarex.russia.screen.reservedialog.widget.PersonCountWidget;

public final class ControllerCheckoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressFieldsLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CheckoutSummaryView checkoutSummaryView;

  @NonNull
  public final AppCompatTextView deliveryDescriptionTextView;

  /**
   * Held as a plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View divider1;

  /**
   * The ed* fields and the til* fields further down are separate references with matching
   * suffixes, for example edCity and tilCity; changing one field's object does not touch the
   * other.
   */
  @NonNull
  public final TextInputEditText edApartment;

  @NonNull
  public final TextInputEditText edCity;

  @NonNull
  public final TextInputEditText edCityStreet;

  @NonNull
  public final TextInputEditText edComment;

  @NonNull
  public final TextInputEditText edFirstname;

  @NonNull
  public final TextInputEditText edFloor;

  @NonNull
  public final TextInputEditText edHouse;

  @NonNull
  public final TextInputEditText edPorch;

  @NonNull
  public final TextInputEditText edStreet;

  @NonNull
  public final TextView restaurantNameTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout tilApartment;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCityStreet;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputLayout tilFirstname;

  @NonNull
  public final TextInputLayout tilFloor;

  @NonNull
  public final TextInputLayout tilHouse;

  @NonNull
  public final TextInputLayout tilPorch;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * vOrderTime and vPersonCount are app-specific widgets; bind requires both, so a layout without
   * either makes binding throw.
   */
  @NonNull
  public final OrderTimeWidget vOrderTime;

  @NonNull
  public final PersonCountWidget vPersonCount;

  /**
   * Private, so the only way to obtain an instance is through bind, which reaches this constructor
   * only after every lookup has returned a non-null view.
   */
  private ControllerCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressFieldsLayout, @NonNull AppCompatImageView btnBack,
      @NonNull CheckoutSummaryView checkoutSummaryView,
      @NonNull AppCompatTextView deliveryDescriptionTextView, @NonNull View divider1,
      @NonNull TextInputEditText edApartment, @NonNull TextInputEditText edCity,
      @NonNull TextInputEditText edCityStreet, @NonNull TextInputEditText edComment,
      @NonNull TextInputEditText edFirstname, @NonNull TextInputEditText edFloor,
      @NonNull TextInputEditText edHouse, @NonNull TextInputEditText edPorch,
      @NonNull TextInputEditText edStreet, @NonNull TextView restaurantNameTextView,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout tilApartment,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilCityStreet,
      @NonNull TextInputLayout tilComment, @NonNull TextInputLayout tilFirstname,
      @NonNull TextInputLayout tilFloor, @NonNull TextInputLayout tilHouse,
      @NonNull TextInputLayout tilPorch, @NonNull TextInputLayout tilStreet,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarTitle, @NonNull OrderTimeWidget vOrderTime,
      @NonNull PersonCountWidget vPersonCount) {
    this.rootView = rootView;
    this.addressFieldsLayout = addressFieldsLayout;
    this.btnBack = btnBack;
    this.checkoutSummaryView = checkoutSummaryView;
    this.deliveryDescriptionTextView = deliveryDescriptionTextView;
    this.divider1 = divider1;
    this.edApartment = edApartment;
    this.edCity = edCity;
    this.edCityStreet = edCityStreet;
    this.edComment = edComment;
    this.edFirstname = edFirstname;
    this.edFloor = edFloor;
    this.edHouse = edHouse;
    this.edPorch = edPorch;
    this.edStreet = edStreet;
    this.restaurantNameTextView = restaurantNameTextView;
    this.scrollView = scrollView;
    this.tilApartment = tilApartment;
    this.tilCity = tilCity;
    this.tilCityStreet = tilCityStreet;
    this.tilComment = tilComment;
    this.tilFirstname = tilFirstname;
    this.tilFloor = tilFloor;
    this.tilHouse = tilHouse;
    this.tilPorch = tilPorch;
    this.tilStreet = tilStreet;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vOrderTime = vOrderTime;
    this.vPersonCount = vPersonCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and the caller is responsible
    // for placing it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // new view, when it attaches; the parent is only used to build layout parameters, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.controller_checkout, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerCheckoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed and can be reported below.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; only the path where all lookups succeed returns.
    missingId: {
      id = R.id.addressFieldsLayout;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the ID, which is what each null check below relies on.
      LinearLayout addressFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressFieldsLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkoutSummaryView;
      // Lookups run in a fixed order and stop at the first miss, so only one missing ID is ever
      // reported; if both edCity and tvTitle were absent, the message would name edCity.
      CheckoutSummaryView checkoutSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryView == null) {
        break missingId;
      }

      id = R.id.deliveryDescriptionTextView;
      AppCompatTextView deliveryDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.edApartment;
      TextInputEditText edApartment = ViewBindings.findChildViewById(rootView, id);
      if (edApartment == null) {
        break missingId;
      }

      id = R.id.edCity;
      TextInputEditText edCity = ViewBindings.findChildViewById(rootView, id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.edCityStreet;
      TextInputEditText edCityStreet = ViewBindings.findChildViewById(rootView, id);
      if (edCityStreet == null) {
        break missingId;
      }

      id = R.id.edComment;
      TextInputEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.edFirstname;
      TextInputEditText edFirstname = ViewBindings.findChildViewById(rootView, id);
      if (edFirstname == null) {
        break missingId;
      }

      id = R.id.edFloor;
      TextInputEditText edFloor = ViewBindings.findChildViewById(rootView, id);
      if (edFloor == null) {
        break missingId;
      }

      id = R.id.edHouse;
      TextInputEditText edHouse = ViewBindings.findChildViewById(rootView, id);
      if (edHouse == null) {
        break missingId;
      }

      id = R.id.edPorch;
      TextInputEditText edPorch = ViewBindings.findChildViewById(rootView, id);
      if (edPorch == null) {
        break missingId;
      }

      id = R.id.edStreet;
      TextInputEditText edStreet = ViewBindings.findChildViewById(rootView, id);
      if (edStreet == null) {
        break missingId;
      }

      id = R.id.restaurantNameTextView;
      TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tilApartment;
      TextInputLayout tilApartment = ViewBindings.findChildViewById(rootView, id);
      if (tilApartment == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilCityStreet;
      TextInputLayout tilCityStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilCityStreet == null) {
        break missingId;
      }

      id = R.id.tilComment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.tilFirstname;
      TextInputLayout tilFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstname == null) {
        break missingId;
      }

      id = R.id.tilFloor;
      TextInputLayout tilFloor = ViewBindings.findChildViewById(rootView, id);
      if (tilFloor == null) {
        break missingId;
      }

      id = R.id.tilHouse;
      TextInputLayout tilHouse = ViewBindings.findChildViewById(rootView, id);
      if (tilHouse == null) {
        break missingId;
      }

      id = R.id.tilPorch;
      TextInputLayout tilPorch = ViewBindings.findChildViewById(rootView, id);
      if (tilPorch == null) {
        break missingId;
      }

      id = R.id.tilStreet;
      TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilStreet == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vOrderTime;
      OrderTimeWidget vOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (vOrderTime == null) {
        break missingId;
      }

      id = R.id.vPersonCount;
      PersonCountWidget vPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (vPersonCount == null) {
        break missingId;
      }

      // The cast means rootView must actually be a LinearLayout; any other root type would fail
      // here with a ClassCastException even though all children were found.
      return new ControllerCheckoutBinding((LinearLayout) rootView, addressFieldsLayout, btnBack,
          checkoutSummaryView, deliveryDescriptionTextView, divider1, edApartment, edCity,
          edCityStreet, edComment, edFirstname, edFloor, edHouse, edPorch, edStreet,
          restaurantNameTextView, scrollView, tilApartment, tilCity, tilCityStreet, tilComment,
          tilFirstname, tilFloor, tilHouse, tilPorch, tilStreet, toolbarLayout, tvTitle,
          tvToolbarTitle, vOrderTime, vPersonCount);
    }
    // getResourceName returns the package:type/entry form, so a missing edCity is reported as
    // something like ru.pelvarex.russia:id/edCity.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partly filled binding, so no caller
    // ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
