/*
 * A modal bottom sheet lets the user pick one city from a list, or an "all cities" choice
 * represented by null, and reports it only when the apply button is pressed. The choice lives in
 * local Compose state seeded from initialSelectedCity. The radio buttons write to that state, and
 * the apply button passes it to onPickCity. The reset button and any dismissal of the sheet both
 * call onDismissRequest without reporting a choice. A preview renders the sheet with an empty
 * list.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.screen.compose.AccentButton
import ru.pelvarex.russia.screen.compose.ChesterOutlineButton
import ru.pelvarex.russia.screen.compose.radiobutton.ChesterRadioButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseCityContent(
    cities: List<CityDto>,
    initialSelectedCity: CityDto?,
    onPickCity: (CityDto?) -> Unit,
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    topPadding: Dp = 24.dp
) {
    // The remember block has no keys, so initialSelectedCity is read only on first composition. If
    // the caller later passes a different initial city while the sheet stays composed, the current
    // selection is not reset.
    var selectedCity: CityDto? by remember {
        mutableStateOf(
            initialSelectedCity,
        )
    }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = topPadding),
        sheetState = sheetState,
        containerColor = ChesterColors.backgroundOnSurfaceColor,
        scrimColor = ChesterColors.blackAlhpa60,
        dragHandle = {
            BottomSheetDefaults.DragHandle(
                color = ChesterColors.grayColor20
            )
        },
    ) {
        Column(modifier = Modifier.fillMaxHeight()) {
            // weight(1f) gives this column the height left over after the button row and the
            // spacer, which keeps the buttons at the bottom of the sheet.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.choose_city),
                    style = AppTheme.typography.modalDialogTitle
                )

                // Null means "all cities", so this option is checked whenever nothing is selected,
                // including when initialSelectedCity is null.
                ChesterRadioButton(
                    isChecked = selectedCity == null,
                    text = stringResource(R.string.all_cities),
                    onClick = { selectedCity = null },
                    modifier = Modifier.padding(top = 16.dp)
                )
                cities.forEach { city ->
                    ChesterRadioButton(
                        isChecked = selectedCity?.id == city.id,
                        text = city.title,
                        onClick = { selectedCity = city },
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Reset only calls onDismissRequest. The local selection is dropped and never
                // reported, so the caller's earlier choice stays unless its dismiss handler clears
                // it.
                ChesterOutlineButton(
                    text = stringResource(R.string.reset),
                    modifier = Modifier
                        .height(52.dp)
                        .weight(0.5f),
                    onClick = { onDismissRequest() },
                )
                // Passes the current selection, which may be null for all cities. Nothing here
                // hides the sheet, so closing it after applying is left to onPickCity.
                AccentButton(
                    text = stringResource(R.string.apply),
                    modifier = Modifier
                        .height(52.dp)
                        .weight(0.5f),
                    onClick = { onPickCity(selectedCity) }
                )
            }
            // The bottom space is topPadding plus 16 dp, which is 40 dp with the default of 24 dp.
            Spacer(Modifier.padding(bottom = topPadding + 16.dp))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun ChooseCityContentPreview() {
    AppTheme {
        // With an empty list and a null initial city, the preview shows only the title, the
        // checked "all cities" option and the two buttons.
        val sheetState = rememberModalBottomSheetState()

        ChooseCityContent(
            listOf(),
            null,
            {},
            {},
            sheetState
        )
    }
}
