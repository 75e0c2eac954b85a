/*
 * Gives typed, final references to the views of the controller_profile layout, so callers need no
 * findViewById calls or casts. The inflate overloads build the view tree from that layout and
 * always pass its root to bind. bind looks up each required child by resource id and stops at the
 * first one it cannot find. Only when every lookup succeeds does it call the private constructor,
 * which stores the references. A missing view ends in a NullPointerException that names the
 * resource, so every binding that exists has all its fields filled. The root is kept twice, as
 * rootView behind getRoot and as the public profileControllerRoot, and both point to the same
 * SwipeRefreshLayout.
 */
package ru.pelvarex.russia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelvarex.russia.R;
import ru.pelvarex.russia.screen.profile.DiscountProgressWidget;

/**
 * Each public field is assigned once in the constructor and never reassigned. A reference
 * therefore stays tied to the view found at bind time, even if the hierarchy changes later, and a
 * layout inflated again needs a new binding for its new views.
 */
public final class ControllerProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. The constructor gets the same object here and in
   * profileControllerRoot, because bind passes the cast root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatImageView backgroundConfetti;

  /**
   * The field name and the resource id used in bind share this spelling. A change to the id in the
   * layout must be matched in the lookup in bind.
   */
  @NonNull
  public final AppCompatImageView birdthdayChevron;

  /**
   * Typed as ConstraintLayout. bind assigns the found view to a local of this type, so a view of
   * another class under this id fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final ConstraintLayout birthdayAlert;

  @NonNull
  public final TextView birthdayAlertSubtitle;

  @NonNull
  public final TextView birthdayAlertTitle;

  @NonNull
  public final AppCompatImageView birthdayIcon;

  /**
   * Declared as plain View, so any view class under this id binds. Callers get only the View API,
   * such as click listeners and visibility, without a cast.
   */
  @NonNull
  public final View bonusRulesButton;

  @NonNull
  public final AppCompatImageView bonusRulesChevron;

  @NonNull
  public final AppCompatImageView bonusRulesIcon;

  @NonNull
  public final View btnAvatar;

  /**
   * A Button class is required under this id, as for scanReceiptButton, while fields such as
   * logoutButton or myDataButton accept any View.
   */
  @NonNull
  public final Button btnCancelDelete;

  @NonNull
  public final AppCompatImageView chatChevron;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final TextView deleteAccountCancelDescription;

  @NonNull
  public final AppCompatImageView deleteAlert;

  @NonNull
  public final TextView deleteProfileButton;

  @NonNull
  public final ConstraintLayout deleteProfileInfo;

  /**
   * A Space draws nothing, yet it is bound like any other view, so it must still exist in the
   * layout or bind fails.
   */
  @NonNull
  public final Space discountBottomSpace;

  /**
   * A ConstraintLayout Group applies a visibility or elevation change to every view it references
   * in the layout. One call on this field can therefore show or hide several views at once.
   */
  @NonNull
  public final Group discountButtonGroup;

  @NonNull
  public final TextView discountButtonLabel;

  @NonNull
  public final View discountCardBackground;

  @NonNull
  public final View discountCardButton;

  @NonNull
  public final AppCompatImageView discountChevron;

  @NonNull
  public final AppCompatImageView discountIcon;

  @NonNull
  public final View discountInfoButton;

  @NonNull
  public final TextView discountLabel;

  /**
   * A custom view from the profile screen package. bind finds and casts it like the stock widgets,
   * so the layout must declare this class, or a subclass, under the id.
   */
  @NonNull
  public final DiscountProgressWidget discountProgressWidget;

  @NonNull
  public final TextView discountTextView;

  /**
   * divider10 and divider9 are bound under ids of the same names and, like the other dividers, as
   * plain View.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider9;

  @NonNull
  public final View dividerBonusRules;

  @NonNull
  public final View dividerDiscount;

  @NonNull
  public final View dividerMyData;

  @NonNull
  public final View dividerOperationsHistory;

  @NonNull
  public final View dividerSupport;

  @NonNull
  public final AppCompatImageView historyChevron;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final View logoutButton;

  @NonNull
  public final AppCompatImageView logoutChevron;

  @NonNull
  public final AppCompatImageView logoutIcon;

  @NonNull
  public final ProgressBar logoutLoadingView;

  @NonNull
  public final View myDataButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView newMessagesBadge;

  @NonNull
  public final AppCompatImageView notificationsIcon;

  /**
   * SwitchCompat does not extend the platform Switch. A platform Switch under this id would
   * therefore fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final View operationsHistoryButton;

  @NonNull
  public final TextView operationsHistoryTitle;

  /**
   * Typed TextView. Because Button extends TextView, a Button under this id also passes the cast,
   * as would any other TextView subclass.
   */
  @NonNull
  public final TextView personalInfoButton;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView pointsCountLabel;

  @NonNull
  public final TextView pointsCountTextView;

  @NonNull
  public final View pointsInfoButton;

  @NonNull
  public final TextView privacyPolicyButton;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same object as
   * rootView and as the result of getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout profileControllerRoot;

  @NonNull
  public final ProgressBar progressAvatar;

  @NonNull
  public final View pushNotificationsButton;

  @NonNull
  public final Button scanReceiptButton;

  @NonNull
  public final View supportChatButton;

  @NonNull
  public final AppCompatImageView userChevron;

  @NonNull
  public final AppCompatImageView userIcon;

  /**
   * A ProgressBar, like logoutLoadingView and progressAvatar. All three must be present for bind
   * to succeed, and finding a view by id does not depend on its visibility, so a gone view still
   * counts.
   */
  @NonNull
  public final ProgressBar vNotificationsLoading;

  @NonNull
  public final TextView versionLabel;

  /**
   * Guideline is a View subclass from ConstraintLayout, so it can be found by id. It is required
   * like any other child even though it draws nothing.
   */
  @NonNull
  public final Guideline verticalMiddleGuideline;

  /**
   * Typed as AppCompatTextView, narrower than the TextView used for the other text fields. A view
   * instance under this id that is not an AppCompatTextView fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView yourLevelTextView;

  /**
   * Private, so bind is the only way to build a binding, and every instance has passed the null
   * checks there. Parameters must come in the declared order: many share a type, so a swapped pair
   * in the call from bind would still compile and leave two fields holding each other's views.
   */
  private ControllerProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatImageView avatarImageView, @NonNull AppCompatImageView backgroundConfetti,
      @NonNull AppCompatImageView birdthdayChevron, @NonNull ConstraintLayout birthdayAlert,
      @NonNull TextView birthdayAlertSubtitle, @NonNull TextView birthdayAlertTitle,
      @NonNull AppCompatImageView birthdayIcon, @NonNull View bonusRulesButton,
      @NonNull AppCompatImageView bonusRulesChevron, @NonNull AppCompatImageView bonusRulesIcon,
      @NonNull View btnAvatar, @NonNull Button btnCancelDelete,
      @NonNull AppCompatImageView chatChevron, @NonNull AppCompatImageView chatIcon,
      @NonNull TextView deleteAccountCancelDescription, @NonNull AppCompatImageView deleteAlert,
      @NonNull TextView deleteProfileButton, @NonNull ConstraintLayout deleteProfileInfo,
      @NonNull Space discountBottomSpace, @NonNull Group discountButtonGroup,
      @NonNull TextView discountButtonLabel, @NonNull View discountCardBackground,
      @NonNull View discountCardButton, @NonNull AppCompatImageView discountChevron,
      @NonNull AppCompatImageView discountIcon, @NonNull View discountInfoButton,
      @NonNull TextView discountLabel, @NonNull DiscountProgressWidget discountProgressWidget,
      @NonNull TextView discountTextView, @NonNull View divider10, @NonNull View divider9,
      @NonNull View dividerBonusRules, @NonNull View dividerDiscount, @NonNull View dividerMyData,
      @NonNull View dividerOperationsHistory, @NonNull View dividerSupport,
      @NonNull AppCompatImageView historyChevron, @NonNull AppCompatImageView historyIcon,
      @NonNull View logoutButton, @NonNull AppCompatImageView logoutChevron,
      @NonNull AppCompatImageView logoutIcon, @NonNull ProgressBar logoutLoadingView,
      @NonNull View myDataButton, @NonNull TextView nameTextView,
      @NonNull TextView newMessagesBadge, @NonNull AppCompatImageView notificationsIcon,
      @NonNull SwitchCompat notificationsSwitch, @NonNull View operationsHistoryButton,
      @NonNull TextView operationsHistoryTitle, @NonNull TextView personalInfoButton,
      @NonNull TextView phoneTextView, @NonNull TextView pointsCountLabel,
      @NonNull TextView pointsCountTextView, @NonNull View pointsInfoButton,
      @NonNull TextView privacyPolicyButton, @NonNull SwipeRefreshLayout profileControllerRoot,
      @NonNull ProgressBar progressAvatar, @NonNull View pushNotificationsButton,
      @NonNull Button scanReceiptButton, @NonNull View supportChatButton,
      @NonNull AppCompatImageView userChevron, @NonNull AppCompatImageView userIcon,
      @NonNull ProgressBar vNotificationsLoading, @NonNull TextView versionLabel,
      @NonNull Guideline verticalMiddleGuideline, @NonNull AppCompatTextView yourLevelTextView) {
    // Stored apart from profileControllerRoot, although bind supplies the same object for both.
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.backgroundConfetti = backgroundConfetti;
    this.birdthdayChevron = birdthdayChevron;
    this.birthdayAlert = birthdayAlert;
    this.birthdayAlertSubtitle = birthdayAlertSubtitle;
    this.birthdayAlertTitle = birthdayAlertTitle;
    this.birthdayIcon = birthdayIcon;
    this.bonusRulesButton = bonusRulesButton;
    this.bonusRulesChevron = bonusRulesChevron;
    this.bonusRulesIcon = bonusRulesIcon;
    this.btnAvatar = btnAvatar;
    this.btnCancelDelete = btnCancelDelete;
    this.chatChevron = chatChevron;
    this.chatIcon = chatIcon;
    this.deleteAccountCancelDescription = deleteAccountCancelDescription;
    this.deleteAlert = deleteAlert;
    this.deleteProfileButton = deleteProfileButton;
    this.deleteProfileInfo = deleteProfileInfo;
    this.discountBottomSpace = discountBottomSpace;
    this.discountButtonGroup = discountButtonGroup;
    this.discountButtonLabel = discountButtonLabel;
    this.discountCardBackground = discountCardBackground;
    this.discountCardButton = discountCardButton;
    this.discountChevron = discountChevron;
    this.discountIcon = discountIcon;
    this.discountInfoButton = discountInfoButton;
    this.discountLabel = discountLabel;
    this.discountProgressWidget = discountProgressWidget;
    this.discountTextView = discountTextView;
    this.divider10 = divider10;
    this.divider9 = divider9;
    this.dividerBonusRules = dividerBonusRules;
    this.dividerDiscount = dividerDiscount;
    this.dividerMyData = dividerMyData;
    this.dividerOperationsHistory = dividerOperationsHistory;
    this.dividerSupport = dividerSupport;
    this.historyChevron = historyChevron;
    this.historyIcon = historyIcon;
    this.logoutButton = logoutButton;
    this.logoutChevron = logoutChevron;
    this.logoutIcon = logoutIcon;
    this.logoutLoadingView = logoutLoadingView;
    this.myDataButton = myDataButton;
    this.nameTextView = nameTextView;
    this.newMessagesBadge = newMessagesBadge;
    this.notificationsIcon = notificationsIcon;
    this.notificationsSwitch = notificationsSwitch;
    this.operationsHistoryButton = operationsHistoryButton;
    this.operationsHistoryTitle = operationsHistoryTitle;
    this.personalInfoButton = personalInfoButton;
    this.phoneTextView = phoneTextView;
    this.pointsCountLabel = pointsCountLabel;
    this.pointsCountTextView = pointsCountTextView;
    this.pointsInfoButton = pointsInfoButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.profileControllerRoot = profileControllerRoot;
    this.progressAvatar = progressAvatar;
    this.pushNotificationsButton = pushNotificationsButton;
    this.scanReceiptButton = scanReceiptButton;
    this.supportChatButton = supportChatButton;
    this.userChevron = userChevron;
    this.userIcon = userIcon;
    this.vNotificationsLoading = vNotificationsLoading;
    this.versionLabel = versionLabel;
    this.verticalMiddleGuideline = verticalMiddleGuideline;
    this.yourLevelTextView = yourLevelTextView;
  }

  /**
   * Narrows the return type from the View declared by ViewBinding to SwipeRefreshLayout. Callers
   * can then set a refresh listener or the refreshing state on the result without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater creates no layout
   * params for the root, so the root's width and height attributes from the layout file are
   * dropped. A container that adds the view later falls back to its own default params.
   */
  @NonNull
  public static ControllerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. The parent is used only to
    // build the root's layout params from the layout file, and adding happens below with addView.
    // This way the inflater returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.controller_profile, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent reaches addView and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, on the inflated root in both cases, so the binding never wraps
    // the parent. A view missing from the layout shows up here as the exception from bind, and by
    // then the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView by its id, in field declaration order, and returns
   * a binding only when all are found. The root must be a SwipeRefreshLayout, because it is cast
   * without a check. Works on a view tree inflated elsewhere too, as long as that tree has every
   * id looked up here.
   */
  @NonNull
  public static ControllerProfileBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. After a break it still holds the id that was not found, so
    // the error message can name it.
    int id;
    // A labelled block used for early exit. Any failed lookup breaks past the return to the throw
    // below, which saves a nested condition for each view.
    missingId: {
      id = R.id.avatarImageView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // instead of throwing when nothing matches. The result is cast to the local's type at this
      // assignment.
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.backgroundConfetti;
      AppCompatImageView backgroundConfetti = ViewBindings.findChildViewById(rootView, id);
      if (backgroundConfetti == null) {
        break missingId;
      }

      id = R.id.birdthdayChevron;
      AppCompatImageView birdthdayChevron = ViewBindings.findChildViewById(rootView, id);
      if (birdthdayChevron == null) {
        break missingId;
      }

      id = R.id.birthdayAlert;
      ConstraintLayout birthdayAlert = ViewBindings.findChildViewById(rootView, id);
      if (birthdayAlert == null) {
        break missingId;
      }

      id = R.id.birthdayAlertSubtitle;
      TextView birthdayAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.birthdayAlertTitle;
      TextView birthdayAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayAlertTitle == null) {
        break missingId;
      }

      id = R.id.birthdayIcon;
      AppCompatImageView birthdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdayIcon == null) {
        break missingId;
      }

      id = R.id.bonusRulesButton;
      View bonusRulesButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusRulesButton == null) {
        break missingId;
      }

      id = R.id.bonusRulesChevron;
      AppCompatImageView bonusRulesChevron = ViewBindings.findChildViewById(rootView, id);
      if (bonusRulesChevron == null) {
        break missingId;
      }

      id = R.id.bonusRulesIcon;
      AppCompatImageView bonusRulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusRulesIcon == null) {
        break missingId;
      }

      id = R.id.btnAvatar;
      View btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btnCancelDelete;
      Button btnCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDelete == null) {
        break missingId;
      }

      id = R.id.chatChevron;
      AppCompatImageView chatChevron = ViewBindings.findChildViewById(rootView, id);
      if (chatChevron == null) {
        break missingId;
      }

      id = R.id.chatIcon;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      // The resource id is in snake case while the field is in camel case. Only the id on this
      // line must match the layout, so renaming that id means changing this line, not the field.
      id = R.id.delete_account_cancel_description;
      TextView deleteAccountCancelDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCancelDescription == null) {
        break missingId;
      }

      id = R.id.deleteAlert;
      AppCompatImageView deleteAlert = ViewBindings.findChildViewById(rootView, id);
      if (deleteAlert == null) {
        break missingId;
      }

      id = R.id.deleteProfileButton;
      TextView deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileButton == null) {
        break missingId;
      }

      id = R.id.deleteProfileInfo;
      ConstraintLayout deleteProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileInfo == null) {
        break missingId;
      }

      id = R.id.discountBottomSpace;
      Space discountBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (discountBottomSpace == null) {
        break missingId;
      }

      id = R.id.discountButtonGroup;
      Group discountButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountButtonGroup == null) {
        break missingId;
      }

      id = R.id.discountButtonLabel;
      TextView discountButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountButtonLabel == null) {
        break missingId;
      }

      id = R.id.discountCardBackground;
      View discountCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (discountCardBackground == null) {
        break missingId;
      }

      id = R.id.discountCardButton;
      View discountCardButton = ViewBindings.findChildViewById(rootView, id);
      if (discountCardButton == null) {
        break missingId;
      }

      id = R.id.discountChevron;
      AppCompatImageView discountChevron = ViewBindings.findChildViewById(rootView, id);
      if (discountChevron == null) {
        break missingId;
      }

      id = R.id.discountIcon;
      AppCompatImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.discountInfoButton;
      View discountInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoButton == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discountProgressWidget;
      // As with every lookup, a view with this id that is not a DiscountProgressWidget makes the
      // assignment throw ClassCastException. bind does not catch it and does not turn it into the
      // missing-view message.
      DiscountProgressWidget discountProgressWidget = ViewBindings.findChildViewById(rootView, id);
      if (discountProgressWidget == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.dividerBonusRules;
      View dividerBonusRules = ViewBindings.findChildViewById(rootView, id);
      if (dividerBonusRules == null) {
        break missingId;
      }

      id = R.id.dividerDiscount;
      View dividerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (dividerDiscount == null) {
        break missingId;
      }

      id = R.id.dividerMyData;
      View dividerMyData = ViewBindings.findChildViewById(rootView, id);
      if (dividerMyData == null) {
        break missingId;
      }

      id = R.id.dividerOperationsHistory;
      View dividerOperationsHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerOperationsHistory == null) {
        break missingId;
      }

      id = R.id.dividerSupport;
      View dividerSupport = ViewBindings.findChildViewById(rootView, id);
      if (dividerSupport == null) {
        break missingId;
      }

      id = R.id.historyChevron;
      AppCompatImageView historyChevron = ViewBindings.findChildViewById(rootView, id);
      if (historyChevron == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      View logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutChevron;
      AppCompatImageView logoutChevron = ViewBindings.findChildViewById(rootView, id);
      if (logoutChevron == null) {
        break missingId;
      }

      id = R.id.logoutIcon;
      AppCompatImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.logoutLoadingView;
      ProgressBar logoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (logoutLoadingView == null) {
        break missingId;
      }

      id = R.id.myDataButton;
      View myDataButton = ViewBindings.findChildViewById(rootView, id);
      if (myDataButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.newMessagesBadge;
      TextView newMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesBadge == null) {
        break missingId;
      }

      id = R.id.notificationsIcon;
      AppCompatImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.operationsHistoryButton;
      View operationsHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (operationsHistoryButton == null) {
        break missingId;
      }

      id = R.id.operationsHistoryTitle;
      TextView operationsHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationsHistoryTitle == null) {
        break missingId;
      }

      id = R.id.personalInfoButton;
      TextView personalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoButton == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.pointsCountLabel;
      TextView pointsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountLabel == null) {
        break missingId;
      }

      id = R.id.pointsCountTextView;
      TextView pointsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountTextView == null) {
        break missingId;
      }

      id = R.id.pointsInfoButton;
      View pointsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (pointsInfoButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      // The root itself fills profileControllerRoot through an unchecked cast, placed in field
      // order among the lookups. No id is set here, so a failed cast ends in a ClassCastException,
      // not the missing-view message.
      SwipeRefreshLayout profileControllerRoot = (SwipeRefreshLayout) rootView;

      id = R.id.progressAvatar;
      ProgressBar progressAvatar = ViewBindings.findChildViewById(rootView, id);
      if (progressAvatar == null) {
        break missingId;
      }

      id = R.id.pushNotificationsButton;
      View pushNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsButton == null) {
        break missingId;
      }

      id = R.id.scanReceiptButton;
      Button scanReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (scanReceiptButton == null) {
        break missingId;
      }

      id = R.id.supportChatButton;
      View supportChatButton = ViewBindings.findChildViewById(rootView, id);
      if (supportChatButton == null) {
        break missingId;
      }

      id = R.id.userChevron;
      AppCompatImageView userChevron = ViewBindings.findChildViewById(rootView, id);
      if (userChevron == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.vNotificationsLoading;
      ProgressBar vNotificationsLoading = ViewBindings.findChildViewById(rootView, id);
      if (vNotificationsLoading == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.verticalMiddleGuideline;
      Guideline verticalMiddleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.yourLevelTextView;
      AppCompatTextView yourLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourLevelTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again for the
      // rootView parameter and is also passed as profileControllerRoot, so both fields hold one
      // object. Argument order mirrors the constructor and must be kept in step with it whenever a
      // view is added or removed.
      return new ControllerProfileBinding((SwipeRefreshLayout) rootView, avatarImageView,
          backgroundConfetti, birdthdayChevron, birthdayAlert, birthdayAlertSubtitle,
          birthdayAlertTitle, birthdayIcon, bonusRulesButton, bonusRulesChevron, bonusRulesIcon,
          btnAvatar, btnCancelDelete, chatChevron, chatIcon, deleteAccountCancelDescription,
          deleteAlert, deleteProfileButton, deleteProfileInfo, discountBottomSpace,
          discountButtonGroup, discountButtonLabel, discountCardBackground, discountCardButton,
          discountChevron, discountIcon, discountInfoButton, discountLabel, discountProgressWidget,
          discountTextView, divider10, divider9, dividerBonusRules, dividerDiscount, dividerMyData,
          dividerOperationsHistory, dividerSupport, historyChevron, historyIcon, logoutButton,
          logoutChevron, logoutIcon, logoutLoadingView, myDataButton, nameTextView, newMessagesBadge,
          notificationsIcon, notificationsSwitch, operationsHistoryButton, operationsHistoryTitle,
          personalInfoButton, phoneTextView, pointsCountLabel, pointsCountTextView,
          pointsInfoButton, privacyPolicyButton, profileControllerRoot, progressAvatar,
          pushNotificationsButton, scanReceiptButton, supportChatButton, userChevron, userIcon,
          vNotificationsLoading, versionLabel, verticalMiddleGuideline, yourLevelTextView);
    }
    // Turns the id of the failed lookup into its resource name, in package:type/entry form, so the
    // message says which view the layout lacks. getResourceName itself throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled binding. For example,
    // a layout with every other view but no versionLabel passes the earlier lookups, breaks at
    // versionLabel, and the message ends with that entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
