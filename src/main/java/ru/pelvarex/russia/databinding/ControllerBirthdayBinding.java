/*
 * Binds the controller_birthday layout into public final fields: a FrameLayout root holding a
 * LinearLayout, two buttons, a RecyclerView, an image view, three text views and a plain view.
 * inflate builds the tree from the layout and hands its root to bind. bind finds the nine children
 * by id one after another and stops at the first one missing, reporting its resource name in a
 * NullPointerException. Only when every lookup succeeds does the private constructor receive the
 * views, so each field of a returned binding refers to a view inside the same root.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ControllerBirthdayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomDialogLayout;

  @NonNull
  public final Button btnReserveTable;

  @NonNull
  public final Button btnSecondWay;

  @NonNull
  public final RecyclerView featuresRecyclerView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTakeOutGifs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadow;

  /**
   * Assigns the views without checks; bind is the only caller and passes only views it has found.
   */
  private ControllerBirthdayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomDialogLayout, @NonNull Button btnReserveTable,
      @NonNull Button btnSecondWay, @NonNull RecyclerView featuresRecyclerView,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTakeOutGifs, @NonNull TextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.bottomDialogLayout = bottomDialogLayout;
    this.btnReserveTable = btnReserveTable;
    this.btnSecondWay = btnSecondWay;
    this.featuresRecyclerView = featuresRecyclerView;
    this.ivLogo = ivLogo;
    this.tvSubTitle = tvSubTitle;
    this.tvTakeOutGifs = tvTakeOutGifs;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads the parent's layout params; adding to the
    // parent happens next and only on request, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.controller_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup breaks out of this block the throw below
    // reports exactly that view; for example, a layout without featuresRecyclerView passes the
    // first three lookups and fails on the fourth, naming featuresRecyclerView.
    missingId: {
      id = R.id.bottomDialogLayout;
      LinearLayout bottomDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogLayout == null) {
        break missingId;
      }

      id = R.id.btnReserveTable;
      Button btnReserveTable = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveTable == null) {
        break missingId;
      }

      id = R.id.btnSecondWay;
      Button btnSecondWay = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondWay == null) {
        break missingId;
      }

      id = R.id.featuresRecyclerView;
      RecyclerView featuresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTakeOutGifs;
      TextView tvTakeOutGifs = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOutGifs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root is cast to FrameLayout rather than found by id; any other root type throws
      // ClassCastException here.
      return new ControllerBirthdayBinding((FrameLayout) rootView, bottomDialogLayout,
          btnReserveTable, btnSecondWay, featuresRecyclerView, ivLogo, tvSubTitle, tvTakeOutGifs,
          tvTitle, vShadow);
    }
    // The resource name of the last id tried, in package:type/entry form, is appended to the
    // message, and the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
