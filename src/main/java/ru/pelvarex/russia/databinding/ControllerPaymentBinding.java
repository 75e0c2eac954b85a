/*
 * Binds the controller_payment layout, a toolbar with a back button and title, a text view, a
 * WebView and a loading layout, under a LinearLayout root. The inflate methods inflate the layout
 * and pass the root to bind, and bind can also take a root inflated elsewhere. bind looks up six
 * children by id in a fixed order. It returns a new instance when all are found and otherwise
 * throws, naming the first missing id.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerPaymentBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView urlTextView;

  @NonNull
  public final WebView webView;

  private ControllerPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout loadingLayout,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvToolbarTitle,
      @NonNull TextView urlTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.loadingLayout = loadingLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
    this.urlTextView = urlTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind is given the layout root itself; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.controller_payment, parent, false);
    // attachToParent true requires a parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw, with id holding the view that was searched for.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and all six views were found before this runs.
      return new ControllerPaymentBinding((LinearLayout) rootView, btnBack, loadingLayout,
          toolbarLayout, tvToolbarTitle, urlTextView, webView);
    }
    // Only the earliest missing view in lookup order appears in the message, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
