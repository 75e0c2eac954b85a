/*
 * Binds the controller_promotion_details layout, whose LinearLayout root holds a toolbar with back
 * button, title and cart widget, and a scroll view with photo, title, event date, restaurant name
 * and text views. Both inflate overloads end in bind, which finds each required child below the
 * root in alphabetical field order and passes them all, plus the root, to the private constructor.
 * If any lookup returns null, bind throws instead of returning a partly filled binding. As a
 * result, every public field of a returned instance refers to a view in the same inflated tree.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

/**
 * A view binding representing a controller_promotion_details.xml.
 */
public final class ControllerPromotionDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object is also stored in promotionDetailsRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final CartWithPriceWidget cartWithPriceView;

    @NonNull
    public final TextView eventDateTextView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatImageView photoImageView;

    /**
     * Holds the root view itself, not a separate child, because bind assigns it by casting
     * rootView.
     */
    @NonNull
    public final LinearLayout promotionDetailsRoot;

    @NonNull
    public final ScrollView promotionDetailsScrollView;

    /**
     * Typed as plain View, so any view class carrying this ID passes the lookup.
     */
    @NonNull
    public final View restaurantNameDivider;

    @NonNull
    public final LinearLayout restaurantNameLayout;

    @NonNull
    public final TextView restaurantNameTextView;

    @NonNull
    public final AppCompatTextView textTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final FrameLayout toolbarLayout;

    @NonNull
    public final TextView toolbarTitleTextView;

    /**
     * Receives the root twice, as rootView and as promotionDetailsRoot, both from the same cast in
     * bind.
     */
    private ControllerPromotionDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull CartWithPriceWidget cartWithPriceView,
            @NonNull TextView eventDateTextView, @NonNull LinearLayout linearLayout,
            @NonNull AppCompatImageView photoImageView, @NonNull LinearLayout promotionDetailsRoot,
            @NonNull ScrollView promotionDetailsScrollView, @NonNull View restaurantNameDivider,
            @NonNull LinearLayout restaurantNameLayout, @NonNull TextView restaurantNameTextView,
            @NonNull AppCompatTextView textTextView, @NonNull TextView titleTextView,
            @NonNull FrameLayout toolbarLayout, @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cartWithPriceView = cartWithPriceView;
        this.eventDateTextView = eventDateTextView;
        this.linearLayout = linearLayout;
        this.photoImageView = photoImageView;
        this.promotionDetailsRoot = promotionDetailsRoot;
        this.promotionDetailsScrollView = promotionDetailsScrollView;
        this.restaurantNameDivider = restaurantNameDivider;
        this.restaurantNameLayout = restaurantNameLayout;
        this.restaurantNameTextView = restaurantNameTextView;
        this.textTextView = textTextView;
        this.titleTextView = titleTextView;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the new tree has no parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater, so the view is inflated detached and added
        // through addView; with attachToParent true a null parent fails at that call.
        View root = inflater.inflate(R.layout.controller_promotion_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerPromotionDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each view's ID is written to id before its lookup, so leaving the block by break keeps
        // the ID that was missing. For example, with backButton and cartWithPriceView present but
        // eventDateTextView absent, id ends as R.id.eventDateTextView and nothing after it is
        // searched.
        missingId: {
            id = R.id.backButton;
            // The found view is cast to the declared type on assignment, so a view with this ID
            // but another class throws ClassCastException rather than the missing-view error.
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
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

            // Taken from the root directly instead of by lookup; the cast throws
            // ClassCastException if the inflated root is not a LinearLayout.
            LinearLayout promotionDetailsRoot = (LinearLayout) rootView;

            id = R.id.promotionDetailsScrollView;
            ScrollView promotionDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (promotionDetailsScrollView == null) {
                break missingId;
            }

            id = R.id.restaurantNameDivider;
            View restaurantNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (restaurantNameDivider == null) {
                break missingId;
            }

            id = R.id.restaurantNameLayout;
            LinearLayout restaurantNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (restaurantNameLayout == null) {
                break missingId;
            }

            id = R.id.restaurantNameTextView;
            TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (restaurantNameTextView == null) {
                break missingId;
            }

            id = R.id.textTextView;
            AppCompatTextView textTextView = ViewBindings.findChildViewById(rootView, id);
            if (textTextView == null) {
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

            // Reached only when all thirteen lookups succeeded, so no null reaches the
            // constructor.
            return new ControllerPromotionDetailsBinding((LinearLayout) rootView, backButton,
                    cartWithPriceView, eventDateTextView, linearLayout, photoImageView,
                    promotionDetailsRoot, promotionDetailsScrollView, restaurantNameDivider,
                    restaurantNameLayout, restaurantNameTextView, textTextView, titleTextView,
                    toolbarLayout, toolbarTitleTextView);
        }
        // getResourceName turns the saved int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
