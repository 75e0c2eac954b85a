/*
 * Holds references to the views of controller_product_page: the product photo, name and
 * description, badges, like and share controls, a loading spinner and purchase controls, all
 * inside a LinearLayout root. inflate turns the layout resource into a tree and passes it to bind.
 * bind resolves eighteen children by ID in field order, treats the root itself as container, and
 * throws on the first child it cannot find. The object's references never change: every field is
 * final and set once in the private constructor.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.products.page.BadgeFlow;
import ru.pelvarex.russia.widget.BuyButtonStepperWidget;
import ru.pelvarex.russia.widget.ProductDescriptionWidget;

public final class ControllerProductPageBinding implements ViewBinding {
  /**
   * This is the same object as container, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView availableOnlyInRestauranText;

  @NonNull
  public final FrameLayout availableOnlyInRestaurantButton;

  @NonNull
  public final BadgeFlow badgeFlow;

  @NonNull
  public final View badgesDivider;

  @NonNull
  public final View bottomSheetBackground;

  @NonNull
  public final BuyButtonStepperWidget btnAddToCart;

  @NonNull
  public final Button btnBuyForPoints;

  /**
   * Not looked up by ID: bind assigns the root itself here, so container and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView energyInfoButton;

  @NonNull
  public final SwitchCompat likeSwitch;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final AppCompatImageView photoImageView;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ProgressBar shareProgressBar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvProductName;

  /**
   * A Space draws nothing, but it is bound like the others, so bind still fails if the layout
   * lacks it.
   */
  @NonNull
  public final Space vImageBottom;

  @NonNull
  public final ProductDescriptionWidget widgetProductDescription;

  private ControllerProductPageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView availableOnlyInRestauranText,
      @NonNull FrameLayout availableOnlyInRestaurantButton, @NonNull BadgeFlow badgeFlow,
      @NonNull View badgesDivider, @NonNull View bottomSheetBackground,
      @NonNull BuyButtonStepperWidget btnAddToCart, @NonNull Button btnBuyForPoints,
      @NonNull LinearLayout container, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatImageView energyInfoButton, @NonNull SwitchCompat likeSwitch,
      @NonNull ProgressBar loadingView, @NonNull AppCompatImageView photoImageView,
      @NonNull TextView shareButton, @NonNull ProgressBar shareProgressBar,
      @NonNull AppCompatTextView tvDescription, @NonNull TextView tvProductName,
      @NonNull Space vImageBottom, @NonNull ProductDescriptionWidget widgetProductDescription) {
    this.rootView = rootView;
    this.availableOnlyInRestauranText = availableOnlyInRestauranText;
    this.availableOnlyInRestaurantButton = availableOnlyInRestaurantButton;
    this.badgeFlow = badgeFlow;
    this.badgesDivider = badgesDivider;
    this.bottomSheetBackground = bottomSheetBackground;
    this.btnAddToCart = btnAddToCart;
    this.btnBuyForPoints = btnBuyForPoints;
    this.container = container;
    this.contentContainer = contentContainer;
    this.energyInfoButton = energyInfoButton;
    this.likeSwitch = likeSwitch;
    this.loadingView = loadingView;
    this.photoImageView = photoImageView;
    this.shareButton = shareButton;
    this.shareProgressBar = shareProgressBar;
    this.tvDescription = tvDescription;
    this.tvProductName = tvProductName;
    this.vImageBottom = vImageBottom;
    this.widgetProductDescription = widgetProductDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerProductPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters for the root until it is added to
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below attaches
    // the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_product_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerProductPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order and stop at the first null. For a tree lacking only likeSwitch,
    // the nine earlier lookups succeed and the exception names likeSwitch.
    missingId: {
      id = R.id.availableOnlyInRestauranText;
      // findChildViewById returns whatever view type the variable declares, so the assignment
      // casts it. A view of a different class under this ID throws ClassCastException.
      AppCompatTextView availableOnlyInRestauranText = ViewBindings.findChildViewById(rootView, id);
      if (availableOnlyInRestauranText == null) {
        break missingId;
      }

      id = R.id.availableOnlyInRestaurantButton;
      FrameLayout availableOnlyInRestaurantButton = ViewBindings.findChildViewById(rootView, id);
      if (availableOnlyInRestaurantButton == null) {
        break missingId;
      }

      id = R.id.badgeFlow;
      BadgeFlow badgeFlow = ViewBindings.findChildViewById(rootView, id);
      if (badgeFlow == null) {
        break missingId;
      }

      id = R.id.badgesDivider;
      View badgesDivider = ViewBindings.findChildViewById(rootView, id);
      if (badgesDivider == null) {
        break missingId;
      }

      id = R.id.bottomSheetBackground;
      View bottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.btnAddToCart;
      BuyButtonStepperWidget btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnBuyForPoints;
      Button btnBuyForPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyForPoints == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException only if the seven lookups before it succeeded; otherwise the
      // missing-view exception comes first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.energyInfoButton;
      AppCompatImageView energyInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (energyInfoButton == null) {
        break missingId;
      }

      id = R.id.likeSwitch;
      SwitchCompat likeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (likeSwitch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareProgressBar;
      ProgressBar shareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shareProgressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.vImageBottom;
      Space vImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (vImageBottom == null) {
        break missingId;
      }

      id = R.id.widgetProductDescription;
      // This is the last check, and passing it means all eighteen children exist.
      ProductDescriptionWidget widgetProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (widgetProductDescription == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, both from the same cast
      // object.
      return new ControllerProductPageBinding((LinearLayout) rootView,
          availableOnlyInRestauranText, availableOnlyInRestaurantButton, badgeFlow, badgesDivider,
          bottomSheetBackground, btnAddToCart, btnBuyForPoints, container, contentContainer,
          energyInfoButton, likeSwitch, loadingView, photoImageView, shareButton, shareProgressBar,
          tvDescription, tvProductName, vImageBottom, widgetProductDescription);
    }
    // id is the ID of the view that broke out of the block, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
