/*
 * Binds the popup_energy_info layout to typed fields so callers can reach its views without
 * searching for them. inflate builds the view tree from that layout and hands the root to bind.
 * bind looks up ten required child views by id and passes them, with the root FrameLayout, to the
 * private constructor. Every field is final, so a binding always refers to the one tree it was
 * made from. If any child is absent, bind throws instead of returning a partial binding.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class PopupEnergyInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView caloriesTitleTextView;

  @NonNull
  public final AppCompatTextView caloriesValueTextView;

  @NonNull
  public final TextView carbsTitleTextView;

  @NonNull
  public final AppCompatTextView carbsValueTextView;

  @NonNull
  public final TextView fatTitleTextView;

  @NonNull
  public final AppCompatTextView fatValueTextView;

  /**
   * A ConstraintLayout Barrier is positioned from the views it references and draws nothing, but
   * it is bound like the text views, so the layout must still give it this id.
   */
  @NonNull
  public final Barrier middleBarrier;

  @NonNull
  public final TextView proteinTitleTextView;

  @NonNull
  public final AppCompatTextView proteinValueTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private PopupEnergyInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView caloriesTitleTextView, @NonNull AppCompatTextView caloriesValueTextView,
      @NonNull TextView carbsTitleTextView, @NonNull AppCompatTextView carbsValueTextView,
      @NonNull TextView fatTitleTextView, @NonNull AppCompatTextView fatValueTextView,
      @NonNull Barrier middleBarrier, @NonNull TextView proteinTitleTextView,
      @NonNull AppCompatTextView proteinValueTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.caloriesTitleTextView = caloriesTitleTextView;
    this.caloriesValueTextView = caloriesValueTextView;
    this.carbsTitleTextView = carbsTitleTextView;
    this.carbsValueTextView = carbsValueTextView;
    this.fatTitleTextView = fatTitleTextView;
    this.fatValueTextView = fatValueTextView;
    this.middleBarrier = middleBarrier;
    this.proteinTitleTextView = proteinTitleTextView;
    this.proteinValueTextView = proteinValueTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEnergyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEnergyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent but defers the add to the next step. The view is added only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_energy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEnergyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. Example: if caloriesTitleTextView is found but
    // caloriesValueTextView is not, the break leaves id equal to R.id.caloriesValueTextView, and
    // none of the later views are looked up. Only the first missing view, in this order, is
    // reported.
    missingId: {
      id = R.id.caloriesTitleTextView;
      TextView caloriesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitleTextView == null) {
        break missingId;
      }

      id = R.id.caloriesValueTextView;
      AppCompatTextView caloriesValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValueTextView == null) {
        break missingId;
      }

      id = R.id.carbsTitleTextView;
      TextView carbsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carbsTitleTextView == null) {
        break missingId;
      }

      id = R.id.carbsValueTextView;
      AppCompatTextView carbsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (carbsValueTextView == null) {
        break missingId;
      }

      id = R.id.fatTitleTextView;
      TextView fatTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatTitleTextView == null) {
        break missingId;
      }

      id = R.id.fatValueTextView;
      AppCompatTextView fatValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatValueTextView == null) {
        break missingId;
      }

      id = R.id.middleBarrier;
      Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = R.id.proteinTitleTextView;
      TextView proteinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (proteinTitleTextView == null) {
        break missingId;
      }

      id = R.id.proteinValueTextView;
      AppCompatTextView proteinValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (proteinValueTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout's root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new PopupEnergyInfoBinding((FrameLayout) rootView, caloriesTitleTextView,
          caloriesValueTextView, carbsTitleTextView, carbsValueTextView, fatTitleTextView,
          fatValueTextView, middleBarrier, proteinTitleTextView, proteinValueTextView, titleTextView
      );
    }
    // Turns the numeric id into its resource name for a readable message; the NullPointerException
    // reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
