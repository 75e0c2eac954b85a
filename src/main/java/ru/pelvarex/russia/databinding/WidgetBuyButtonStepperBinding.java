/*
 * Binds the widget_buy_button_stepper layout, whose root is a MotionLayout, so callers reach its
 * buttons, icons, count and price texts and background views through typed fields. inflate creates
 * the tree and passes its root to bind. bind looks up each child by id, stops at the first one
 * missing and throws with its resource name, and otherwise hands all of them to the private
 * constructor. The root appears twice in the result, as getRoot and as buyButtonLayout.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class WidgetBuyButtonStepperBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * btnDefault, btnMinus and btnPlus are typed as plain View, so only View methods such as click
   * listeners are available without a cast.
   */
  @NonNull
  public final View btnDefault;

  @NonNull
  public final View btnMinus;

  @NonNull
  public final View btnPlus;

  /**
   * The same object as rootView: bind takes it from the cast root rather than from a search, so it
   * can never be reported missing.
   */
  @NonNull
  public final MotionLayout buyButtonLayout;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vLeftButtonBg;

  @NonNull
  public final View vRightButtonBg;

  @NonNull
  public final View view1;

  private WidgetBuyButtonStepperBinding(@NonNull MotionLayout rootView, @NonNull View btnDefault,
      @NonNull View btnMinus, @NonNull View btnPlus, @NonNull MotionLayout buyButtonLayout,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull TextView tvCount, @NonNull TextView tvPrice, @NonNull View vLeftButtonBg,
      @NonNull View vRightButtonBg, @NonNull View view1) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.buyButtonLayout = buyButtonLayout;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.vLeftButtonBg = vLeftButtonBg;
    this.vRightButtonBg = vRightButtonBg;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBuyButtonStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBuyButtonStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the MotionLayout root comes back rather than parent; attaching is
    // done separately and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.widget_buy_button_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBuyButtonStepperBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in field order, so with both ivPlus and tvPrice missing, the message names only
    // ivPlus.
    missingId: {
      id = R.id.btnDefault;
      View btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      View btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      View btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      // No lookup here; the field is the root itself. A root that is not a MotionLayout throws
      // ClassCastException at this point. A missing btnDefault, btnMinus or btnPlus is still
      // reported first, but a wrong root type is reported ahead of any missing child checked
      // later.
      MotionLayout buyButtonLayout = (MotionLayout) rootView;

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.vLeftButtonBg;
      View vLeftButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (vLeftButtonBg == null) {
        break missingId;
      }

      id = R.id.vRightButtonBg;
      View vRightButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (vRightButtonBg == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new WidgetBuyButtonStepperBinding((MotionLayout) rootView, btnDefault, btnMinus,
          btnPlus, buyButtonLayout, ivMinus, ivPlus, tvCount, tvPrice, vLeftButtonBg, vRightButtonBg,
          view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
