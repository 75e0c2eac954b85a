/*
 * Binds the views of the controller_event_details layout to typed public final fields, so callers
 * can reach them without their own lookups. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up each required child by id in a fixed order, takes the root
 * itself for two fields, and hands everything to the private constructor. If any lookup returns
 * null, bind stops at that id and throws a NullPointerException naming it, so a binding that is
 * returned has every field set. An instance holds only these references.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

public final class ControllerEventDetailsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind passes the same object in as
   * promotionDetailsRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final Button bookButton;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final CartWithPriceWidget cartWithPriceView;

  @NonNull
  public final TextView eventDateTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView photoImageView;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout promotionDetailsRoot;

  @NonNull
  public final ScrollView promotionDetailsScrollView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ProgressBar shareProgressBar;

  @NonNull
  public final AppCompatTextView textTextView;

  @NonNull
  public final AppCompatTextView ticketBadgeTextView;

  @NonNull
  public final AppCompatImageView ticketChevron;

  @NonNull
  public final FrameLayout ticketLayout;

  @NonNull
  public final LinearLayout ticketSubtitleLayout;

  @NonNull
  public final AppCompatTextView ticketSubtitleTextView;

  @NonNull
  public final AppCompatTextView ticketTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Only bind calls this, after every argument has been checked non-null; the constructor itself
   * does no checks.
   */
  private ControllerEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull Button bookButton, @NonNull Button buyButton,
      @NonNull CartWithPriceWidget cartWithPriceView, @NonNull TextView eventDateTextView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView photoImageView,
      @NonNull LinearLayout promotionDetailsRoot, @NonNull ScrollView promotionDetailsScrollView,
      @NonNull ImageView shareButton, @NonNull ProgressBar shareProgressBar,
      @NonNull AppCompatTextView textTextView, @NonNull AppCompatTextView ticketBadgeTextView,
      @NonNull AppCompatImageView ticketChevron, @NonNull FrameLayout ticketLayout,
      @NonNull LinearLayout ticketSubtitleLayout,
      @NonNull AppCompatTextView ticketSubtitleTextView,
      @NonNull AppCompatTextView ticketTitleTextView, @NonNull TextView titleTextView,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookButton = bookButton;
    this.buyButton = buyButton;
    this.cartWithPriceView = cartWithPriceView;
    this.eventDateTextView = eventDateTextView;
    this.linearLayout = linearLayout;
    this.photoImageView = photoImageView;
    this.promotionDetailsRoot = promotionDetailsRoot;
    this.promotionDetailsScrollView = promotionDetailsScrollView;
    this.shareButton = shareButton;
    this.shareProgressBar = shareProgressBar;
    this.textTextView = textTextView;
    this.ticketBadgeTextView = ticketBadgeTextView;
    this.ticketChevron = ticketChevron;
    this.ticketLayout = ticketLayout;
    this.ticketSubtitleLayout = ticketSubtitleLayout;
    this.ticketSubtitleTextView = ticketSubtitleTextView;
    this.ticketTitleTextView = ticketTitleTextView;
    this.titleTextView = titleTextView;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  /**
   * Returns the LinearLayout handed to bind, typed more narrowly than ViewBinding's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached; the
   * caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ControllerEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, goes to inflate only so the root's layout params can be generated for
   * it; attaching is a separate addView, done only when attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static ControllerEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.controller_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, since it is cast to one for both the root and
   * promotionDetailsRoot fields; children are then searched in the order below and the first one
   * absent ends the search.
   */
  @NonNull
  public static ControllerEventDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is reassigned before every lookup, a break leaves it holding exactly the failed
    // id: if bookButton is absent, the search stops there and the message names bookButton even if
    // later views are also absent.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the root's children, not the root itself, and its generic
      // result is cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException rather than returning null.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bookButton;
      Button bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cartWithPriceView;
      CartWithPriceWidget cartWithPriceView = ViewBindings.findChildViewById(rootView, id);
      if (cartWithPriceView == null) {
        break missingId;
      }

      id = R.id.eventDateTextView;
      TextView eventDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // Taken directly from the root rather than searched for, so this step can never end the
      // block; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout promotionDetailsRoot = (LinearLayout) rootView;

      id = R.id.promotionDetailsScrollView;
      ScrollView promotionDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (promotionDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareProgressBar;
      ProgressBar shareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shareProgressBar == null) {
        break missingId;
      }

      id = R.id.textTextView;
      AppCompatTextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      id = R.id.ticketBadgeTextView;
      AppCompatTextView ticketBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketBadgeTextView == null) {
        break missingId;
      }

      id = R.id.ticketChevron;
      AppCompatImageView ticketChevron = ViewBindings.findChildViewById(rootView, id);
      if (ticketChevron == null) {
        break missingId;
      }

      id = R.id.ticketLayout;
      FrameLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.ticketSubtitleLayout;
      LinearLayout ticketSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketSubtitleLayout == null) {
        break missingId;
      }

      id = R.id.ticketSubtitleTextView;
      AppCompatTextView ticketSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.ticketTitleTextView;
      AppCompatTextView ticketTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // rootView field, so it and promotionDetailsRoot hold the same object.
      return new ControllerEventDetailsBinding((LinearLayout) rootView, backButton, bookButton,
          buyButton, cartWithPriceView, eventDateTextView, linearLayout, photoImageView,
          promotionDetailsRoot, promotionDetailsScrollView, shareButton, shareProgressBar,
          textTextView, ticketBadgeTextView, ticketChevron, ticketLayout, ticketSubtitleLayout,
          ticketSubtitleTextView, ticketTitleTextView, titleTextView, toolbarLayout,
          toolbarTitleTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so any binding a caller receives has
    // all twenty-one fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
