/*
 * Lets the user choose a reason and delete their profile. When the view is bound, it fits the
 * layout edge-to-edge and loads the deletion reasons from the API in a coroutine. It then builds
 * one radio button per reason, and selecting one stores that reason's id in selectedReasonId. The
 * delete button stays disabled until a reason is chosen. Tapping it opens a confirmation bottom
 * dialog whose callback sends the deletion request and then pops this screen. Both requests hide
 * the content behind a loading view while they run.
 */
package ru.pelvarex.russia.screen.profile.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.DeleteProfilePayload
import ru.pelvarex.russia.databinding.ControllerDeleteProfileBinding

class DeleteProfileController : BaseController() {
    private val apiService: ApiService by inject()
    private val navigator: ConductorNavigator by inject()
    private val binding by viewBinding(ControllerDeleteProfileBinding::bind)

    /**
     * The value -1 means no reason is chosen yet, and refreshDeleteButton keeps the delete button
     * disabled while it holds.
     */
    private var selectedReasonId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View = inflater.inflate(R.layout.controller_delete_profile, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The !! throws if the controller has no activity at this point.
        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        val rootView = activity.findViewById<View>(android.R.id.content)!!
        EdgeToEdgeBuilder(rootView, window).apply {
            fit(binding.root) { Edge.TopArc }
            build()
        }

        binding.btnBack.setThrottleOnClickListener {
            router.popController(this@DeleteProfileController)
        }

        // If either the request or reading its items throws, the screen is popped, a toast is
        // shown and the coroutine returns without turning loading off.
        lifecycleScope.launch {
            setIsLoading(true)
            val response =
                try {
                    apiService.getDeleteProfileReasons()
                } catch (e: Exception) {
                    router.popController(this@DeleteProfileController)
                    showToast("Произошла ошибка, попробуйте еще раз")
                    return@launch
                }

            // Reading items has its own try, so any exception here is handled the same way as a
            // failed request.
            val reasons =
                try {
                    response.items
                } catch (e: Exception) {
                    router.popController(this@DeleteProfileController)
                    showToast("Произошла ошибка, попробуйте еще раз")
                    return@launch
                }

            // One radio button per deletion reason received from the server
            val inflater = LayoutInflater.from(view.context)
            reasons.forEach { reason ->
                val reasonCityView =
                    inflater.inflate(
                        R.layout.view_city_radio_button,
                        binding.reasonssRadioGroup,
                        false,
                    ) as RadioButton
                reasonCityView.apply {
                    tag = reason
                    text = reason.name
                    // Each button gets a fresh unique id so the RadioGroup can tell its children
                    // apart when enforcing a single checked button.
                    id = View.generateViewId()
                    // On first load selectedReasonId is -1, so a button starts checked only if its
                    // reason id is also -1.
                    isChecked = reason.id == selectedReasonId
                    // This listener runs for the button being checked and for the one being
                    // unchecked. Only the checked one updates the id, but both refresh the button.
                    setOnCheckedChangeListener { _, isSelected ->
                        if (isSelected) {
                            selectedReasonId = reason.id
                        }
                        refreshDeleteButton()
                    }
                }
                binding.reasonssRadioGroup.addView(
                    reasonCityView,
                    RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.dip(48)).apply {
                        setMargins(0, view.dip(8), 0, 0)
                    },
                )
            }
            setIsLoading(false)
        }

        // This runs right away, before the coroutine adds any reasons, so the button starts
        // disabled while no reason is chosen.
        refreshDeleteButton()
        binding.deleteProfileButton.setThrottleOnClickListener {
            navigator.showBottomDialog(
                bottomDialog {
                    // The deletion starts only from this dialog callback.
                    callback = { performRemove() }
                    titleResId = R.string.delete_confirm_title
                    subtitleResId = R.string.delete_confirm_subtitle
                    primaryButtonResId = R.string.remove
                    secondaryButtonResId = R.string.cancel
                },
            )
        }
    }

    private fun performRemove() {
        lifecycleScope.launch {
            setIsLoading(true)
            try {
                // Sends the chosen reason id. If the call throws, loading is turned off and the
                // user stays on this screen with no message.
                apiService.deleteProfile(DeleteProfilePayload(selectedReasonId))
            } catch (e: Exception) {
                setIsLoading(false)
                return@launch
            }
            try {
                // On success the screen is popped. If popping throws, the content is shown again.
                router.popController(this@DeleteProfileController)
            } catch (e: Exception) {
                setIsLoading(false)
            }
        }
    }

    private fun refreshDeleteButton() {
        binding.deleteProfileButton.isEnabled = selectedReasonId != -1
    }

    /**
     * A single flag shows the four content views and hides the loading view, or the other way
     * round.
     */
    private fun setIsLoading(loading: Boolean) {
        binding.deleteProfileButton.isVisible = !loading
        binding.reasonssRadioGroup.isVisible = !loading
        binding.textView.isVisible = !loading
        binding.topContainer.isVisible = !loading
        binding.loadingView.isVisible = loading
    }

    companion object {
        fun create() = DeleteProfileController()
    }
}
