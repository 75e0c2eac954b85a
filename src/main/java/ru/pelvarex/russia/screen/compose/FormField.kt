/*
 * Shows a read-only labelled value: a small title in a secondary colour, the value below it in
 * bold, and a thin divider underneath. They are stacked in a column with 16dp horizontal padding.
 * The caller supplies only the two strings and an optional modifier; the fonts, sizes and colours
 * are fixed here.
 */
package ru.pelvarex.russia.screen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.sourceSansPro

@Composable
fun FormField(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first and the padding is chained after it, so a background
    // set by the caller also covers the padded area.
    Column(
        modifier = modifier.then(
            Modifier.padding(horizontal = 16.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = colorResource(id = R.color.chester_main_secondary_text2),
            style = TextStyle.Default.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = sourceSansPro
            )
        )
        // No colour is passed here, so the value uses Text's default colour instead of the title's
        // secondary colour.
        Text(
            text = value,
            modifier = Modifier
                .padding(top = 4.dp),
            style = TextStyle.Default.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sourceSansPro
            )
        )
        // The divider sits inside the padded column, so it stops 16dp short of each side.
        Divider(
            modifier = Modifier
                .padding(top = 4.dp),
            thickness = 1.dp,
            color = colorResource(id = R.color.chester_divider_surface_color)
        )
    }
}
