package ru.pelvarex.russia.screen.profile.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.arch.compose.AppTheme

/**
 * One 48dp profile row. When onClick is null no clickable modifier is added, so the row shows no
 * ripple and takes no clicks.
 */
@Composable
fun ProfileButton(
    @DrawableRes icon: Int,
    title: String,
    trailing: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // clickable comes before padding, so the ripple and touch area cover the full row width,
    // padding included.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // weight(1f) gives the label all leftover width, pushing trailing to the trailing edge.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            text = title,
            style = AppTheme.typography.regular16,
        )
        Row(content = trailing)
    }
}
