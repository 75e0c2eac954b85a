/*
 * Holds typed references to the views of the controller_discount_card layout so callers can reach
 * them without looking each one up again. An instance comes from one of the inflate overloads,
 * which inflate the layout and then call bind, or from calling bind directly on a root that is
 * already inflated. bind looks up the twelve child views by id in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws with the resource name of the first id
 * that failed. The root must be a FrameLayout, and getRoot hands back that same object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.NetworkErrorView;

public final class ControllerDiscountCardBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final AppCompatTextView discountPercentTextView;

  @NonNull
  public final TextView discountTitleTextView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final ProgressBar pbDiscount;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final AppCompatTextView tvTellYourCode;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  @NonNull
  public final View vShadow;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field of a
   * constructed binding is null.
   */
  private ControllerDiscountCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardView contentLayout, @NonNull AppCompatTextView discountPercentTextView,
      @NonNull TextView discountTitleTextView, @NonNull ProgressBar loadingView,
      @NonNull AppCompatImageView logoImageView, @NonNull NetworkErrorView networkErrorView,
      @NonNull ProgressBar pbDiscount, @NonNull TextView tvCode, @NonNull TextView tvCodeTitle,
      @NonNull AppCompatTextView tvTellYourCode, @NonNull AppCompatTextView tvTimeLeft,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.discountPercentTextView = discountPercentTextView;
    this.discountTitleTextView = discountTitleTextView;
    this.loadingView = loadingView;
    this.logoImageView = logoImageView;
    this.networkErrorView = networkErrorView;
    this.pbDiscount = pbDiscount;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvTellYourCode = tvTellYourCode;
    this.tvTimeLeft = tvTimeLeft;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. The parent only takes part in inflation, and
    // attaching is done explicitly below so that the same root view can then be bound.
    View root = inflater.inflate(R.layout.controller_discount_card, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is absent the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ControllerDiscountCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the block knows which lookup
    // failed.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the error path.
    missingId: {
      id = R.id.contentLayout;
      // Each lookup searches the views under rootView, and the order here decides which missing id
      // gets reported first.
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discountPercentTextView;
      AppCompatTextView discountPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentTextView == null) {
        break missingId;
      }

      id = R.id.discountTitleTextView;
      TextView discountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.networkErrorView;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.pbDiscount;
      ProgressBar pbDiscount = ViewBindings.findChildViewById(rootView, id);
      if (pbDiscount == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvTellYourCode;
      AppCompatTextView tvTellYourCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTellYourCode == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws a ClassCastException if
      // the root is not a FrameLayout.
      return new ControllerDiscountCardBinding((FrameLayout) rootView, contentLayout,
          discountPercentTextView, discountTitleTextView, loadingView, logoImageView,
          networkErrorView, pbDiscount, tvCode, tvCodeTitle, tvTellYourCode, tvTimeLeft, vShadow);
    }
    // Turns the numeric id into its resource name for the message. For example, if every view
    // before tvCode was found but tvCode was not, id still holds R.id.tvCode and that name is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not by returning null, so callers
    // never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
