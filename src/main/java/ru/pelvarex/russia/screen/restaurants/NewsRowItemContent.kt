/*
 * Renders one news card for a lazy list. invoke takes the item at index from the held list and
 * draws a 200×100 dp rounded surface. Coil loads the chosen photo's url into it, cropped to fill,
 * and a circular close button sits on top. Tapping the image passes the whole item to onClick, and
 * tapping the button passes only the item's id to onRemove.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import ru.pelvarex.russia.R
import ru.pelvarex.russia.data.model.NewsItem

// Карточка новости: изображение (фото с типом 2, иначе первое) и кнопка удаления в правом верхнем углу.
internal class NewsRowItemContent(private val news: List<NewsItem>, private val onClick: (NewsItem) -> Unit, private val onRemove: (String) -> Unit) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within the news list, because List.get throws IndexOutOfBoundsException
        // otherwise.
        val item = news[index]
        val shape = RoundedCornerShape(16.dp)
        Box(
            modifier = Modifier
                .size(200.dp, 100.dp)
                .background(
                    colorResource(R.color.chester_surface_color),
                    shape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // If no photo has type 2 the first photo is used, and an empty photos list yields
            // null.
            val photo = item.photos.firstOrNull { it.type == 2 }
                ?: item.photos.firstOrNull()

            // With no photo this is null, so Coil gets a null model.
            val imageUrl = photo?.url

            // Одно и то же содержимое для загрузки и ошибки
            val placeholder: @Composable () -> Unit = { Box(Modifier.fillMaxSize()) }

            // The image is clipped before clickable, so the touch ripple stays inside the rounded
            // corners.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(
                        onClick = remember(onClick, item) { { onClick(item) } }
                    ),
                loading = { placeholder() },
                error = { placeholder() },
                contentScale = ContentScale.Crop,
            )
            // This box is declared after the image so it draws on top. clickable comes before
            // padding and size, so the tap area includes the padding: 32 dp plus 8 dp on the top
            // and end gives 40×40 dp.
            Box(
                modifier = Modifier
                    .clickable(
                        onClick = remember(onRemove, item) { { onRemove(item.id) } }
                    )
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(32.dp)
                    .background(
                        colorResource(R.color.black_alpha_20),
                        CircleShape
                    )
            ) {
                // A 13 dp glyph centred in the 32 dp circle.
                Icon(
                    painterResource(R.drawable.ic_times_16dp),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(13.dp)
                )
            }
        }
    }
}
