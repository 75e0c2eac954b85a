/*
 * Binds the controller_promotion_main_tab layout: a toolbar with title, cart widget and restaurant
 * filter button, a radio group holding events and promotions buttons, and a ViewPager2 for the tab
 * pages. inflate builds the view tree and passes it to bind, which looks up all eight children in
 * alphabetical field order and builds the binding only after each one is found. A missing child
 * stops the search and ends in an exception naming it. Otherwise the public fields hold the found
 * views.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

/**
 * A view binding representing a controller_promotion_main_tab.xml.
 */
public final class ControllerPromotionMainTabBinding implements ViewBinding {
    /**
     * The ConstraintLayout that getRoot returns; unlike the other fields it is not found by ID but
     * cast from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CartWithPriceWidget cartButton;

    @NonNull
    public final RadioButton eventsRadioButton;

    @NonNull
    public final AppCompatButton filterRestaurantButton;

    @NonNull
    public final RadioButton promotionsRadioButton;

    /**
     * Bound separately from the two radio buttons, so the group and both buttons must all be
     * present for bind to succeed.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ViewPager2 tabsViewPager;

    @NonNull
    public final FrameLayout toolbarLayout;

    @NonNull
    public final TextView toolbarTitleTextView;

    private ControllerPromotionMainTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull CartWithPriceWidget cartButton, @NonNull RadioButton eventsRadioButton,
            @NonNull AppCompatButton filterRestaurantButton,
            @NonNull RadioButton promotionsRadioButton, @NonNull RadioGroup radioGroup,
            @NonNull ViewPager2 tabsViewPager, @NonNull FrameLayout toolbarLayout,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.cartButton = cartButton;
        this.eventsRadioButton = eventsRadioButton;
        this.filterRestaurantButton = filterRestaurantButton;
        this.promotionsRadioButton = promotionsRadioButton;
        this.radioGroup = radioGroup;
        this.tabsViewPager = tabsViewPager;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerPromotionMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, producing a detached tree with no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerPromotionMainTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attachment happens only through addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.controller_promotion_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerPromotionMainTabBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it on the view that was not found;
        // if cartButton and eventsRadioButton exist but filterRestaurantButton does not, id is
        // R.id.filterRestaurantButton and the remaining five lookups are skipped.
        missingId: {
            id = R.id.cartButton;
            CartWithPriceWidget cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missingId;
            }

            id = R.id.eventsRadioButton;
            // Assigning the lookup result checks the view's class, so a view with this ID that is
            // not a RadioButton throws ClassCastException instead of taking the missing-view path.
            RadioButton eventsRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (eventsRadioButton == null) {
                break missingId;
            }

            id = R.id.filterRestaurantButton;
            AppCompatButton filterRestaurantButton = ViewBindings.findChildViewById(rootView, id);
            if (filterRestaurantButton == null) {
                break missingId;
            }

            id = R.id.promotionsRadioButton;
            RadioButton promotionsRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (promotionsRadioButton == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.tabsViewPager;
            ViewPager2 tabsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tabsViewPager == null) {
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

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout; it runs only after every lookup has succeeded.
            return new ControllerPromotionMainTabBinding((ConstraintLayout) rootView, cartButton,
                    eventsRadioButton, filterRestaurantButton, promotionsRadioButton, radioGroup,
                    tabsViewPager, toolbarLayout, toolbarTitleTextView);
        }
        // Only reached by break; the message carries the full resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
