/*
 * Binds the controller_debug_pincode layout, whose LinearLayout root holds an EditText and a
 * CodeInputView. inflate builds the tree and hands it to bind. bind looks up both children by id
 * and returns a binding only when both are found. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.debug.CodeInputView;

public final class ControllerDebugPincodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText anotherTextView;

  @NonNull
  public final CodeInputView pincodeView;

  private ControllerDebugPincodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText anotherTextView, @NonNull CodeInputView pincodeView) {
    this.rootView = rootView;
    this.anotherTextView = anotherTextView;
    this.pincodeView = pincodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerDebugPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerDebugPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root; attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.controller_debug_pincode, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerDebugPincodeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    // anotherTextView is looked up first, so if both views are absent the error names
    // anotherTextView.
    missingId: {
      id = R.id.anotherTextView;
      EditText anotherTextView = ViewBindings.findChildViewById(rootView, id);
      if (anotherTextView == null) {
        break missingId;
      }

      id = R.id.pincodeView;
      CodeInputView pincodeView = ViewBindings.findChildViewById(rootView, id);
      if (pincodeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ControllerDebugPincodeBinding((LinearLayout) rootView, anotherTextView,
          pincodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
