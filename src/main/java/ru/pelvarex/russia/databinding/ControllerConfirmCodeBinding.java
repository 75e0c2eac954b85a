/*
 * Wraps the controller_confirm_code layout in one object that holds a final reference to each
 * required child view. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks up each child by id and hands all of them to the private
 * constructor. If any child is not found, bind creates nothing and throws a NullPointerException
 * naming that id, so callers never get a partly filled binding. getRoot returns the same root that
 * bind received, typed as ConstraintLayout.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.debug.CodeInputView;

public final class ControllerConfirmCodeBinding implements ViewBinding {
  /**
   * Set once from the root passed to bind. It is private and exposed only through getRoot, so
   * callers reach the whole tree from here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionHintTextView;

  @NonNull
  public final TextView callFreeTextView;

  @NonNull
  public final Button callOutCallButton;

  @NonNull
  public final TextView callOutNumberTextView;

  @NonNull
  public final ProgressBar callWaitProgressBar;

  /**
   * bind assigns the lookup result to this type, so a view of another class under the same id
   * fails with a ClassCastException during bind.
   */
  @NonNull
  public final CodeInputView codeInputView;

  @NonNull
  public final Button confirmButton;

  /**
   * Held as MaterialButton rather than Button, so Material-specific setters are reachable without
   * a cast.
   */
  @NonNull
  public final MaterialButton contactEmailButton;

  @NonNull
  public final MaterialButton contactTelegramButton;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final TextView countdownTextView;

  @NonNull
  public final Button gotTroublesButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView phoneSampleTextView;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView sendAgainButton;

  @NonNull
  public final Button skipRegisterButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView waitingForCallTextView;

  @NonNull
  public final TextView youWillreceiveCallToNumberTextView;

  /**
   * Private, so instances come only from bind, which passes the looked-up views in the same order
   * as these parameters.
   */
  private ControllerConfirmCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionHintTextView, @NonNull TextView callFreeTextView,
      @NonNull Button callOutCallButton, @NonNull TextView callOutNumberTextView,
      @NonNull ProgressBar callWaitProgressBar, @NonNull CodeInputView codeInputView,
      @NonNull Button confirmButton, @NonNull MaterialButton contactEmailButton,
      @NonNull MaterialButton contactTelegramButton, @NonNull LinearLayout contactUsLayout,
      @NonNull TextView countdownTextView, @NonNull Button gotTroublesButton,
      @NonNull ProgressBar loadingView, @NonNull TextView phoneSampleTextView,
      @NonNull TextView sendAgainButton, @NonNull Button skipRegisterButton, @NonNull Toolbar toolbar,
      @NonNull TextView waitingForCallTextView, @NonNull TextView youWillreceiveCallToNumberTextView) {
    this.rootView = rootView;
    this.actionHintTextView = actionHintTextView;
    this.callFreeTextView = callFreeTextView;
    this.callOutCallButton = callOutCallButton;
    this.callOutNumberTextView = callOutNumberTextView;
    this.callWaitProgressBar = callWaitProgressBar;
    this.codeInputView = codeInputView;
    this.confirmButton = confirmButton;
    this.contactEmailButton = contactEmailButton;
    this.contactTelegramButton = contactTelegramButton;
    this.contactUsLayout = contactUsLayout;
    this.countdownTextView = countdownTextView;
    this.gotTroublesButton = gotTroublesButton;
    this.loadingView = loadingView;
    this.phoneSampleTextView = phoneSampleTextView;
    this.sendAgainButton = sendAgainButton;
    this.skipRegisterButton = skipRegisterButton;
    this.toolbar = toolbar;
    this.waitingForCallTextView = waitingForCallTextView;
    this.youWillreceiveCallToNumberTextView = youWillreceiveCallToNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received; with the one-argument inflate it has no parent until the
    // caller attaches it.
    return rootView;
  }

  @NonNull
  public static ControllerConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, and
    // the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is off here, so the inflater can build layout
    // params for the root from it; attaching happens separately below.
    View root = inflater.inflate(R.layout.controller_confirm_code, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call on null throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so when a lookup fails the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ControllerConfirmCodeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    // Each step stores the id before looking it up, so after a break, id still holds the one that
    // failed. Lookups run in field order and stop at the first failure; if callFreeTextView and
    // toolbar are both absent, only callFreeTextView is named.
    missingId: {
      id = R.id.actionHintTextView;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view there
      // has this id.
      TextView actionHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionHintTextView == null) {
        break missingId;
      }

      id = R.id.callFreeTextView;
      TextView callFreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (callFreeTextView == null) {
        break missingId;
      }

      id = R.id.callOutCallButton;
      Button callOutCallButton = ViewBindings.findChildViewById(rootView, id);
      if (callOutCallButton == null) {
        break missingId;
      }

      id = R.id.callOutNumberTextView;
      TextView callOutNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (callOutNumberTextView == null) {
        break missingId;
      }

      id = R.id.callWaitProgressBar;
      ProgressBar callWaitProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (callWaitProgressBar == null) {
        break missingId;
      }

      id = R.id.codeInputView;
      CodeInputView codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contactEmailButton;
      MaterialButton contactEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailButton == null) {
        break missingId;
      }

      id = R.id.contactTelegramButton;
      MaterialButton contactTelegramButton = ViewBindings.findChildViewById(rootView, id);
      if (contactTelegramButton == null) {
        break missingId;
      }

      id = R.id.contactUsLayout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.countdownTextView;
      TextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      id = R.id.gotTroublesButton;
      Button gotTroublesButton = ViewBindings.findChildViewById(rootView, id);
      if (gotTroublesButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.phoneSampleTextView;
      TextView phoneSampleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneSampleTextView == null) {
        break missingId;
      }

      id = R.id.sendAgainButton;
      TextView sendAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainButton == null) {
        break missingId;
      }

      id = R.id.skipRegisterButton;
      Button skipRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (skipRegisterButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitingForCallTextView;
      TextView waitingForCallTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitingForCallTextView == null) {
        break missingId;
      }

      id = R.id.youWillreceiveCallToNumberTextView;
      TextView youWillreceiveCallToNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (youWillreceiveCallToNumberTextView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ControllerConfirmCodeBinding((ConstraintLayout) rootView, actionHintTextView,
          callFreeTextView, callOutCallButton, callOutNumberTextView, callWaitProgressBar,
          codeInputView, confirmButton, contactEmailButton, contactTelegramButton, contactUsLayout,
          countdownTextView, gotTroublesButton, loadingView, phoneSampleTextView, sendAgainButton,
          skipRegisterButton, toolbar, waitingForCallTextView, youWillreceiveCallToNumberTextView);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
