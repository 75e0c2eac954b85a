/*
 * Gives typed access to the twenty required views of the controller_loyalty_system layout. inflate
 * creates the view tree and passes its root to bind, which looks up every child by id in a fixed
 * order and builds the binding only when all are present. The first absent id ends the search and
 * is reported in a NullPointerException. Callers read the views through the public final fields
 * and the root through getRoot, and may call bind directly on a tree they inflated themselves if
 * its root is a ConstraintLayout.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.pelvarex.russia.R;

public final class ControllerLoyaltySystemBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it comes from casting the view handed to bind, not
   * from an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is never null, since
   * bind builds the object only after each lookup has succeeded.
   */
  @NonNull
  public final ScrollView bottomSheetScrollView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView cashBackCheckueValueTextView;

  @NonNull
  public final TextView cashBackOrderValueTextView;

  @NonNull
  public final TextView chequeCashbackSubtitleTextView;

  @NonNull
  public final TextView chequeCashbackTitleTextView;

  @NonNull
  public final TextView commonMenuDiscountSubtitleTextView;

  @NonNull
  public final TextView commonMenuDiscountTitleTextView;

  /**
   * divider1 and divider2 are bound as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView featuresRecyclerView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout howItWorksButton;

  @NonNull
  public final TabLayout indicatorTabLayout;

  @NonNull
  public final TextView menuDiscountValueTextView;

  @NonNull
  public final TextView orderCashbackSubtitleTextView;

  @NonNull
  public final TextView orderCashbackTitleTextView;

  /**
   * A ConstraintLayout found by id, held separately from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ControllerLoyaltySystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bottomSheetScrollView, @NonNull Space bottomSpace,
      @NonNull AppCompatImageView btnBack, @NonNull TextView cashBackCheckueValueTextView,
      @NonNull TextView cashBackOrderValueTextView,
      @NonNull TextView chequeCashbackSubtitleTextView,
      @NonNull TextView chequeCashbackTitleTextView,
      @NonNull TextView commonMenuDiscountSubtitleTextView,
      @NonNull TextView commonMenuDiscountTitleTextView, @NonNull View divider1,
      @NonNull View divider2, @NonNull RecyclerView featuresRecyclerView,
      @NonNull LinearLayout howItWorksButton, @NonNull TabLayout indicatorTabLayout,
      @NonNull TextView menuDiscountValueTextView, @NonNull TextView orderCashbackSubtitleTextView,
      @NonNull TextView orderCashbackTitleTextView, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView tvToolbarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomSheetScrollView = bottomSheetScrollView;
    this.bottomSpace = bottomSpace;
    this.btnBack = btnBack;
    this.cashBackCheckueValueTextView = cashBackCheckueValueTextView;
    this.cashBackOrderValueTextView = cashBackOrderValueTextView;
    this.chequeCashbackSubtitleTextView = chequeCashbackSubtitleTextView;
    this.chequeCashbackTitleTextView = chequeCashbackTitleTextView;
    this.commonMenuDiscountSubtitleTextView = commonMenuDiscountSubtitleTextView;
    this.commonMenuDiscountTitleTextView = commonMenuDiscountTitleTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.featuresRecyclerView = featuresRecyclerView;
    this.howItWorksButton = howItWorksButton;
    this.indicatorTabLayout = indicatorTabLayout;
    this.menuDiscountValueTextView = menuDiscountValueTextView;
    this.orderCashbackSubtitleTextView = orderCashbackSubtitleTextView;
    this.orderCashbackTitleTextView = orderCashbackTitleTextView;
    this.toolbarLayout = toolbarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerLoyaltySystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerLoyaltySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root instead
    // of parent, which is what bind must receive; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.controller_loyalty_system, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerLoyaltySystemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the throw after the block reports the exact view that
    // was absent.
    int id;
    // A null result from any lookup breaks out here and skips the remaining ones. Example: if
    // divider2 is missing, the nine lookups before it succeed, id holds R.id.divider2 at the
    // break, and the message ends in id/divider2.
    missingId: {
      id = R.id.bottomSheetScrollView;
      // The generic result of findChildViewById is cast to the variable's type, so a view of the
      // wrong class raises ClassCastException here instead of breaking.
      ScrollView bottomSheetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetScrollView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cashBackCheckueValueTextView;
      TextView cashBackCheckueValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashBackCheckueValueTextView == null) {
        break missingId;
      }

      id = R.id.cashBackOrderValueTextView;
      TextView cashBackOrderValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashBackOrderValueTextView == null) {
        break missingId;
      }

      id = R.id.chequeCashbackSubtitleTextView;
      TextView chequeCashbackSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chequeCashbackSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.chequeCashbackTitleTextView;
      TextView chequeCashbackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chequeCashbackTitleTextView == null) {
        break missingId;
      }

      id = R.id.commonMenuDiscountSubtitleTextView;
      TextView commonMenuDiscountSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonMenuDiscountSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.commonMenuDiscountTitleTextView;
      TextView commonMenuDiscountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonMenuDiscountTitleTextView == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.featuresRecyclerView;
      RecyclerView featuresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecyclerView == null) {
        break missingId;
      }

      id = R.id.howItWorksButton;
      LinearLayout howItWorksButton = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksButton == null) {
        break missingId;
      }

      id = R.id.indicatorTabLayout;
      TabLayout indicatorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabLayout == null) {
        break missingId;
      }

      id = R.id.menuDiscountValueTextView;
      TextView menuDiscountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuDiscountValueTextView == null) {
        break missingId;
      }

      id = R.id.orderCashbackSubtitleTextView;
      TextView orderCashbackSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderCashbackSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.orderCashbackTitleTextView;
      TextView orderCashbackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderCashbackTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all twenty views were found. The cast of rootView happens here, so a root
      // that is not a ConstraintLayout is detected last.
      return new ControllerLoyaltySystemBinding((ConstraintLayout) rootView, bottomSheetScrollView,
          bottomSpace, btnBack, cashBackCheckueValueTextView, cashBackOrderValueTextView,
          chequeCashbackSubtitleTextView, chequeCashbackTitleTextView,
          commonMenuDiscountSubtitleTextView, commonMenuDiscountTitleTextView, divider1, divider2,
          featuresRecyclerView, howItWorksButton, indicatorTabLayout, menuDiscountValueTextView,
          orderCashbackSubtitleTextView, orderCashbackTitleTextView, toolbarLayout,
          tvToolbarTitle, viewPager);
    }
    // getResourceName gives the id in package:type/entry form using the layout's id name, such as
    // id/cashBackCheckueValueTextView, and the result is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
