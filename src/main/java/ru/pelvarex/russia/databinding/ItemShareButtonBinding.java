/*
 * Binds the item_share_button layout: a FrameLayout root holding a ProgressBar and a TextView. The
 * inflate overloads build the tree and pass it to bind, which finds both children by ID. bind
 * throws naming the first one missing and otherwise builds the binding with both fields set.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemShareButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required just like shareButton; a layout without this progress bar makes bind throw even if
   * the button is present.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareButton;

  private ItemShareButtonBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parent is null, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ItemShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only borrows parent for layout params. Attaching is a separate addView call,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * progressBar is checked before shareButton, so a layout missing both reports progressBar.
   */
  @NonNull
  public static ItemShareButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The FrameLayout cast comes last; a root of another type gives a ClassCastException instead
      // of the missing-view message.
      return new ItemShareButtonBinding((FrameLayout) rootView, progressBar, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
