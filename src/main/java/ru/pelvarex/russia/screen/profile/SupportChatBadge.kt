/*
 * Composable that draws the user's unread support-message count as white bold text in a red
 * circle, and emits nothing for a zero or negative count.
 */
package ru.pelvarex.russia.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.data.api.dto.User

/**
 * Red circle with the number of unread support messages; nothing when all are read.
 */
@Composable
fun SupportChatBadge(user: User) {
    // Returning early emits no layout at all, so no space is taken when nothing is unread.
    if (user.unreadMessagesCount <= 0) return
    // The 20dp minimum keeps one digit round; a count such as 123 widens the box past 20dp with
    // 6dp side padding, so CircleShape draws a pill.
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
            .background(ChesterColors.badgeRed, CircleShape)
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = user.unreadMessagesCount.toString(), color = Color.White, style = AppTheme.typography.bold12)
    }
}
