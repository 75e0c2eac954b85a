/*
 * Holds typed references to the views of the widget_cartitem_count_picker layout, whose root is a
 * MotionLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each of the eleven required children by id, one at a time, and builds the binding only if
 * every one is found. Otherwise it throws, naming the first id it could not find. All fields are
 * final, so one instance keeps the same view references for as long as its tree is used.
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

public final class WidgetCartitemCountPickerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View btnDefault;

  @NonNull
  public final View btnMinus;

  @NonNull
  public final View btnPlus;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final MotionLayout countPickerLayout;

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
  public final View vPickerBackground;

  @NonNull
  public final View vPickerDisabledForeground;

  @NonNull
  public final View vRightButtonBg;

  /**
   * Private, so instances come only from bind, which has already rejected null for every view
   * argument.
   */
  private WidgetCartitemCountPickerBinding(@NonNull MotionLayout rootView, @NonNull View btnDefault,
      @NonNull View btnMinus, @NonNull View btnPlus, @NonNull MotionLayout countPickerLayout,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull TextView tvCount, @NonNull TextView tvPrice, @NonNull View vLeftButtonBg,
      @NonNull View vPickerBackground, @NonNull View vPickerDisabledForeground,
      @NonNull View vRightButtonBg) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.countPickerLayout = countPickerLayout;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.vLeftButtonBg = vLeftButtonBg;
    this.vPickerBackground = vPickerBackground;
    this.vPickerDisabledForeground = vPickerDisabledForeground;
    this.vRightButtonBg = vRightButtonBg;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCartitemCountPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the inflater builds no parent layout params for the
    // root, and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCartitemCountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can build layout params from
    // the parent while adding is left to the next step; attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.widget_cartitem_count_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout lacking a required id fails during inflation
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static WidgetCartitemCountPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // No lookup here: the root itself fills this field, so a root that is not a MotionLayout
      // throws ClassCastException at this cast, before the remaining lookups run.
      MotionLayout countPickerLayout = (MotionLayout) rootView;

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

      id = R.id.vPickerBackground;
      View vPickerBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPickerBackground == null) {
        break missingId;
      }

      id = R.id.vPickerDisabledForeground;
      View vPickerDisabledForeground = ViewBindings.findChildViewById(rootView, id);
      if (vPickerDisabledForeground == null) {
        break missingId;
      }

      id = R.id.vRightButtonBg;
      View vRightButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (vRightButtonBg == null) {
        break missingId;
      }

      // Every lookup passed; this cast repeats the one that produced countPickerLayout, so both
      // fields hold one object.
      return new WidgetCartitemCountPickerBinding((MotionLayout) rootView, btnDefault, btnMinus,
          btnPlus, countPickerLayout, ivMinus, ivPlus, tvCount, tvPrice, vLeftButtonBg,
          vPickerBackground, vPickerDisabledForeground, vRightButtonBg);
    }
    // Reached only through a break. For example, if btnDefault is found but btnMinus is absent, id
    // holds R.id.btnMinus and the message ends with the full resource name of btnMinus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
