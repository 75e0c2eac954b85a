/*
 * Holds typed references to the views of the controller_employee layout, whose root is a
 * ScrollView. The inflate overloads inflate the layout and delegate to bind, and bind also works
 * on a root that was inflated elsewhere. bind looks up thirteen child views by id in a fixed order
 * and takes the scroll view from the root itself. It constructs the binding only when all of them
 * are present. The first id that fails is reported by name in a NullPointerException, so a
 * successful result never contains a null field.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.BetterRatingView;

public final class ControllerEmployeeBinding implements ViewBinding {
  /**
   * This is the same object as the public scrollView field; getRoot returns it typed as a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSendReview;

  @NonNull
  public final TextInputEditText edReview;

  @NonNull
  public final LinearLayout layoutBottomCard;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final BetterRatingView rbRating;

  /**
   * This is not a child lookup but the root cast to ScrollView, so it is identical to the view
   * returned by getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView thanksTextView;

  @NonNull
  public final TextInputLayout tilReview;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final Space vImageBottom;

  @NonNull
  public final View vShadow;

  @NonNull
  public final FrameLayout vThanksSheet;

  /**
   * Private, so instances are created only by bind after every required view has been found.
   */
  private ControllerEmployeeBinding(@NonNull ScrollView rootView, @NonNull Button btnSendReview,
      @NonNull TextInputEditText edReview, @NonNull LinearLayout layoutBottomCard,
      @NonNull ProgressBar loadingView, @NonNull ImageView photoImageView,
      @NonNull BetterRatingView rbRating, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView thanksTextView, @NonNull TextInputLayout tilReview,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvPosition, @NonNull Space vImageBottom,
      @NonNull View vShadow, @NonNull FrameLayout vThanksSheet) {
    this.rootView = rootView;
    this.btnSendReview = btnSendReview;
    this.edReview = edReview;
    this.layoutBottomCard = layoutBottomCard;
    this.loadingView = loadingView;
    this.photoImageView = photoImageView;
    this.rbRating = rbRating;
    this.scrollView = scrollView;
    this.thanksTextView = thanksTextView;
    this.tilReview = tilReview;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.vImageBottom = vImageBottom;
    this.vShadow = vShadow;
    this.vThanksSheet = vThanksSheet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is done separately so that the root
    // returned here is the view that gets bound.
    View root = inflater.inflate(R.layout.controller_employee, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any attach, so a failed lookup throws while the root is already a child of
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ControllerEmployeeBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the block can name the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null stops the rest via the
      // labeled break.
      id = R.id.btnSendReview;
      Button btnSendReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReview == null) {
        break missingId;
      }

      id = R.id.edReview;
      TextInputEditText edReview = ViewBindings.findChildViewById(rootView, id);
      if (edReview == null) {
        break missingId;
      }

      id = R.id.layoutBottomCard;
      LinearLayout layoutBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomCard == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.rbRating;
      BetterRatingView rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. If the root is not a ScrollView, the
      // cast throws a ClassCastException here, before the remaining lookups run.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.thanksTextView;
      AppCompatTextView thanksTextView = ViewBindings.findChildViewById(rootView, id);
      if (thanksTextView == null) {
        break missingId;
      }

      id = R.id.tilReview;
      TextInputLayout tilReview = ViewBindings.findChildViewById(rootView, id);
      if (tilReview == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.vImageBottom;
      Space vImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (vImageBottom == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vThanksSheet;
      FrameLayout vThanksSheet = ViewBindings.findChildViewById(rootView, id);
      if (vThanksSheet == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast again here and yields the
      // same object as scrollView.
      return new ControllerEmployeeBinding((ScrollView) rootView, btnSendReview, edReview,
          layoutBottomCard, loadingView, photoImageView, rbRating, scrollView, thanksTextView,
          tilReview, tvName, tvPosition, vImageBottom, vShadow, vThanksSheet);
    }
    // Converts the failing id to its resource name. For example, if tilReview is absent, the
    // earlier lookups have passed, id equals R.id.tilReview, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
