/*
 * Binds the controller_user_info layout to seventeen typed child views under a ConstraintLayout
 * root. inflate builds the tree from the layout and passes it to bind. bind looks up each child by
 * id in a fixed order and, only if all are present, hands them to the private constructor; the
 * first absent view aborts with an exception naming its id. The five TextInputEditText fields and
 * five TextInputLayout fields are looked up independently, and every field is final and set once.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;

public final class ControllerUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText edBirthDate;

  @NonNull
  public final TextInputEditText edCity;

  @NonNull
  public final TextInputEditText edEmail;

  @NonNull
  public final TextInputEditText edFirstName;

  @NonNull
  public final TextInputEditText edSurname;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextInputLayout tilBirthDate;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilSurname;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvToolbarTitle;

  private ControllerUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnSave, @NonNull View divider,
      @NonNull TextInputEditText edBirthDate, @NonNull TextInputEditText edCity,
      @NonNull TextInputEditText edEmail, @NonNull TextInputEditText edFirstName,
      @NonNull TextInputEditText edSurname, @NonNull ProgressBar loadingView,
      @NonNull TextInputLayout tilBirthDate, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilSurname, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvPhone, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.divider = divider;
    this.edBirthDate = edBirthDate;
    this.edCity = edCity;
    this.edEmail = edEmail;
    this.edFirstName = edFirstName;
    this.edSurname = edSurname;
    this.loadingView = loadingView;
    this.tilBirthDate = tilBirthDate;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilSurname = tilSurname;
    this.toolbarLayout = toolbarLayout;
    this.tvPhone = tvPhone;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ControllerUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Passing parent still lets
    // the inflater derive the root's layout params, and the explicit addView below does the
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.controller_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so missing views are reported the same way whether the
    // tree was just inflated or supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static ControllerUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seventeen lookups run in a row, and each null result breaks out with id still set to the
    // view being sought. Because the lookups stop at the first miss, a layout lacking both edEmail
    // and tvPhone reports edEmail, which is looked up earlier.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edBirthDate;
      TextInputEditText edBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (edBirthDate == null) {
        break missingId;
      }

      id = R.id.edCity;
      TextInputEditText edCity = ViewBindings.findChildViewById(rootView, id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.edEmail;
      TextInputEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edFirstName;
      TextInputEditText edFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edFirstName == null) {
        break missingId;
      }

      id = R.id.edSurname;
      TextInputEditText edSurname = ViewBindings.findChildViewById(rootView, id);
      if (edSurname == null) {
        break missingId;
      }

      // loadingView is typed ProgressBar. If the view with this id belongs to another class, the
      // assignment fails with a ClassCastException instead of returning null.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tilBirthDate;
      TextInputLayout tilBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthDate == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilSurname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView assumes the layout's root
      // is a ConstraintLayout.
      return new ControllerUserInfoBinding((ConstraintLayout) rootView, btnBack, btnSave, divider,
          edBirthDate, edCity, edEmail, edFirstName, edSurname, loadingView, tilBirthDate, tilCity,
          tilEmail, tilName, tilSurname, toolbarLayout, tvPhone, tvToolbarTitle);
    }
    // Resolves the last id tried into its resource name, so the message points at the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
