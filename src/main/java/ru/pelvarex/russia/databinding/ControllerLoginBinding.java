/*
 * Gives typed access to the views of the controller_login layout. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by id, then
 * either hands all of them to the private constructor or throws naming the first one not found.
 * bind can also be called on a tree inflated elsewhere, as long as that tree holds every required
 * id under a ConstraintLayout root.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelvarex.russia.R;

public final class ControllerLoginBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot. bind casts the view it is given to
   * ConstraintLayout after all lookups pass, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once in the constructor and is non-null, because bind
   * builds the object only after each lookup has found its view.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRegisterLater;

  @NonNull
  public final AppCompatCheckBox confidentialityCheckbox;

  @NonNull
  public final View editTextDivider;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final CheckBox personalInfoCheckbox;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvInviteText;

  private ControllerLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnRegisterLater, @NonNull AppCompatCheckBox confidentialityCheckbox,
      @NonNull View editTextDivider, @NonNull AppCompatImageView ivLogo,
      @NonNull CheckBox personalInfoCheckbox, @NonNull TextInputEditText phoneEditText,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPhone,
      @NonNull TextView tvInviteText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRegisterLater = btnRegisterLater;
    this.confidentialityCheckbox = confidentialityCheckbox;
    this.editTextDivider = editTextDivider;
    this.ivLogo = ivLogo;
    this.personalInfoCheckbox = personalInfoCheckbox;
    this.phoneEditText = phoneEditText;
    this.progressBar = progressBar;
    this.tilPhone = tilPhone;
    this.tvInviteText = tvInviteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.controller_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block to the throw below. Lookups run in field order, so
    // only the first missing view is reported. A view that is found but has another type throws
    // ClassCastException at its assignment, because the generic result is cast to the variable's
    // type.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRegisterLater;
      Button btnRegisterLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterLater == null) {
        break missingId;
      }

      id = R.id.confidentialityCheckbox;
      AppCompatCheckBox confidentialityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confidentialityCheckbox == null) {
        break missingId;
      }

      id = R.id.edit_text_divider;
      View editTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (editTextDivider == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.personalInfoCheckbox;
      CheckBox personalInfoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCheckbox == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvInviteText;
      TextView tvInviteText = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ControllerLoginBinding((ConstraintLayout) rootView, btnContinue, btnRegisterLater,
          confidentialityCheckbox, editTextDivider, ivLogo, personalInfoCheckbox, phoneEditText,
          progressBar, tilPhone, tvInviteText);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing divider
    // yields a message ending in id/edit_text_divider, which is the layout's id rather than the
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
