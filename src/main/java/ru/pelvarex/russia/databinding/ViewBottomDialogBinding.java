/*
 * Binds the view_bottom_dialog layout. inflate builds the tree, and bind fetches two buttons and
 * two text views by id before it builds an immutable binding. The root itself serves as
 * bottomDialogLayout, so that field and getRoot return the same ConstraintLayout. The first child
 * that is absent makes bind throw a NullPointerException naming its resource.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ViewBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout bottomDialogLayout;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomDialogLayout, @NonNull Button btnMain,
      @NonNull Button btnSecondary, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDialogLayout = bottomDialogLayout;
    this.btnMain = btnMain;
    this.btnSecondary = btnSecondary;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, so this entry can never reach the missing-view branch.
      // A root of another type throws ClassCastException instead.
      ConstraintLayout bottomDialogLayout = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it names the first missing view. For
      // example, it is R.id.btnSecondary when btnMain is found and btnSecondary is not.
      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewBottomDialogBinding((ConstraintLayout) rootView, bottomDialogLayout, btnMain,
          btnSecondary, tvSubTitle, tvTitle);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
