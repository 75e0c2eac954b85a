/*
 * Builds the profile screen as a pull-to-refresh, vertically scrolling column: a header with the
 * avatar, optional deletion, gift and loyalty cards, a scan-receipt button, then a rounded surface
 * of settings rows, links and the version line. The data comes from a ProfileViewModel.State
 * snapshot and a User, and every user action is passed back out through a constructor callback.
 * The class is itself a composable function taking PaddingValues, so the caller invokes it with
 * its own insets. Loading and in-progress flags in the state turn off the matching controls
 * instead of hiding them.
 */
package ru.pelvarex.russia.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.screen.compose.AccentButton
import ru.pelvarex.russia.screen.compose.pullrefresh.PullRefreshIndicator
import ru.pelvarex.russia.screen.compose.pullrefresh.pullRefresh
import ru.pelvarex.russia.screen.compose.pullrefresh.rememberPullRefreshState
import ru.pelvarex.russia.screen.profile.compose.DeleteAccountCard
import ru.pelvarex.russia.screen.profile.compose.GiftAlertCard
import ru.pelvarex.russia.screen.profile.compose.LoyalityDescriptionCard
import ru.pelvarex.russia.screen.profile.compose.ProfileButton

/**
 * Holds only immutable inputs, so the screen changes when the caller builds a new instance with a
 * fresh state or user. Each callback maps to exactly one tappable element, and the notification
 * callback also receives the new switch value.
 */
internal class ProfileScreenContent(
    private val state: ProfileViewModel.State,
    private val onRefresh: () -> Unit,
    private val onAvatarClicked: () -> Unit,
    private val user: User,
    private val onCancelDeleteProfileClicked: () -> Unit,
    private val onGiftAlertClicked: () -> Unit,
    private val onLoyalityDescriptionClicked: () -> Unit,
    private val onScanReceiptClicked: () -> Unit,
    private val onMyDiscountClicked: () -> Unit,
    private val onMyDataClicked: () -> Unit,
    private val onSupportChatClicked: () -> Unit,
    private val onPushNotificationSwitched: (Boolean) -> Unit,
    private val onBonusRulesClicked: () -> Unit,
    private val onLogoutClicked: () -> Unit,
    private val onDeleteProfileClicked: () -> Unit,
    private val onPrivacyPolicyLinkClicked: () -> Unit,
    private val onPersonalInfoLinkClicked: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Called with the host's content padding, of which only the top inset is used; the bottom
     * value is never read.
     */
    @Composable
    override fun invoke(it: PaddingValues) {
        // Refreshing follows state.isLoading, so the spinner stays up until the view model clears
        // that flag after onRefresh.
        val pullRefreshState = rememberPullRefreshState(refreshing = state.isLoading, onRefresh = onRefresh)

        // The indicator sits in its own full-width box, centred at the top and drawn ahead of the
        // scrolling column, so it does not scroll with the content.
        Box(modifier = Modifier.fillMaxWidth()) {
            PullRefreshIndicator(state.isLoading, pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
        }
        // pullRefresh wraps verticalScroll, so an overscroll at the top reaches the pull state
        // through nested scrolling. The top padding comes after the scroll, so it sits inside the
        // scrolled content and moves away as the user scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .verticalScroll(rememberScrollState())
                .padding(top = it.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Passing null for the click handler while an upload runs stops a second avatar pick
            // from starting mid-upload.
            Header(
                user = user,
                isUploadingAvatar = state.isUploadingAvatar,
                onAvatarClicked = if (state.isUploadingAvatar) null else onAvatarClicked,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )

            // The card appears only while a deletion is scheduled. Its cancel button is disabled
            // while a cancel request is in flight, which prevents duplicate requests.
            user.deleteScheduledTimestamp?.let {
                DeleteAccountCard(
                    deleteTimestamp = it,
                    isButtonEnabled = !state.isCancellingDelete,
                    onCancelClicked = onCancelDeleteProfileClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                )
            }

            // Shown only when the user carries a gift alert, and a tap on it goes to
            // onGiftAlertClicked.
            if (user.giftAlert != null) {
                GiftAlertCard(
                    giftAlert = user.giftAlert,
                    onClicked = onGiftAlertClicked,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp),
                )
            }
            // A manually assigned loyalty level gets a null handler, so its card shows but cannot
            // be tapped. Any other level opens the description.
            if (user.loyalityLevel != null) {
                LoyalityDescriptionCard(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp),
                    user = user,
                    onClicked = if (!user.loyalityLevel.isManual) onLoyalityDescriptionClicked else null
                )
            }

            // Fixed at 52dp high and full width minus 16dp on each side, matching the cards above.
            AccentButton(
                onClick = onScanReceiptClicked,
                text = stringResource(id = R.string.scan_receipt),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .height(52.dp),
            )

            // The outer 16dp padding is applied before the background, so it leaves a gap above
            // the rounded surface. The 8dp padding comes after it, so that space is inside the
            // surface, above the first row.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(
                        color = AppTheme.colors.backgroundOnSurfaceColor,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(top = 8.dp)
                    .onGloballyPositioned { }
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With a discount of 0 or below, both the row and its divider are left out, so the
                // list starts at "my data" without a leading divider.
                if (user.discount > 0) {
                    ProfileButton(
                        icon = R.drawable.ic_percent,
                        title = stringResource(id = R.string.my_discount),
                        onClick = onMyDiscountClicked,
                    )

                    HorizontalDivider(
                        color = AppTheme.colors.dividerOnSurfaceColor
                    )
                }

                // Always shown.
                ProfileButton(
                    icon = R.drawable.ic_user,
                    title = stringResource(id = R.string.my_data),
                    onClick = onMyDataClicked
                )

                HorizontalDivider(
                    color = AppTheme.colors.dividerOnSurfaceColor
                )

                // The trailing slot carries SupportChatBadge, built from the same user.
                ProfileButton(
                    icon = R.drawable.ic_chat,
                    title = stringResource(id = R.string.support_chat),
                    trailing = {
                        SupportChatBadge(user = user)
                    },
                    onClick = onSupportChatClicked
                )

                HorizontalDivider(
                    color = AppTheme.colors.dividerOnSurfaceColor
                )

                // The remember has no key, so the value is read from user.notificationsEnabled
                // only once. After that, it changes only through taps on this row, even if a new
                // User arrives while the screen stays composed.
                val enabled = remember {
                    mutableStateOf(user.notificationsEnabled)
                }

                ProfileButton(
                    icon = R.drawable.ic_notifications,
                    title = stringResource(id = R.string.receive_notifications),
                    trailing = {
                        if (state.isSwitchingNotifications) {
                            // The spinner takes the switch's place while a change is being saved.
                            CircularProgressIndicator(color = AppTheme.colors.accentColor)
                        } else {
                            // A null onCheckedChange leaves the Switch with no input of its own. A
                            // tap anywhere on the row toggles it, through the row's click handler.
                            Switch(checked = enabled.value, onCheckedChange = null)
                        }
                    },
                    onClick = if (!state.isSwitchingNotifications) {
                        {
                            // The value is flipped first and the new value is sent, so the switch
                            // updates at once. Example: true, then a tap, shows false and calls
                            // onPushNotificationSwitched(false).
                            enabled.value = !enabled.value
                            onPushNotificationSwitched(enabled.value)
                        }
                    } else {
                        // With a null handler the row cannot be tapped while the change is in
                        // progress, so the value cannot be flipped twice.
                        null
                    }
                )

                HorizontalDivider(
                    color = AppTheme.colors.dividerOnSurfaceColor
                )

                // Opens the bonus programme rules.
                ProfileButton(
                    icon = R.drawable.ic_alert_16dp,
                    title = stringResource(id = R.string.bonus_program_rules),
                    onClick = onBonusRulesClicked
                )

                HorizontalDivider(
                    color = AppTheme.colors.dividerOnSurfaceColor
                )

                // Logout has no confirmation here and simply calls onLogoutClicked.
                ProfileButton(
                    icon = R.drawable.ic_logout,
                    title = stringResource(id = R.string.logout),
                    onClick = onLogoutClicked
                )

                HorizontalDivider(
                    color = AppTheme.colors.dividerOnSurfaceColor
                )

                // Deletion can only be requested while none is already scheduled
                val canBeDeleted = user.deleteScheduledTimestamp == null

                // clickable is placed before the horizontal padding, so the tap area covers the
                // whole 48dp row, edge to edge. When a deletion is already scheduled, the plain
                // Modifier leaves the row inert.
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .then(
                            if (canBeDeleted) {
                                Modifier.clickable(onClick = onDeleteProfileClicked)
                            } else {
                                Modifier
                            }
                        )
                        .padding(horizontal = 16.dp)
                ) {
                    // Red marks the row as active. Otherwise the surface colour is used, which
                    // visually separates the inert row.
                    Text(
                        modifier = Modifier.align(Alignment.CenterStart),
                        text = stringResource(id = R.string.delete_profile),
                        color = if (canBeDeleted) AppTheme.colors.buttonRed else AppTheme.colors.surfaceColor,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.regular16
                    )
                }

                // The version text is a literal fixed in source, inserted into the
                // version_formatted string resource.
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.version_formatted, "8.9.3"),
                    color = AppTheme.colors.disabledText,
                    style = AppTheme.typography.regular12
                )

                // clickable comes after the padding, so only the text itself responds to taps, not
                // the padded margin.
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp)
                        .clickable(onClick = onPrivacyPolicyLinkClicked),
                    text = stringResource(id = R.string.privacy_policy),
                    color = AppTheme.colors.accentColor,
                    style = AppTheme.typography.regular12
                )

                // Laid out and tappable the same way as the privacy policy link above.
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp)
                        .clickable(onClick = onPersonalInfoLinkClicked),
                    text = stringResource(id = R.string.personal_info_button),
                    color = AppTheme.colors.accentColor,
                    style = AppTheme.typography.regular12
                )

                // Leaves 16dp of surface below the last link so it does not end flush with the
                // bottom.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
