/*
 * Binds the controller_bottom_dialog layout, a FrameLayout root holding a BottomDialogView and a
 * plain view, into two public final fields. inflate builds the tree and passes its root to bind,
 * which finds both children by id in order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.BottomDialogView;

public final class ControllerBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomDialogView vBottomDialog;

  @NonNull
  public final View vShadow;

  private ControllerBottomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BottomDialogView vBottomDialog, @NonNull View vShadow) {
    this.rootView = rootView;
    this.vBottomDialog = vBottomDialog;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed, so the message names vBottomDialog if it is
    // missing, and vShadow only if vBottomDialog was found.
    missingId: {
      id = R.id.vBottomDialog;
      BottomDialogView vBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDialog == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so bind throws ClassCastException for a root
      // that is not a FrameLayout.
      return new ControllerBottomDialogBinding((FrameLayout) rootView, vBottomDialog, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
