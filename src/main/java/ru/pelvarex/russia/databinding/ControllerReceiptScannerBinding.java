/*
 * Binds the controller_receipt_scanner layout: a FrameLayout root holding a CameraX PreviewView, a
 * scanner overlay, close and flash buttons, a loading overlay and a message panel with a title and
 * button. inflate creates the tree, and bind resolves all nine children by id before the private
 * constructor stores them. Callers get either a binding with every view present or an exception.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerReceiptScannerBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires the root to be a FrameLayout and casts it after all
   * lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnFlash;

  /**
   * flashContainer and btnFlash are looked up independently; bind does not check that one lies
   * inside the other.
   */
  @NonNull
  public final FrameLayout flashContainer;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageTitleTextView;

  /**
   * bind only looks this PreviewView up by id; nothing in this class starts or attaches a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout qrScannerLayout;

  private ControllerReceiptScannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageButton btnFlash,
      @NonNull FrameLayout flashContainer, @NonNull FrameLayout loadingView,
      @NonNull Button messageButton, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageTitleTextView, @NonNull PreviewView previewView,
      @NonNull ConstraintLayout qrScannerLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.flashContainer = flashContainer;
    this.loadingView = loadingView;
    this.messageButton = messageButton;
    this.messageLayout = messageLayout;
    this.messageTitleTextView = messageTitleTextView;
    this.previewView = previewView;
    this.qrScannerLayout = qrScannerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root detached and without parent layout
   * params.
   */
  @NonNull
  public static ControllerReceiptScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerReceiptScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root that bind expects, with parent
    // only supplying layout params; attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_receipt_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nine ids in a fixed order under rootView; views of the wrong class throw
   * ClassCastException at their assignment rather than being reported as missing.
   */
  @NonNull
  public static ControllerReceiptScannerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      AppCompatImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.flashContainer;
      FrameLayout flashContainer = ViewBindings.findChildViewById(rootView, id);
      if (flashContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.messageButton;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageTitleTextView;
      TextView messageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTextView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qrScannerLayout;
      ConstraintLayout qrScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerLayout == null) {
        break missingId;
      }

      // Runs only after all nine lookups passed; the FrameLayout cast is the last check.
      return new ControllerReceiptScannerBinding((FrameLayout) rootView, btnClose, btnFlash,
          flashContainer, loadingView, messageButton, messageLayout, messageTitleTextView,
          previewView, qrScannerLayout);
    }
    // Example: if previewView is missing, the seven earlier lookups pass and the message ends with
    // a name such as package:id/previewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
