package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.ChesterColors

object `ComposableSingletons$RestaurantsScreenKt` {
    /**
     * Item content for a placeholder list. The index is ignored, so every placeholder is
     * identical.
     */
    @JvmField
    internal var lambda_1: @Composable LazyItemScope.(Int) -> Unit = @Composable { _: Int ->
        ShimmerCard(rememberShimmer(ShimmerBounds.Window))
    }
    @JvmField
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.restaurants),
            modifier = Modifier.padding(start = 16.dp, bottom = 3.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    @JvmField
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = @Composable {
        // Fixed 16dp gap used as a list item.
        Spacer(Modifier.height(16.dp))
    }
    /**
     * ContentScale.None draws the icon at its own size inside the 32dp box, with no stretching.
     * lambda_5 is identical, so change both together.
     */
    @JvmField
    internal var lambda_4: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(R.drawable.ic_actions_32dp),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.None,
        )
    }
    @JvmField
    internal var lambda_5: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(R.drawable.ic_actions_32dp),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.None,
        )
    }
    @JvmField
    internal var lambda_6: @Composable () -> Unit = @Composable {
        // A null description leaves the icon unannounced by screen readers. The tint overrides the
        // default content colour.
        Icon(Icons.Outlined.Settings, null,
            tint = ChesterColors.badgeRed
        )
    }
}
