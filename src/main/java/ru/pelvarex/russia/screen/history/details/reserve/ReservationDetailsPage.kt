/*
 * Renders the read-only details screen for one table reservation from a presenter State, inside a
 * scaffold whose content can be scrolled and pulled to refresh. ReservationDetailsPage reads the
 * reservation from state.reservationPayload and the restaurant phone and the isRefreshing,
 * isHidingOperation and isCancelling flags from the State. It reports taps back through callback
 * lambdas that default to no-ops, so a preview can pass only a state. OperationMeta draws one
 * icon-and-text pair, used for the reservation date and the guest count. The preview functions
 * vary status, phone and flags to show each conditional branch of the page.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.collections.listOf
import kotlin.text.trimStart

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.sourceSansPro
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.screen.compose.FormField
import ru.pelvarex.russia.screen.compose.OperationStatus
import ru.pelvarex.russia.screen.compose.SmallButton
import ru.pelvarex.russia.screen.compose.SmallRedButton
import ru.pelvarex.russia.screen.compose.Toolbar
import ru.pelvarex.russia.screen.compose.pullrefresh.PullRefreshIndicator
import ru.pelvarex.russia.screen.compose.pullrefresh.pullRefresh
import ru.pelvarex.russia.screen.compose.pullrefresh.rememberPullRefreshState

/**
 * Lays out toolbar, status row, restaurant name, date and guest count, client fields, action
 * buttons and an optional cancel button, top to bottom in one Column. Every visible value comes
 * from the State on each recomposition, so the screen updates only when the presenter supplies a
 * new State.
 */
@Composable
fun ReservationDetailsPage(
    state: ReservationDetailsPresenter.State,
    onRefresh: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    onCallPressed: (number: String) -> Unit = {},
    onShareClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onHideOperationClicked: () -> Unit = {},
) {

    // Short alias for the payload; nearly every field shown below is read from it.
    val screen = state.reservationPayload

    AppTheme {
        Scaffold(
            content = { paddingValues ->

                val refreshState = rememberPullRefreshState(state.isRefreshing, onRefresh)

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(refreshState)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The Column holds all content. PullRefreshIndicator is a later sibling in the
                    // same Box, so it is drawn over the Column rather than pushing it down.
                    Column {
                        // While hiding is in progress, a spinner replaces the delete icon. This
                        // removes the tap target, so onHideOperationClicked cannot fire again
                        // until the flag clears.
                        val isHidingOperation = state.isHidingOperation

                        // Gets the top inset from the Scaffold's paddingValues, so the toolbar
                        // content sits below that inset.
                        Toolbar(
                            topPadding = paddingValues.calculateTopPadding(),
                            title = stringResource(R.string.table_reservation),
                            onBackPressed = onBackPressed,
                            buttonsContent = {
                                if (isHidingOperation) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(24.dp),
                                        color = colorResource(id = R.color.chester_main_accent)
                                    )
                                } else {
                                    // Tapping the delete icon calls onHideOperationClicked
                                    // directly; the icon does not ask for confirmation.
                                    Image(
                                        painterResource(id = R.drawable.ic_delete_24dp),
                                        stringResource(id = R.string.back),
                                        Modifier
                                            .size(size = 24.dp)
                                            .clickable { onHideOperationClicked() }
                                    )
                                }
                            }
                        )

                        // The status chip and the creation date share one Box. The chip sits at
                        // the start and the date is aligned to the center end, so both appear on
                        // the same line.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        ) {
                            OperationStatus(
                                status = screen.status,
                                statusText = screen.operationStatusText,
                                isQueue = screen.isQueue,
                                modifier = Modifier.padding(start = 16.dp),
                            )
                            // trimStart('0') strips the leading zero from the day, so "05 March
                            // 14:30" becomes "5 March 14:30". Days run from 01 to 31, so at most
                            // one character is removed.
                            Text(
                                text = screen.createDate.toString("dd MMMM HH:mm").trimStart('0'),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 16.dp),
                                fontSize = 14.sp,
                                color = colorResource(id = R.color.text_secondary_3),
                            )
                        }

                        Text(
                            text = screen.restaurantName,
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                        )

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                        ) {
                            // Uses the same day trimming as the creation date, but the pattern
                            // puts a comma before the time, for example "9 May, 19:00".
                            OperationMeta(
                                R.drawable.ic_calendar_20dp,
                                screen.reserveDate.toString("dd MMMM, HH:mm").trimStart('0')
                            )
                            // The first peopleCount chooses the plural form. The trailing
                            // peopleCount fills the number placeholder in the chosen string, so 2
                            // picks the form for 2 and then prints "2" inside it.
                            OperationMeta(
                                R.drawable.ic_user_20dp,
                                pluralStringResource(
                                    id = R.plurals.people_count_formatted,
                                    count = screen.peopleCount,
                                    screen.peopleCount
                                )
                            )
                        }

                        // A full-width 1dp line that separates the reservation summary from the
                        // client's contact fields below it.
                        Divider(
                            thickness = 1.dp,
                            color = colorResource(id = R.color.chester_divider_color),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )

                        // The phone, name and comment rows each get full width and 16dp top
                        // spacing. The values are shown as they are stored in the payload.
                        FormField(
                            stringResource(id = R.string.phone),
                            screen.clientPhone,
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )

                        FormField(
                            stringResource(id = R.string.name_and_lastname),
                            screen.clientName,
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )

                        FormField(
                            stringResource(id = R.string.comment),
                            screen.comment,
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )

                        // The Share button is always shown, and Call only when a phone exists.
                        // Both use weight 1/2f, and weights share out the free width among
                        // weighted children only. So a lone Share button spans the whole row,
                        // while with both buttons each gets half of the width left after the 16dp
                        // gap.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp)
                        ) {
                            SmallButton(
                                text = stringResource(id = R.string.button_share),
                                onClick = { onShareClicked() },
                                modifier = Modifier.weight(1 / 2f),
                                iconRes = R.drawable.ic_share_16dp,
                            )
                            // isNullOrBlank treats null, "" and whitespace-only numbers alike and
                            // hides Call for all of them. For example, Preview2 passes "" and
                            // shows only Share.
                            if (!state.restaurantPhone.isNullOrBlank()) {
                                SmallButton(
                                    text = stringResource(id = R.string.call),
                                    onClick = { onCallPressed(state.restaurantPhone) },
                                    modifier = Modifier.weight(1 / 2f),
                                    iconRes = R.drawable.ic_phone_16dp,
                                )
                            }
                        }

                        // Cancel is offered for every status except CANCELED, READY and DONE, so
                        // NEW shows it. While isCancelling is true the button stays visible but is
                        // disabled, which blocks repeated cancel requests during one call.
                        if (screen.status !in listOf(
                                OperationStatus.CANCELED,
                                OperationStatus.READY,
                                OperationStatus.DONE)
                        ) {
                            SmallRedButton(
                                onClick = onCancelClicked,
                                text = stringResource(id = R.string.button_cancel),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 16.dp),
                                enabled = !state.isCancelling,
                                iconRes = R.drawable.ic_times_16dp
                            )
                        }
                    }

                    // Drawn last in the outer Box and aligned to the top center, so it overlays
                    // the top of the content while refreshing.
                    PullRefreshIndicator(
                        state.isRefreshing,
                        refreshState,
                        Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        )
    }
}

/**
 * Draws a 20dp icon tinted with the accent color, followed 4dp later by bold text. The icon has a
 * null content description, so it is treated as decorative and only the text is announced.
 */
@Composable
fun OperationMeta(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Alignment.Top keeps the icon level with the first line if the text wraps.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Icon(
            painterResource(id = iconRes),
            null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.chester_main_accent)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = sourceSansPro,
            letterSpacing = 0.sp
        )
    }
}


/**
 * NEW status with a phone number, so Share, Call and Cancel all appear.
 */
@Composable
@Preview
fun ReservationDetailsPagePreview() {
    val payload = ReservationDetailsPayload(
        reserveId = "123",
        operationId = "453",
        createdTimestamp = System.currentTimeMillis(),
        reservationTimestamp = System.currentTimeMillis(),
        restaurantName = "Кафе Пример",
        clientPhone = "+70000000000",
        clientName = "Иван Петров",
        comment = "Подальше от сцены",
        peopleCount = 2,
        operationStatusCode = OperationStatus.NEW.code,
        operationStatusText = "В Обработке",
        restaurantId = "1111111",
        isQueue = false
    )
    // The positional arguments are the payload and then restaurantPhone; every flag keeps its
    // default value.
    val state = ReservationDetailsPresenter.State(payload, "777777")
    ReservationDetailsPage(state)
}

@Composable
@Preview
fun ReservationDetailsPagePreview2() {
    // The same NEW payload as the first preview.
    val payload = ReservationDetailsPayload(
        reserveId = "123",
        operationId = "453",
        createdTimestamp = System.currentTimeMillis(),
        reservationTimestamp = System.currentTimeMillis(),
        restaurantName = "Кафе Пример",
        clientPhone = "+70000000000",
        clientName = "Иван Петров",
        comment = "Подальше от сцены",
        peopleCount = 2,
        operationStatusCode = OperationStatus.NEW.code,
        operationStatusText = "В Обработке",
        restaurantId = "1111111",
        isQueue = false
    )
    // The empty phone hides the Call button, so Share fills the row.
    val state = ReservationDetailsPresenter.State(payload, "")
    ReservationDetailsPage(state)
}

@Composable
@Preview
fun ReservationDetailsPagePreview3() {
    // CANCELED status, so the status check hides the red cancel button.
    val payload = ReservationDetailsPayload(
        reserveId = "123",
        operationId = "453",
        createdTimestamp = System.currentTimeMillis(),
        reservationTimestamp = System.currentTimeMillis(),
        restaurantName = "Кафе Пример",
        clientPhone = "+70000000000",
        clientName = "Иван Петров",
        comment = "Подальше от сцены",
        peopleCount = 2,
        operationStatusCode = OperationStatus.CANCELED.code,
        operationStatusText = "Отменена",
        restaurantId = "1111111",
        isQueue = false
    )
    // A phone is present, so both Share and Call are shown above the hidden cancel slot.
    val state = ReservationDetailsPresenter.State(payload, "777777")
    ReservationDetailsPage(state)
}

@Composable
@Preview
fun ReservationDetailsPagePreview4() {
    // Repeats the canceled payload from the previous preview.
    val payload = ReservationDetailsPayload(
        reserveId = "123",
        operationId = "453",
        createdTimestamp = System.currentTimeMillis(),
        reservationTimestamp = System.currentTimeMillis(),
        restaurantName = "Кафе Пример",
        clientPhone = "+70000000000",
        clientName = "Иван Петров",
        comment = "Подальше от сцены",
        peopleCount = 2,
        operationStatusCode = OperationStatus.CANCELED.code,
        operationStatusText = "Отменена",
        restaurantId = "1111111",
        isQueue = false
    )
    // Sets isCancelling through a named argument on top of the canceled payload.
    val state = ReservationDetailsPresenter.State(payload, "777777", isCancelling = true)
    ReservationDetailsPage(state)
}

@Preview
@Composable
fun ReservationDetailsPagePreviewRefreshing() {
    // The canceled payload again, used to show the refreshing state.
    val payload = ReservationDetailsPayload(
        reserveId = "123",
        operationId = "453",
        createdTimestamp = System.currentTimeMillis(),
        reservationTimestamp = System.currentTimeMillis(),
        restaurantName = "Кафе Пример",
        clientPhone = "+70000000000",
        clientName = "Иван Петров",
        comment = "Подальше от сцены",
        peopleCount = 2,
        operationStatusCode = OperationStatus.CANCELED.code,
        operationStatusText = "Отменена",
        restaurantId = "1111111",
        isQueue = false
    )
    // isRefreshing = true makes the pull indicator show at the top center. onRefresh keeps its
    // no-op default, so pulling in the preview triggers nothing.
    ReservationDetailsPage(
        state = ReservationDetailsPresenter.State(
            reservationPayload = payload,
            restaurantPhone = "777777",
            isRefreshing = true
        )
    )
}
