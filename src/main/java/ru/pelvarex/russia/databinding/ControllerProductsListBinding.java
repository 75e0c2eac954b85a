/*
 * Wraps the inflated controller_products_list layout and holds typed references to its pager, page
 * indicator, cart widget, close button and toolbar container. Callers get an instance from either
 * inflate overload, which inflates the layout and hands the result to bind, or by calling bind on
 * a view already inflated from this layout. bind resolves every required child once and either
 * returns a binding with all fields set or throws naming the first view it could not find.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.CartWithPriceWidget;

/**
 * A view binding representing a controller_products_list.xml.
 */
public final class ControllerProductsListBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind passes the same object in as productListLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout productListLayout;

    @NonNull
    public final CartWithPriceWidget btnCart;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final ViewPager productsPager;

    @NonNull
    public final FrameLayout toolbarLayout;

    @NonNull
    public final PageIndicatorView vIndicator;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ControllerProductsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout productListLayout, @NonNull CartWithPriceWidget btnCart,
            @NonNull AppCompatImageButton btnClose, @NonNull ViewPager productsPager,
            @NonNull FrameLayout toolbarLayout, @NonNull PageIndicatorView vIndicator) {
        this.rootView = rootView;
        this.productListLayout = productListLayout;
        this.btnCart = btnCart;
        this.btnClose = btnClose;
        this.productsPager = productsPager;
        this.toolbarLayout = toolbarLayout;
        this.vIndicator = vIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ControllerProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerProductsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater build layout params from parent while attachment is left
        // to the addView below; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.controller_products_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerProductsListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out leaves id on the first
        // missing view. Lookups run in alphabetical field order: if btnCart is found but btnClose
        // is not, id holds R.id.btnClose and the later views are never searched.
        missingId: {
            id = R.id.btnCart;
            CartWithPriceWidget btnCart = ViewBindings.findChildViewById(rootView, id);
            if (btnCart == null) {
                break missingId;
            }

            id = R.id.btnClose;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The root is this layout itself rather than a child, so it is cast instead of looked
            // up; a root of another type fails here with ClassCastException.
            ConstraintLayout productListLayout = (ConstraintLayout) rootView;

            id = R.id.productsPager;
            ViewPager productsPager = ViewBindings.findChildViewById(rootView, id);
            if (productsPager == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.vIndicator;
            PageIndicatorView vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }

            return new ControllerProductsListBinding((ConstraintLayout) rootView,
                    productListLayout, btnCart, btnClose, productsPager, toolbarLayout,
                    vIndicator);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name, so
        // the message ends in id/btnClose in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
