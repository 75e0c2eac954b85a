/*
 * Shows an operation's status as a 16dp icon followed by a label, with both tinted in one colour.
 * The icon and colour resource ids come from the status through getIconResId and getColorResId.
 * The label is normally the caller's text. A NEW status flagged as queued is relabelled with the
 * in_queue string instead. A preview renders three variants inside the app theme.
 */
package ru.pelvarex.russia.screen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.sourceSansPro
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId

@Composable
fun OperationStatus(
    status: OperationStatus,
    statusText: String,
    modifier: Modifier = Modifier,
    isQueue: Boolean = false
) {
    val iconResId = status.getIconResId()
    // The override needs both conditions to hold: NEW with isQueue false keeps statusText, and
    // isQueue true with any other status is ignored.
    val text = if (status == OperationStatus.NEW && isQueue) {
        stringResource(R.string.in_queue)
    } else {
        statusText
    }
    val colorResId = status.getColorResId()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With no content description, only the text carries meaning for accessibility. The icon
        // is centred vertically even though the row aligns its children to the top.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = colorResource(id = colorResId)
        )
        // This uses the same colour resource as the icon tint, so a status's icon and label always
        // share one colour.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 4.dp),
            color = colorResource(id = colorResId),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = sourceSansPro
        )
    }
}

@Preview(showBackground = true)
@Composable
fun OperationStatusPreview() {
    AppTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The first case leaves isQueue false, so its label comes straight from statusText.
            // The second sets isQueue true and gets its label through the override.
            OperationStatus(
                status = OperationStatus.NEW,
                statusText = stringResource(R.string.in_queue)
            )
            OperationStatus(
                status = OperationStatus.NEW,
                statusText = stringResource(R.string.in_queue),
                isQueue = true
            )
            OperationStatus(
                status = OperationStatus.CANCELED,
                statusText = "Операция прервана"
            )
        }
    }
}
