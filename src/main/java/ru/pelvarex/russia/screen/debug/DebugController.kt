/*
 * Debug screen for switching the backend environment, reloading restaurants and trying the city
 * and street pickers and the review prompt. Views are bound in onViewBound, and each control gets
 * a listener there. Changing the environment saves the choice, clears the restaurant cache and the
 * session, then restarts the app from a new task. The picker dialogs get this controller as their
 * listener, so their picks come back through onCityChosen and onStreetChosen.
 */
package ru.pelvarex.russia.screen.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.MainActivity
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.inappreview.RequestReviewUseCase
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerDebugBinding
import ru.pelvarex.russia.screen.checkout.PickCityDialog
import ru.pelvarex.russia.screen.checkout.PickStreetDialog
import timber.log.Timber

/**
 * Implements both picker listener interfaces so it can pass itself to the dialogs it opens.
 */
class DebugController : BaseController(),
	PickCityDialog.OnCityChosenListener,
	PickStreetDialog.OnStreetChosenListener {

	private val restaurantsRepository: RestaurantsRepository by inject()
	private val sessionProvider: SessionProvider by inject()
	private val requestReviewUseCase: RequestReviewUseCase by inject()
	private val binding: ControllerDebugBinding by viewBinding(ControllerDebugBinding::bind)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
		return inflater.inflate(R.layout.controller_debug, container, false)
	}

	override fun onViewBound(view: View) {
		super.onViewBound(view)
		// The `!!` fails fast if the controller is bound while not attached to an activity.
		val hostActivity = activity!!
		val activityWindow = requireNotNull(hostActivity.window) { "Activity's window must be not null" }
		val edgeToEdgeBuilder = EdgeToEdgeBuilder(hostActivity.findViewById<View>(android.R.id.content)!!, activityWindow)
		// The lambda's last expression, Edge.Top, chooses the edge, so the toolbar gets a top
		// margin for the window inset; fit must come before build.
		edgeToEdgeBuilder.fit(binding.toolbarLayout) {
			adjustment = Adjustment.Margin
			Edge.Top
		}
		edgeToEdgeBuilder.build()
		binding.btnBack.setThrottleOnClickListener {
			router.popController(this)
		}

		val environments = EnvironmentManager.getEnvironments(view.context)
		val environmentNames = environments.map { it.id }
		// The position of the current environment also serves as the baseline for spotting a real
		// change.
		val environmentIndex = environments.indexOf(EnvironmentManager.getEnvironment(view.context))
		binding.environmentSpinner.apply {
			adapter = ArrayAdapter(
				view.context, android.R.layout.simple_list_item_1, environmentNames
			)
			setSelection(environmentIndex)
			onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
					// Spinners report their first selection once laid out; comparing with the
					// starting index keeps that call from restarting the app.
					if (environmentIndex != position) {
						val selectedEnvironment = environments[position]
						// Persist the new environment, drop cached data and restart the app
						lifecycleScope.launch {
							try {
								// This `view` is the selected item's view, not the screen's; if it
								// is null nothing is saved.
								val context = view?.context ?: return@launch
								EnvironmentManager.setEnvironment(context, selectedEnvironment)
								restaurantsRepository.clearCache()
								sessionProvider.clearSession()
								// The new task is started before the process exits, so the app
								// comes back under the new environment.
								MainActivity.startClearingTask(context)
								activity?.finish()
								Runtime.getRuntime().exit(0)
							} catch (e: Exception) {
								Timber.e(e, "Unable to select environment")
							}
						}
					}
				}

				override fun onNothingSelected(parent: AdapterView<*>?) = Unit
			}
		}
		binding.reloadRestaurantsButton.setThrottleOnClickListener {
			binding.reloadRestaurantsProgressBar.visibility = View.VISIBLE
			// Clearing first means the next getRestaurants call cannot be answered from the old
			// cache.
			restaurantsRepository.clearCache()
			launch {
				try {
					restaurantsRepository.getRestaurants()
					showToast("Рестораны перезагружены")
					binding.reloadRestaurantsProgressBar.visibility = View.GONE
				} catch (e: Exception) {
					// If the coroutine was cancelled, the binding is left alone and no toast is
					// shown.
					if (!isActive) return@launch
					binding.reloadRestaurantsProgressBar.visibility = View.GONE
					showToast(e.messageForUser)
				}
			}
		}

		binding.chooseCityButton.setThrottleOnClickListener {
			// Opens the city picker with a fixed identifier; the chosen city comes back through
			// onCityChosen.
			router.pushController(
				RouterTransaction.with(
					PickCityDialog("2cc7e87e-46e6-4764-bad5-2daebf7cd853", null, this)
				)
			)
		}

		binding.chooseStreetButton.setThrottleOnClickListener {
			// Opens the street picker with fixed identifiers; the chosen street comes back through
			// onStreetChosen.
			router.pushController(
				RouterTransaction.with(
					PickStreetDialog(
						"2cc7e87e-46e6-4764-bad5-2daebf7cd853",
						"bfa569db-dbfd-45a7-ad31-048c0250e5bb",
						"",
						this
					)
				)
			)
		}

		binding.requestReviewButton.setThrottleOnClickListener {
			requestReviewUseCase.show(getMainActivity(), false)
		}
	}

	/**
	 * Only shows a toast with the picked name, which confirms the dialog callback works.
	 */
	override fun onCityChosen(city: DeliveryCitiesResponseDto) {
		showToast("City chosen ${city.name}")
	}

	override fun onStreetChosen(street: DeliveryStreetsResponseDto) {
		showToast("Street chosen ${street.name}")
	}

}
