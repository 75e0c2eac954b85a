/*
 * Wraps the view_city_radio_button layout, whose root is itself the only bound view. bind
 * therefore does no child lookups and cannot fail on a missing id. rootView and rbBryansk always
 * hold the same AppCompatRadioButton.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import ru.pelvarex.russia.R;

public final class ViewCityRadioButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton rbBryansk;

  private ViewCityRadioButtonBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton rbBryansk) {
    this.rootView = rootView;
    this.rbBryansk = rbBryansk;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. It is added explicitly when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_city_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityRadioButtonBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this is the only check on the argument, and it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an AppCompatRadioButton; the same
    // reference then fills both fields.
    AppCompatRadioButton rbBryansk = (AppCompatRadioButton) rootView;

    return new ViewCityRadioButtonBinding((AppCompatRadioButton) rootView, rbBryansk);
  }
}
