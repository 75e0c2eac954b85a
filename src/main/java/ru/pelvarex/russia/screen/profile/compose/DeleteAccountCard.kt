/*
 * Renders a rounded surface-coloured card warning that account deletion has been requested, with
 * the scheduled time and a cancel button. The caller supplies the deletion time in seconds,
 * whether the button is enabled, and the cancel callback. The card formats the time, puts it into
 * the localized description and bolds it.
 */
package ru.pelvarex.russia.screen.profile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.screen.compose.AccentButton

/**
 * Карточка для формы удаления аккаунта
 */
@Composable
fun DeleteAccountCard(
    deleteTimestamp: Long,
    isButtonEnabled:Boolean,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier,

    ) {
    // The modifier from the caller comes first, so the full-width background and inner padding are
    // always added on top of it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ChesterColors.surfaceColor, RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_alert_16dp),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = ChesterColors.accentColor
            )

            Text(
                text = stringResource(id = R.string.delete_account_request),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp),
                style = AppTheme.typography.bold16
            )
        }

        // The timestamp is multiplied by 1000 because it is in seconds and Joda expects
        // milliseconds: 1700000000 becomes 1700000000000. It is then formatted in the default time
        // zone and locale. trimStart drops only a leading zero of the day, so "05 March 10:00"
        // becomes "5 March 10:00".
        val dateFormatted =
            DateTime(deleteTimestamp * 1000).toString("dd MMMM HH:mm").trimStart('0')
        // Each literal "date" in the localized text is replaced by the formatted time.
        val resource = stringResource(R.string.delete_account_cancel_description)
            .replace("date", dateFormatted)
        // The bold span covers the first place the formatted time appears in the finished text.
        val boldStart = resource.indexOf(dateFormatted)
        val boldEnd = boldStart + dateFormatted.length
        Text(
            text =  buildAnnotatedString {
            append(resource)
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = boldStart,
                end = boldEnd
            )
        },
    modifier = Modifier.padding(top = 4.dp),
    style = AppTheme.typography.regular12
    )


        // Taps go only to onCancelClicked. The caller controls whether the button can be pressed
        // through isButtonEnabled.
        AccentButton(
            onClick = {
                onCancelClicked.invoke()
            },
            text = stringResource(id = R.string.button_cancel_delete),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            enabled = isButtonEnabled
        )
    }
}
