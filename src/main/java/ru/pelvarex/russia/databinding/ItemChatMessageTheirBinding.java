/*
 * Wraps the layout for a message from the other party: a ConstraintLayout root holding a bubble
 * container, a photo image, a time label and the message text. inflate builds the tree from
 * R.layout.item_chat_message_their and passes it to bind. bind finds the children one by one and
 * throws as soon as one is missing, naming that ID. It mirrors the binding for the user's own
 * messages field for field and differs only in the layout resource.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

public final class ItemChatMessageTheirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final AppCompatImageView photoImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvText;

  private ItemChatMessageTheirBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubbleLayout, @NonNull AppCompatImageView photoImageView,
      @NonNull TextView timeTextView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.photoImageView = photoImageView;
    this.timeTextView = timeTextView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTheirBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation applies no container layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTheirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the view is added afterwards only when attachToParent is
    // true, and in that case a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chat_message_their, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTheirBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Setting id first means a null lookup exits the block with id still pointing at the view
      // that was missing.
      id = R.id.bubbleLayout;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Only reached after all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemChatMessageTheirBinding((ConstraintLayout) rootView, bubbleLayout, photoImageView,
          timeTextView, tvText);
    }
    // Looks up the name of the failing ID so the exception message names the view, for example one
    // ending in id/bubbleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
