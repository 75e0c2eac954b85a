/*
 * Binds the controller_drag_dismiss layout, whose root is an ElasticDragDismissFrameLayout,
 * together with its single required text view. inflate builds the root and passes it to bind. bind
 * casts the root and looks up the text view, and it throws with the resource name if that view is
 * absent.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.widget.ElasticDragDismissFrameLayout;

public final class ControllerDragDismissBinding implements ViewBinding {
  @NonNull
  private final ElasticDragDismissFrameLayout rootView;

  /**
   * This is the root view itself, so it and rootView always refer to the same object.
   */
  @NonNull
  public final ElasticDragDismissFrameLayout container;

  @NonNull
  public final TextView tvLoremIpsum;

  private ControllerDragDismissBinding(@NonNull ElasticDragDismissFrameLayout rootView,
      @NonNull ElasticDragDismissFrameLayout container, @NonNull TextView tvLoremIpsum) {
    this.rootView = rootView;
    this.container = container;
    this.tvLoremIpsum = tvLoremIpsum;
  }

  @Override
  @NonNull
  public ElasticDragDismissFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerDragDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerDragDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_drag_dismiss, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerDragDismissBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with a ClassCastException
    // before the missing-view check is reached.
    ElasticDragDismissFrameLayout container = (ElasticDragDismissFrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_lorem_ipsum;
      TextView tvLoremIpsum = ViewBindings.findChildViewById(rootView, id);
      if (tvLoremIpsum == null) {
        break missingId;
      }

      return new ControllerDragDismissBinding((ElasticDragDismissFrameLayout) rootView, container,
          tvLoremIpsum);
    }
    // Only tv_lorem_ipsum can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
