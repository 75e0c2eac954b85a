/*
 * Supplies three small stateless composables: a shimmer placeholder item, a bold 20sp section
 * title, and a 32dp decorative icon drawn from a drawable resource.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import ru.pelvarex.russia.R

/**
 * Item content for a placeholder list; every placeholder is identical.
 */
@Composable
internal fun RestaurantSkeletonItem() {
    // The shimmer is remembered per call, so each item keeps its own instance across
    // recompositions; Window bounds size the effect against the whole window rather than the item.
    ShimmerCard(rememberShimmer(ShimmerBounds.Window))
}

@Composable
internal fun SectionHeader(title: String) {
    // Only start and bottom padding are set, and no line limit is given, so long titles wrap.
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, bottom = 3.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * ContentScale.None draws the icon at its own size inside the 32dp box, with no stretching.
 */
@Composable
internal fun debugIcon() {
    // A null contentDescription leaves the icon out of accessibility announcements.
    Image(
        painter = painterResource(R.drawable.ic_actions_32dp),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        contentScale = ContentScale.None,
    )
}
