/*
 * Wraps the controller_delete_profile layout, whose root is a ConstraintLayout, in an object
 * holding final references to eight required children. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, then calls bind. bind looks each child up by id in a
 * fixed order. At the first child that is not found it throws a NullPointerException naming that
 * id. Otherwise it hands all the views to the private constructor.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerDeleteProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button deleteProfileButton;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The selected option is held by this RadioGroup itself; the binding stores no selection state
   * of its own.
   */
  @NonNull
  public final RadioGroup reasonssRadioGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so bind is the only way to create an instance, and each field is assigned once.
   */
  private ControllerDeleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button deleteProfileButton,
      @NonNull ProgressBar loadingView, @NonNull RadioGroup reasonssRadioGroup,
      @NonNull TextView textView, @NonNull FrameLayout toolbarLayout,
      @NonNull LinearLayout topContainer, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.deleteProfileButton = deleteProfileButton;
    this.loadingView = loadingView;
    this.reasonssRadioGroup = reasonssRadioGroup;
    this.textView = textView;
    this.toolbarLayout = toolbarLayout;
    this.topContainer = topContainer;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root; it is not
    // attached here.
    View root = inflater.inflate(R.layout.controller_delete_profile, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerDeleteProfileBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    // The id is set before each lookup so that a break leaves the failing id in place. Lookups
    // stop at the first one not found; if loadingView and topContainer are both absent, only
    // loadingView is reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.deleteProfileButton;
      Button deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.reasonssRadioGroup;
      RadioGroup reasonssRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonssRadioGroup == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new ControllerDeleteProfileBinding((ConstraintLayout) rootView, btnBack,
          deleteProfileButton, loadingView, reasonssRadioGroup, textView, toolbarLayout,
          topContainer, tvToolbarTitle);
    }
    // Converts the recorded id to its package:type/entry resource name so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return; no binding is created when any view is not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
