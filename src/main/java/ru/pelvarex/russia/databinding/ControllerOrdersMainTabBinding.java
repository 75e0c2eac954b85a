/*
 * Keeps references to the views of the controller_orders_main_tab layout: a toolbar with a title
 * and a cart widget, a radio group with two radio buttons, and a ViewPager2. Callers obtain an
 * instance from inflate, which inflates the layout and calls bind, or from bind on an existing
 * root. bind finds each of the seven children by id, in the order the fields are declared, and
 * constructs the instance only when all are present. A missing view makes it throw a
 * NullPointerException naming that view's id. Fields are final and public, so callers read the
 * views directly.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

public final class ControllerOrdersMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CartWithPriceWidget cartButton;

  /**
   * Only held as a reference here; which button is checked and how the group relates to the pager
   * is decided by callers.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton reservationsRadioButton;

  @NonNull
  public final ViewPager2 tabsViewPager;

  @NonNull
  public final RadioButton ticketsRadioButton;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ControllerOrdersMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull CartWithPriceWidget cartButton, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton reservationsRadioButton, @NonNull ViewPager2 tabsViewPager,
      @NonNull RadioButton ticketsRadioButton, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.radioGroup = radioGroup;
    this.reservationsRadioButton = reservationsRadioButton;
    this.tabsViewPager = tabsViewPager;
    this.ticketsRadioButton = ticketsRadioButton;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOrdersMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerOrdersMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so bind always receives this layout's root view.
    View root = inflater.inflate(R.layout.controller_orders_main_tab, parent, false);
    // A null parent together with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOrdersMainTabBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so when a lookup returns null the break leaves id
    // equal to that view's id.
    missingId: {
      id = R.id.cartButton;
      CartWithPriceWidget cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reservationsRadioButton;
      RadioButton reservationsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationsRadioButton == null) {
        break missingId;
      }

      id = R.id.tabsViewPager;
      ViewPager2 tabsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewPager == null) {
        break missingId;
      }

      id = R.id.ticketsRadioButton;
      RadioButton ticketsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRadioButton == null) {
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

      // Reached only when all seven lookups found a view; the root must be a ConstraintLayout for
      // the cast.
      return new ControllerOrdersMainTabBinding((ConstraintLayout) rootView, cartButton, radioGroup,
          reservationsRadioButton, tabsViewPager, ticketsRadioButton, toolbarLayout,
          toolbarTitleTextView);
    }
    // Resolves the numeric id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
