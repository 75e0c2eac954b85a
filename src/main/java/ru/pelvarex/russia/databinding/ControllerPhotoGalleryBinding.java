/*
 * Holds typed references to the views of the controller_photo_gallery layout: a back button and a
 * looping photo pager inside a ConstraintLayout root. Callers either inflate the layout through
 * inflate, which hands the new tree to bind, or pass an existing tree straight to bind. bind
 * resolves each view once, and the resulting object exposes the views as final fields.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;

import ru.pelvarex.russia.R;

public final class ControllerPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * This is the same object as rootView. The root itself plays this role, so bind takes it by cast
   * instead of by ID lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LoopingViewPager photosPager;

  private ControllerPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout layout,
      @NonNull LoopingViewPager photosPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layout = layout;
    this.photosPager = photosPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent only supplies layout parameters.
    // Attaching is done below by addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.controller_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerPhotoGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID looked up last, so a break out of this block lets the code after it
    // name the view that was missing. For example, a tree without btnBack throws with btnBack's
    // resource name.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.photosPager;
      LoopingViewPager photosPager = ViewBindings.findChildViewById(rootView, id);
      if (photosPager == null) {
        break missingId;
      }

      return new ControllerPhotoGalleryBinding((ConstraintLayout) rootView, btnBack, layout,
          photosPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
