package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;

/**
 * View binding for the chat layout R.layout.controller_chat, giving typed, non-null references to
 * its input field, send and attach buttons, message list, progress bar and toolbar. Either inflate
 * overload ends in bind, which resolves the children in a fixed order and builds the instance only
 * when all are present. If any ID is absent, bind throws a NullPointerException naming the first
 * missing one. The root ConstraintLayout is exposed both by getRoot and as chatLayout.
 */
public final class ControllerChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView attachmentImageView;

  @NonNull
  public final AppCompatImageView btnAttach;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final AppCompatEditText edMessage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatImageView ivSendButton;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ProgressBar sendLoadingView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ControllerChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView attachmentImageView, @NonNull AppCompatImageView btnAttach,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout chatLayout,
      @NonNull AppCompatEditText edMessage, @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatImageView ivSendButton, @NonNull ConstraintLayout layoutMessage,
      @NonNull FrameLayout photoContainer, @NonNull RecyclerView rvChat,
      @NonNull ProgressBar sendLoadingView, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.attachmentImageView = attachmentImageView;
    this.btnAttach = btnAttach;
    this.btnBack = btnBack;
    this.chatLayout = chatLayout;
    this.edMessage = edMessage;
    this.emptyLayout = emptyLayout;
    this.ivSendButton = ivSendButton;
    this.layoutMessage = layoutMessage;
    this.photoContainer = photoContainer;
    this.rvChat = rvChat;
    this.sendLoadingView = sendLoadingView;
    this.toolbarLayout = toolbarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent provide
    // layout params while still handing bind the layout's own root.
    View root = inflater.inflate(R.layout.controller_chat, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // A break anywhere in this block jumps straight to the error path after it.
    missingId: {
      // The first null lookup in this order is the one reported. For example, with btnAttach and
      // rvChat both missing, the error names btnAttach.
      id = R.id.attachmentImageView;
      AppCompatImageView attachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImageView == null) {
        break missingId;
      }

      id = R.id.btnAttach;
      AppCompatImageView btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout chatLayout = (ConstraintLayout) rootView;

      id = R.id.edMessage;
      AppCompatEditText edMessage = ViewBindings.findChildViewById(rootView, id);
      if (edMessage == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivSendButton;
      AppCompatImageView ivSendButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSendButton == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.sendLoadingView;
      ProgressBar sendLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (sendLoadingView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // chatLayout and the root passed here are the same view.
      return new ControllerChatBinding((ConstraintLayout) rootView, attachmentImageView, btnAttach,
          btnBack, chatLayout, edMessage, emptyLayout, ivSendButton, layoutMessage, photoContainer,
          rvChat, sendLoadingView, toolbarLayout, tvToolbarTitle);
    }
    // id still holds the ID whose lookup failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
