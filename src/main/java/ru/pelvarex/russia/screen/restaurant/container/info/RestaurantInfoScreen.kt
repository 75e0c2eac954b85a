package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.arch.compose.implementIf
import ru.pelvarex.russia.data.model.PhotoType
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.screen.compose.SmallButton
import ru.pelvarex.russia.screen.restaurants.OpenBadge

private val LogoHeight = 200.dp

@Composable
fun RestaurantInfoScreen(model: RestaurantModel,
                         distance: String?,
                         onReserveButtonClicked: VoidBlock = {},
                         onCallButtonClicked: VoidBlock = {},
                         onPhotoClicked: VoidBlock = {},
                         onRouteClicked: VoidBlock = {}) {
    // Logo photos are excluded from the header image, the click target and the count check below.
    val photos = model.photos.filter { it.type != PhotoType.LOGO }
    Box(Modifier.verticalScroll(rememberScrollState())) {
        // The header is clickable only when there is at least one non-logo photo, so an empty
        // gallery never opens.
        Box(Modifier
            .height(LogoHeight)
            .fillMaxWidth()
            .implementIf(photos.isNotEmpty()) {
                clickable(onClick = onPhotoClicked)
            }) {
            // Prefer an interior photo for the header
            val photo = photos.firstOrNull { it.type == PhotoType.INNER } ?: photos.firstOrNull()
            AsyncImage(
                model = photo?.url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = BrushPainter(Brush.linearGradient(listOf(Color.White, Color(0xFFDDDDDD)))),
                contentScale = ContentScale.Crop,
            )
            // The dark gradient behind the title keeps white text readable over light photos. The
            // Box sizes to its Column, so only the title area is shaded.
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x55000000), Color(0xAA000000))))
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 32.dp),
                ) {
                    Text(
                        model.titleShort,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp,
                    )
                }
            }
            // OpenBadge and the photo count are declared after the image and the title, so they
            // are drawn above both.
            OpenBadge(model,
                Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .align(Alignment.TopStart))

            // The badge shows only when more than one non-logo photo exists, but the count it
            // prints is model.photos.size, which still includes logo photos. With one logo and
            // three other photos it reads 4.
            if (photos.size > 1) {
                Text(
                    text = stringResource(R.string.photos_count, model.photos.size),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 16.dp, end = 16.dp)
                        .background(AppTheme.colors.surfaceColor, RoundedCornerShape(11.5.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    style = AppTheme.typography.restaurantChipsTitle)
            }
        }
        // This column is a sibling of the header Box inside the outer Box, so it is drawn on top
        // of the header. The top padding of LogoHeight - 16.dp (200 - 16 = 184dp) makes the
        // rounded sheet overlap the bottom 16dp of the header image.
        Column(Modifier
            .padding(top = LogoHeight - 16.dp)
            .fillMaxHeight()
            .background(AppTheme.colors.backgroundOnSurfaceColor,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .fillMaxWidth()
            .padding(bottom = 16.dp)) {
            Row(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                SmallButton(stringResource(R.string.button_reserve),
                    onReserveButtonClicked,
                    iconResId = R.drawable.ic_utensils_16dp)
                SmallButton(stringResource(R.string.call),
                    onCallButtonClicked,
                    iconResId = R.drawable.ic_phone_16dp)
            }
            if (model.cuisine.isNotBlank()) {
                Text(
                    stringResource(R.string.cuisine2),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    style = AppTheme.typography.restaurantSectionTitle)
                Text(
                    model.cuisine,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    style = AppTheme.typography.defaultText)
            }
            if (model.hasDelivery) {
                // Delivery here is always shown without a zone label and without a click arrow,
                // because it passes false and no onClicked.
                DeliveryInfo(
                    false,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                )
            }
            if (model.description.isNotBlank()) {
                // An empty list is passed along with the description, so only the text part is
                // supplied from this screen.
                AboutRestaurantContent(emptyList(),
                    model.description,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
            }
            if (model.address.isNotBlank()) {
                // Passing null as addressImageUrl means the map image branch inside
                // RestaurantAddressContent is never taken from this screen.
                RestaurantAddressContent(model.address,
                    distance,
                    null,
                    onRouteClicked,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
            }
            // The schedule is always rendered, even when the sections above it are hidden.
            ScheduleContent(model.schedule,
                Modifier.padding(top = 16.dp))

        }
    }
}

@Composable
private fun DeliveryInfo(hasDeliveryZone: Boolean, modifier: Modifier = Modifier, onClicked: VoidBlock? = null) {
    Row(
        modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(AppTheme.colors.surfaceColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(R.drawable.ic_delivery_16dp),
            null,
            Modifier.size(24.dp),
            tint = ChesterColors.accentColor)

        Text(stringResource(R.string.has_delivery),
            modifier = Modifier.padding(start = 8.dp),
            style = AppTheme.typography.semiBold14)

        // The weighted spacer pushes the optional zone label and the arrow to the end of the row.
        Spacer(Modifier.weight(1f))
        if(hasDeliveryZone) {
            Text(
                stringResource(R.string.delivery_zone),
                color = AppTheme.colors.secondaryText2,
                style = AppTheme.typography.deliveryCardSecondary)
        }
        // The arrow is only a visual hint. The Row itself has no clickable modifier, so onClicked
        // is never invoked here.
        if (onClicked != null) {
            Icon(painterResource(R.drawable.ic_angle_right_16dp),
                null,
                Modifier.padding(start = 2.dp),
                tint = AppTheme.colors.textColor)
        }
    }
}

@Composable
private fun RestaurantAddressContent(address: String,
                                     distance: String?,
                                     addressImageUrl: String?,
                                     onRouteClicked: VoidBlock,
                                     modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            Text(
                stringResource(R.string.address_hint),
                style = AppTheme.typography.restaurantSectionTitle)
            // The distance is added after a bullet only when it is not null or blank. Otherwise
            // the address is shown alone, with no trailing separator.
            Text(buildAnnotatedString {
                append(address)
                if (!distance.isNullOrBlank()) {
                    withStyle(SpanStyle(color = ChesterColors.accentColor)) { append(" • ") }
                    withStyle(SpanStyle(AppTheme.colors.secondaryText2)) { append(distance) }
                }
            },
                modifier = Modifier.padding(top = 8.dp, end = 40.dp),
                style = AppTheme.typography.defaultText)
            if (addressImageUrl != null) {
                AsyncImage(addressImageUrl, null, modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .implementIf(!distance.isNullOrBlank()) { clickable(onClick = onRouteClicked) })
            }
        }
        // The route pin is shown only when a distance is known, so a route cannot be requested
        // without one.
        if (!distance.isNullOrBlank()) {
            Icon(painterResource(R.drawable.ic_map_pin_24dp),
                null,
                modifier = Modifier
                    .clickable(onClick = onRouteClicked)
                    .align(Alignment.TopEnd)
                    .size(40.dp)
                    .background(AppTheme.colors.surfaceColor, CircleShape)
                    .padding(8.dp), tint = AppTheme.colors.textColor)
        }
    }
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun RestaurantInfoContentPreview() {
    AppTheme {
        Surface(Modifier.fillMaxSize()) {
            RestaurantInfoScreen(
                RestaurantModel(
                    30L,
                    "sample1",
                    "Sample Place",
                    "Примерная ул., 1.",
                    "Российская (Русская)",
                    "https://images.example/sample/logo.png",
                    "+70000000000",
                    true,
                    true,
                    instagramPageUrl = "https://www.instagram.com/example/",
                    description = "Краткое описание",
                    deliveryZone = null,
                ),
                "1 км",
                onPhotoClicked = {})
        }
    }
}
