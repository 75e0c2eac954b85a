/*
 * Binds the controller_promotions_page layout, a LinearLayout holding a promotions RecyclerView
 * together with empty, loading and network-error views. bind finds all four below the root in
 * alphabetical field order and returns a binding only when none is missing. Otherwise it throws
 * with the name of the first absent ID.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.NetworkErrorView;

/**
 * A view binding representing a controller_promotions_page.xml.
 */
public final class ControllerPromotionsPageBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot, cast from the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final NetworkErrorView networkErrorView;

    @NonNull
    public final RecyclerView promotionsRecyclerView;

    private ControllerPromotionsPageBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout emptyLayout, @NonNull FrameLayout loadingView,
            @NonNull NetworkErrorView networkErrorView,
            @NonNull RecyclerView promotionsRecyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.promotionsRecyclerView = promotionsRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerPromotionsPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), giving a detached view with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerPromotionsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by addView only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.controller_promotions_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerPromotionsPageBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is saved before its lookup, so after a break id names the first missing view;
        // with emptyLayout found but loadingView absent, the message reports loadingView and the
        // last two views are not searched.
        missingId: {
            id = R.id.emptyLayout;
            FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.networkErrorView;
            NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorView == null) {
                break missingId;
            }

            id = R.id.promotionsRecyclerView;
            RecyclerView promotionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (promotionsRecyclerView == null) {
                break missingId;
            }

            // The root is cast only after all four children are found; a non-LinearLayout root
            // throws ClassCastException here.
            return new ControllerPromotionsPageBinding((LinearLayout) rootView, emptyLayout,
                    loadingView, networkErrorView, promotionsRecyclerView);
        }
        // getResourceName converts the saved int into a package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
