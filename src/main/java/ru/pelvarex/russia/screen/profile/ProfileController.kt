/*
 * Renders the profile screen as a Compose view and routes each ProfileScreen action to navigation,
 * analytics, an external browser intent or a ProfileViewModel call. The view model's state flow
 * drives recomposition, while a launched effect collects its one-off events and shows the toast
 * ones. Every attach calls refresh(true), and pull-to-refresh calls refresh(false). The controller
 * passes itself to the photo picker as result listener, so a picked avatar URI comes back through
 * onPhotoPicked into the view model.
 */
package ru.pelvarex.russia.screen.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.collectLatest
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.di.koin.controller.viewModel
import ru.pelvarex.russia.arch.util.isNetworkAvailable
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.photopicker.PhotoPickerController

class ProfileController : BaseController(), PhotoPickerController.PhotoResultListener {

    /**
     * Read only when the discount card is opened, to take the id of the first cached restaurant.
     */
    private val restaurantsRepository: RestaurantsRepository by inject()
    private val navigator: ConductorNavigator by inject()
    private val analytics: Analytics by inject()

    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // A fresh ComposeView is built on each view creation, so the state and event collectors
        // below are tied to that view's lifetime.
        return ComposeView(container.context).apply {
            setContent {
                // collectAsState turns the view model's state into Compose state, so ProfileScreen
                // recomposes on each new emission.
                val state by viewModel.state.collectAsState()
                // Keyed on Unit, the event collector starts once when this content enters
                // composition and is not restarted by recompositions caused by state changes.
                LaunchedEffect(Unit) {
                    viewModel.eventsFlow.collectLatest { event ->
                        if (event is ProfileViewModel.Event.ShowToast) {
                            // Only ShowToast events are acted on; every other event type from the
                            // flow is dropped.
                            showToast(event.message)
                        }
                    }
                }
                // The discount card gets an empty id when the restaurant cache is null or empty;
                // bonus rules start through activity?, so nothing opens while the controller has
                // no activity; logout only opens a confirmation dialog.
                ProfileScreen(
                    state = state,
                    onLoyalityDescriptionClicked = { navigator.goToLoyaltySystem() },
                    onScanReceiptClicked = {
                        analytics.logEvent("receipt_scanner_opened")
                        navigator.openReceiptScanner()
                    },
                    onBonusRulesClicked = {
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurant-app.example/loyalty-program-rules.html")))
                    },
                    onMyDiscountClicked = {
                        navigator.goToDiscountCard(restaurantsRepository.getCachedRestaurants()?.firstOrNull()?.id ?: "")
                    },
                    onMyDataClicked = { navigator.goToEditProfile() },
                    onSupportChatClicked = {
                        // The chat is only opened when the network is not known to be unavailable
                        if (activity?.isNetworkAvailable() == false) {
                            // Falls back to an empty message when the controller has no resources.
                            showToast(resources?.getString(R.string.no_internet_detailed) ?: "")
                        } else {
                            navigator.goToChat()
                        }
                    },
                    onPushNotificationSwitched = { viewModel.switchNotifications(it) },
                    onPrivacyPolicyLinkClicked = {
                        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://restaurant-app.example/privacy-policy.html")))
                    },
                    onPersonalInfoLinkClicked = {
                        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://restaurant-app.example/personal-data-policy.html ")))
                    },
                    onGiftAlertClicked = { navigator.showBirthday() },
                    onDeleteProfileClicked = { navigator.goToDeleteProfile() },
                    onCancelDeleteProfileClicked = { viewModel.cancelProfileDeletion() },
                    onLogoutClicked = {
                        navigator.showBottomDialog(bottomDialog {
                            titleResId = R.string.logout
                            subtitleResId = R.string.logout_dialog_subtitle
                            primaryButtonResId = R.string.yes
                            secondaryButtonResId = R.string.cancel
                            // Logout itself runs only from this dialog callback, never directly
                            // from the logout click.
                            callback = { viewModel.onLogoutConfirmed() }
                        })
                    },
                    onRefresh = { viewModel.refresh(false) },
                    onAvatarClicked = { navigator.showPhotoPicker(this@ProfileController) },
                )
            }
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Attach passes true here, while pull-to-refresh passes false, so the two paths reach the
        // view model differently.
        viewModel.refresh(true)
    }

    /**
     * Invoked by the photo picker opened via showPhotoPicker(this@ProfileController); the URI is
     * handed on unchanged.
     */
    override fun onPhotoPicked(photoUri: Uri) {
        viewModel.onPhotoPicked(photoUri)
    }
}
