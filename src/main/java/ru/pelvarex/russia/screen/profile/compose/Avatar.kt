/*
 * Draws a 64dp circular avatar that is clickable only when a callback is given. It shows a
 * placeholder drawable or the URL image loaded by Coil, with an optional centred spinner on top.
 */
package ru.pelvarex.russia.screen.profile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme

@Composable
fun Avatar(avatarUrl: String? = null, onClicked: (() -> Unit)? = null, isLoading: Boolean = false) {
  // The same sized, clipped, clickable modifier goes on both the Box and the inner image, so the
  // image fills the circle.
  val baseModifier = Modifier
    .size(64.dp)
    .clip(CircleShape)
    .let { clickable ->
      return@let onClicked?.let { callback ->
        clickable.clickable(onClick = remember(callback) { { callback() } })
      } ?: clickable
    }
  Box(modifier = baseModifier, contentAlignment = Alignment.TopStart) {
    // Null or blank URLs, and layout previews, use the local placeholder instead of loading the
    // URL.
    if (avatarUrl.isNullOrBlank() || LocalInspectionMode.current) {
      val placeholder = painterResource(id = R.drawable.ic_avatar_placeholder)
      Image(
        painter = placeholder,
        contentDescription = null,
        modifier = baseModifier,
      )
    } else {
      AsyncImage(
        model = avatarUrl,
        contentDescription = null,
        modifier = baseModifier,
        contentScale = ContentScale.Crop,
      )
    }
    // The spinner overlays whichever image is shown without replacing it.
    if (isLoading) {
      CircularProgressIndicator(
        modifier = Modifier
          .size(24.dp)
          .align(Alignment.Center),
        color = AppTheme.colors.accentColor,
      )
    }
  }
}
