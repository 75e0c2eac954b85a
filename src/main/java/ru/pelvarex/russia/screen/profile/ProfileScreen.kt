/*
 * Draws the user profile screen with Compose. ProfileScreen applies the app theme and a Scaffold,
 * then hands the state, the user and every callback to ProfileScreenContent. Header shows the
 * avatar, display name and formatted phone number. ProgressWithDescriptions draws a gradient
 * progress bar with two labels above it and two below. The preview renders the screen from stub
 * data, with no view model behind it.
 */
package ru.pelvarex.russia.screen.profile

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.screen.profile.compose.Avatar
import ru.pelvarex.russia.screen.profile.compose.UserStubs

/**
 * Every callback defaults to an empty lambda, so callers such as the preview pass only the ones
 * they handle. The screen holds no state of its own and only forwards what it receives.
 */
@Composable
fun ProfileScreen(
    state: ProfileViewModel.State,
    onLoyalityDescriptionClicked: () -> Unit = {},
    onScanReceiptClicked: () -> Unit = {},
    onBonusRulesClicked: () -> Unit = {},
    onMyDiscountClicked: () -> Unit = {},
    onMyDataClicked: () -> Unit = {},
    onSupportChatClicked: () -> Unit = {},

    onPushNotificationSwitched: (Boolean) -> Unit = {},

    onPrivacyPolicyLinkClicked: () -> Unit = {},
    onPersonalInfoLinkClicked: () -> Unit = {},

    onGiftAlertClicked: () -> Unit = {},

    onDeleteProfileClicked: () -> Unit = {},
    onCancelDeleteProfileClicked: () -> Unit = {},

    onLogoutClicked: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onAvatarClicked: () -> Unit = {},
) {
    // A null user is replaced by the stub user, so the content below always receives a non-null
    // User.
    val user = state.user ?: UserStubs.DEFAULT
    // The Scaffold's container and content colors are read from AppTheme inside its block.
    // ProfileScreenContent returns a composable lambda, which is invoked with the Scaffold's inner
    // padding (it).
    AppTheme {
        Scaffold(
            containerColor = AppTheme.colors.profileBackground,
            contentColor = AppTheme.colors.textColor,
            content = {
                ProfileScreenContent(
                    state = state,
                    onRefresh = onRefresh,
                    onAvatarClicked = onAvatarClicked,
                    user = user,
                    onCancelDeleteProfileClicked = onCancelDeleteProfileClicked,
                    onGiftAlertClicked = onGiftAlertClicked,
                    onLoyalityDescriptionClicked = onLoyalityDescriptionClicked,
                    onScanReceiptClicked = onScanReceiptClicked,
                    onMyDiscountClicked = onMyDiscountClicked,
                    onMyDataClicked = onMyDataClicked,
                    onSupportChatClicked = onSupportChatClicked,
                    onPushNotificationSwitched = onPushNotificationSwitched,
                    onBonusRulesClicked = onBonusRulesClicked,
                    onLogoutClicked = onLogoutClicked,
                    onDeleteProfileClicked = onDeleteProfileClicked,
                    onPrivacyPolicyLinkClicked = onPrivacyPolicyLinkClicked,
                    onPersonalInfoLinkClicked = onPersonalInfoLinkClicked
                ).invoke(it)
            },
        )
    }
}

/**
 * Lays out the avatar on the left and a text column that fills the remaining width. The nullable
 * avatar callback and the upload flag are passed unchanged to Avatar.
 */
@Composable
internal fun Header(
    user: User,
    isUploadingAvatar: Boolean,
    onAvatarClicked: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The click callback is the second positional argument of Avatar, and the upload flag is
        // the third.
        Avatar(avatarUrl = user.avatarUrl, onAvatarClicked, isUploadingAvatar)
        Column(
            Modifier
                .align(Alignment.CenterVertically)
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two name parts are joined with a space and trimmed. For example, "Ivan" and ""
            // give "Ivan". When both parts are empty the result is blank, and the your_profile
            // string resource is shown instead. One line is kept, with an ellipsis if the name is
            // too long.
            Text(
                text = "${user.firstName} ${user.lastName}".trim()
                    .takeUnless { it.isBlank() } ?: stringResource(id = R.string.your_profile),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bold20,
            )
            // Keyed on user.phone so the formatting reruns only when the number changes, not on
            // every recomposition. PhoneNumberUtils.formatNumber returns null when it cannot
            // format the input, and the unformatted number is shown then.
            val phone by remember(user.phone) {
                // "RU" is the default country ISO code, so a number with no international prefix
                // is formatted as a Russian number.
                mutableStateOf(PhoneNumberUtils.formatNumber(user.phone, "RU") ?: user.phone)
            }
            Text(
                text = phone,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.accentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bold16
            )
        }
    }
}

/**
 * progress is the filled fraction of the bar's width and is passed straight to fillMaxWidth, which
 * expects a value from 0 to 1. Each Pair gives the start-aligned label first and the end-aligned
 * label second.
 */
@Composable
fun ProgressWithDescriptions(
    modifier: Modifier = Modifier,
    progress: Float,
    topValues: Pair<String, String>,
    bottomValues: Pair<String, String>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier.fillMaxWidth()) {
            // ProvideTextStyle gives both top labels the bold18 style, so neither Text needs a
            // style argument.
            ProvideTextStyle(AppTheme.typography.bold18) {
                Text(
                    text = topValues.first,
                    Modifier.align(Alignment.CenterStart)
                )

                Text(
                    text = topValues.second,
                    Modifier.align(Alignment.CenterEnd)
                )
            }
        }
        // The track is the full width and 8dp tall, with a rounded background. The fill inside it
        // has the same height and only its left corners are rounded. For example, progress 0.25
        // fills a quarter of the track width from the start edge.
        Box(
            Modifier
                .padding(top = 4.dp)
                .background(ChesterColors.gradientBackground, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(8.dp)
        ) {
            Box(
                Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = ChesterColors.gradientColors
                        ),
                        shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    )
                    .height(8.dp)
                    .fillMaxWidth(progress)
            )
        }
        // The 4dp top padding is applied to each bottom label separately, after it is aligned
        // within the Box.
        Box(Modifier.fillMaxWidth()) {
            Text(
                text = bottomValues.first,
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(top = 4.dp),
                color = ChesterColors.accentColor,
                style = AppTheme.typography.regular12
            )
            Text(
                text = bottomValues.second,
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 4.dp),
                color = ChesterColors.accentColor,
                style = AppTheme.typography.regular12
            )
        }
    }
}

/**
 * Passes the first three State values positionally and names isAgreeToPersonalDataProcessing. All
 * callbacks keep their empty defaults.
 */
@Preview
@Composable
fun ProfileScreenPreview() {
    ProfileScreen(
        state = ProfileViewModel.State(
            false,
            UserStubs.DEFAULT,
            null,
            isAgreeToPersonalDataProcessing = true,
        ),
    )
}
