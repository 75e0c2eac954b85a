/*
 * Binds the item_team layout: a LinearLayout root with one ImageView and two TextViews. The
 * inflate overloads create the view tree and pass it to bind, which finds each child by ID. bind
 * returns a fully populated binding or throws with the resource name of the first child it could
 * not find.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three children that bind requires; the same rule holds for tvAppointment and tvName.
   */
  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView tvAppointment;

  @NonNull
  public final TextView tvName;

  private ItemTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoImageView,
      @NonNull TextView tvAppointment, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.tvAppointment = tvAppointment;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root; layout params from a container are not applied since no parent is
   * given.
   */
  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used for layout params only. The explicit addView after inflation needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks photoImageView, tvAppointment, then tvName, and casts the root to LinearLayout only
   * after all three succeed.
   */
  @NonNull
  public static ItemTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tvAppointment;
      TextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTeamBinding((LinearLayout) rootView, photoImageView, tvAppointment, tvName);
    }
    // If tvAppointment and tvName are both absent, the message names tvAppointment, the earlier
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
