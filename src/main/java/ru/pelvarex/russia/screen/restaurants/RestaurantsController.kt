/*
 * Shows the restaurants screen as Compose content inside a controller and connects its callbacks
 * to the navigator and the view model. The screen redraws from the view model's state flow, and a
 * city-picker bottom sheet is controlled by a local flag. The controller also handles the
 * fine-location permission. It requests the permission from the screen, sends this app's details
 * page in system settings when the user has denied it permanently, and reports the current grant
 * status to the view model on attach and after a result.
 */
package ru.pelvarex.russia.screen.restaurants

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.viewModel

private const val LOCATION_PERMISSION_REQUEST_CODE = 2934
private const val REQUEST_PERMISSION_SETTING = 2935

@Suppress("MagicNumber")
class RestaurantsController : BaseController() {

    internal val viewModel: RestaurantsViewModel by viewModel()
    internal val navigator: ConductorNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        ComposeView(container.context).apply {
            setContent {
                // The sheet skips the half-open state and opens fully expanded.
                val chooseCitySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                val coroutineScope = rememberCoroutineScope()
                // Held in remember, so it survives recomposition but resets when the composition
                // is rebuilt.
                var showChooseCityDialog by remember { mutableStateOf(false) }
                // collectAsState recomposes the screen on each new state the view model emits.
                val state = viewModel.getStateStateFlow().collectAsState().value
                val onDebugClick = { navigator.goToDebug() }

                RestaurantsScreen(
                    state = state,
                    onRestaurantClicked = { navigator.goToRestaurant(it) },
                    onPromotionRemoveClicked = { viewModel.onStickyPromotionRemoveClicked(it) },
                    onPromotionClicked = { navigator.goToPromotionWithoutTab(it) },
                    onEventClicked = { navigator.goToEventWithoutTab(it, "banner") },
                    onEventRemoveClicked = { viewModel.onEventRemoveClicked(it) },
                    onOperationClicked = { navigator.goToOperationAction(it)?.invoke() },
                    onTicketClicked = {
                        navigator.showTicketCodeDialog(it.eventId)
                    },
                    onRetryClicked = { viewModel.onRefresh() },
                    onCityFilterClicked = { showChooseCityDialog = true },
                    onRefresh = { viewModel.onRefresh() },
                    onGeoPermissionAllowClick = {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            GPS_PERMISSION_REQUEST_CODE,
                        )
                    },
                    onGeoPermissionHideClick = { viewModel.onGeoPermissionHideClicked() },
                    onDebugButtonClicked = null,
                    onCartClicked = { navigator.goToCart() },
                )

                // The sheet stays in the composition only while this flag is true.
                if (showChooseCityDialog) {
                    ChooseCityContent(
                        cities = state.cities,
                        initialSelectedCity = state.filterCity,
                        onPickCity = {
                            viewModel.onCitySelected(it)
                            coroutineScope.launch {
                                chooseCitySheetState.hide()
                            }.invokeOnCompletion {
                                showChooseCityDialog = false
                            }
                        },
                        onDismissRequest = {
                            coroutineScope.launch {
                                chooseCitySheetState.hide()
                            }.invokeOnCompletion {
                                showChooseCityDialog = false
                            }
                        },
                        sheetState = chooseCitySheetState,
                    )
                }
            }
        }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Rechecking on every attach picks up permission changes made while the screen was away.
        viewModel.onLocationPermissionUpdate(hasLocationPermission())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without an activity there is no package name for the settings link, so the result is
        // ignored.
        val activity = activity ?: return
        if (requestCode == GPS_PERMISSION_REQUEST_CODE) {
            val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) {
                viewModel.onLocationPermissionUpdate(true)
            } else {
                // After a denial, a false rationale flag means the system will no longer show the
                // prompt, so the user is sent to app settings instead; when it is true, nothing
                // happens and the screen can ask again.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // This builds a "package:" URI from the app's own package name, which opens
                    // this app's details page.
                    val uri = Uri.fromParts(SCHEME_PACKAGE, activity.packageName, null)
                    settingsIntent.data = uri
                    startActivityForResult(settingsIntent, GPS_SETTINGS_REQUEST_CODE)
                }
            }
        } else if (requestCode == GPS_SETTINGS_REQUEST_CODE) {
            viewModel.onLocationPermissionUpdate(hasLocationPermission())
        }
    }

    private fun hasLocationPermission(): Boolean {
        // With no application context, the comparison becomes null against PERMISSION_GRANTED, so
        // the permission is reported as missing.
        return applicationContext?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
        } == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        private const val SCHEME_PACKAGE = "package"
        /**
         * These two codes must stay different so that onRequestPermissionsResult can tell its two
         * branches apart.
         */
        private const val GPS_PERMISSION_REQUEST_CODE = 2934
        private const val GPS_SETTINGS_REQUEST_CODE = 2935
    }
}
