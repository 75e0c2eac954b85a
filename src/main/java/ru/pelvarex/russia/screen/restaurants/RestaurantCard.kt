/*
 * Renders one restaurant as a clickable card: the main photo fills it, status and delivery badges
 * sit at the top left, and the short title plus address sit at the bottom over a darkening
 * gradient. RestaurantCard hands the same model to OpenBadge, DeliveryBadge and AddressText. The
 * optional location is used only by AddressText to add a distance. Badge text and colour come from
 * the schedule extension functions, evaluated each time OpenBadge composes.
 */
package ru.pelvarex.russia.screen.restaurants

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.data.model.PhotoType
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.getHoursOfWork
import ru.pelvarex.russia.data.model.isWorkingNow
import ru.pelvarex.russia.data.model.isWorkingTomorrow
import ru.pelvarex.russia.data.model.willOpenToday
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStubs

/**
 * Badge backgrounds by state: green when open now, yellow when opening later today, red when
 * closed until tomorrow.
 */
private var OpenGreenColor = Color(0xFF6FB423)
private var OpenYellowColor = Color(0xFFEAA739)
private var OpenRedColor = Color(0xFFC95D51)

@Composable
fun RestaurantCard(
    model: RestaurantModel,
    location: Location?,
    modifier: Modifier = Modifier,
    onClicked: () -> Unit = {}
) {
    // Height follows from the full width and the 2.25 ratio, so a 360 dp wide card is 160 dp tall.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2.25f),
    ) {
        // The clickable box fills the card, so taps on the photo, badges or text all reach
        // onClicked. The ripple is bounded to the card, and the remembered interaction source
        // persists across recompositions.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true),
                    onClick = onClicked
                )
        ) {

            // Picks the first photo typed MAIN; with none, the model url is null. The gradient
            // placeholder shows while loading, and Crop fills the card by trimming the overflowing
            // edges.
            AsyncImage(
                model = model.photos.firstOrNull { it.type == PhotoType.MAIN }?.url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = BrushPainter(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF),
                            Color(0xFFDDDDDD)
                        )
                    )
                ),
                contentScale = ContentScale.Crop
            )

            // Declared after the image, so the Box draws the badges on top of the photo.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                OpenBadge(model = model)

                if (model.hasDelivery) {
                    DeliveryBadge()
                }
            }


            // Aligned to the bottom and drawn last, so the gradient darkens only the text area and
            // keeps the white title and address readable over bright photos.
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0x00000000),
                                Color(0x55000000),
                                Color(0xAA000000)
                            )
                        )
                    )
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                ) {
                    Text(
                        text = model.titleShort,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp
                    )

                    AddressText(
                        model = model,
                        location = location
                    )

                }
            }

        }
    }

}

@Composable
fun OpenBadge(
    model: RestaurantModel,
    modifier: Modifier = Modifier
) {
    // All three checks run, but the when below takes the first true one: a place open now that
    // also opens tomorrow shows only the open badge.
    val isOpen = model.schedule.isWorkingNow()
    val willOpenToday = model.schedule.willOpenToday()
    val openTomorrow = model.schedule.isWorkingTomorrow()
    // These defaults matter only for the else branch, where the text is empty and nothing is
    // drawn.
    var color = Color.White
    var backgroundColor = OpenGreenColor
    val text: String
    when {
        isOpen -> {
            backgroundColor = OpenGreenColor
            color = Color.White
            text = stringResource(id = R.string.open)
        }
        willOpenToday -> {
            backgroundColor = OpenYellowColor
            color = ChesterColors.charcoal
            // The first component of getHoursOfWork() fills the placeholder in the opens-at
            // string, as the time the restaurant opens.
            text = stringResource(id = R.string.opens_at_s, model.schedule.getHoursOfWork().first)
        }
        openTomorrow -> {
            backgroundColor = OpenRedColor
            color = Color.White
            text = stringResource(id = R.string.closed_til_tomorrow)
        }
        else -> {
            // None of the three states applies, so the blank text suppresses the badge entirely.
            text = ""
        }
    }
    // When nothing is emitted, the Row's 4 dp spacing sets the delivery badge directly at the
    // start.
    if (text.isNotBlank()) {
        Text(
            modifier = modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp),
            text = text,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun DeliveryBadge() {
    // Uses the same 12 dp rounded shape and padding as OpenBadge so the two pills match side by
    // side.
    Row(
        modifier = Modifier
            .background(
                color = ChesterColors.surfaceColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_delivery_16dp),
            contentDescription = null,
            tint = Color.White
        )

        // The row aligns to the top, so only the label is centred against the 16 dp icon.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            text = stringResource(id = R.string.delivery),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun AddressText(
    model: RestaurantModel,
    location: Location?
) {
    // The distance appears only when both the restaurant position and the device location are
    // known; otherwise it is null and just the address is shown.
    val distance = if (model.geoPosition != null && location != null) {
        val dest = location
        // distanceBetween writes its results into this array, with the distance in metres at index
        // 0. The size of 3 also leaves room for the bearings it can write.
        val destLatLng = FloatArray(3)
        Location.distanceBetween(
            model.geoPosition.latitude,
            model.geoPosition.longitude,
            dest.latitude,
            dest.longitude,
            destLatLng
        )
        // Example: 1234 m gives 1.234 km, times 10 is 12.34, rounding gives 12, and dividing by
        // 10.0 gives 1.2, shown as "1.2 км от вас".
        val distance = destLatLng[0]
        // Kilometres rounded to one decimal place
        val km = (distance.div(1000) * 10).roundToInt().div(10.0)
        "$km км от вас"
    } else {
        null
    }

    val accentColor = colorResource(id = R.color.chester_main_accent)
    val secondaryColor = colorResource(id = R.color.chester_main_secondary_text2)
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = buildAnnotatedString {
            // The address keeps the Text's white colour. The separator and distance get their own
            // span colours. On a single ellipsized line, a long address can push the distance out
            // of view.
            append(model.address)

            if (distance != null) {
                withStyle(style = SpanStyle(color = accentColor)) {
                    append(" • ")
                }
                withStyle(style = SpanStyle(color = secondaryColor)) {
                    append(distance)
                }
            }
        },
        color = Color.White,
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Preview
@Composable
fun RestaurantCardPreview() {
    AppTheme {
        // Passes a null location, so the preview shows the address without a distance.
        RestaurantCard(RestaurantStubs.restaurant, null)
    }
}
