/*
 * Wraps the layout for a message sent by the user: a ConstraintLayout root with a bubble
 * container, a photo image, a time label and the message text. inflate creates the view tree from
 * R.layout.item_chat_message_my and hands it to bind. bind finds the four children in declaration
 * order and fails on the first one that is absent, naming its ID. The fields, their types and the
 * lookup order match the binding for the other party's messages; only the inflated layout differs.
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

public final class ItemChatMessageMyBinding implements ViewBinding {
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

  private ItemChatMessageMyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageMyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each ID is written before its lookup, so a null result leaves id naming the missing view
      // for the exception after the block.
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemChatMessageMyBinding((ConstraintLayout) rootView, bubbleLayout, photoImageView,
          timeTextView, tvText);
    }
    // Resolves the stored ID to its resource name, so a missing timeTextView yields a message
    // ending in id/timeTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
