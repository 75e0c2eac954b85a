/*
 * Binds the controller_photo_picker layout, whose root is an InsetsDispatchingFrameLayout holding
 * three photo buttons, their LinearLayout container and a shadow view. inflate builds the tree
 * from the layout resource and passes it to bind. bind finds every child by ID, in the order the
 * fields are declared, and constructs the binding only once all five are present.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.arch.view.InsetsDispatchingFrameLayout;

public final class ControllerPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final InsetsDispatchingFrameLayout rootView;

  @NonNull
  public final Button btnCancelPhoto;

  @NonNull
  public final Button btnChoosePhoto;

  @NonNull
  public final AppCompatButton btnTakePhoto;

  @NonNull
  public final LinearLayout layoutPhotoButtons;

  @NonNull
  public final View vShadow;

  private ControllerPhotoPickerBinding(@NonNull InsetsDispatchingFrameLayout rootView,
      @NonNull Button btnCancelPhoto, @NonNull Button btnChoosePhoto,
      @NonNull AppCompatButton btnTakePhoto, @NonNull LinearLayout layoutPhotoButtons,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.btnCancelPhoto = btnCancelPhoto;
    this.btnChoosePhoto = btnChoosePhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.layoutPhotoButtons = layoutPhotoButtons;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public InsetsDispatchingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout parameters from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerPhotoPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup searches only below rootView, and a null result jumps past the return. Because
    // id was set just before the lookup, the exception message carries that view's resource name,
    // of the form package:id/btnChoosePhoto when btnChoosePhoto is absent.
    missingId: {
      id = R.id.btnCancelPhoto;
      Button btnCancelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPhoto == null) {
        break missingId;
      }

      id = R.id.btnChoosePhoto;
      Button btnChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhoto == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      AppCompatButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.layoutPhotoButtons;
      LinearLayout layoutPhotoButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoButtons == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed. A root of another type
      // therefore raises ClassCastException rather than the missing-view exception.
      return new ControllerPhotoPickerBinding((InsetsDispatchingFrameLayout) rootView,
          btnCancelPhoto, btnChoosePhoto, btnTakePhoto, layoutPhotoButtons, vShadow);
    }
    // getResourceName turns the numeric ID back into its full name, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
