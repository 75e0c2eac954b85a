/*
 * Shows the saved cities as a radio list, optionally headed by an "all cities" entry, and reports
 * the picked one to the target controller. The selected city id and the blank-entry flag come from
 * the args bundle, and the city list comes from UserPrefs. onViewBound builds one RadioButton per
 * entry and checks the current one. When the user checks a different button, it calls
 * PickCityListener and pops the controller.
 */
package ru.pelvarex.russia.screen.choosecity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.os.bundleOf

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerChooseCityBinding

class ChooseCityController(bundle: Bundle) : BaseController(bundle) {

    interface PickCityListener {
        fun onCitySelected(city: CityDto?)
    }

    // -1 in the arguments means no city is selected
    private val selectedCityId = args.getInt("selected_city_id", -1)
        .takeIf { it != -1 }

    /**
     * Only when this is true does the list gain a leading null entry.
     */
    private val allowBlankCity = args.getBoolean("allow_blank_city", false)

    /**
     * Resolved from scope on first use.
     */
    private val userPrefs: UserPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<UserPrefs>()
    }

    private val binding: ControllerChooseCityBinding by viewBinding(ControllerChooseCityBinding::bind)

    /**
     * Maps a null id to the -1 sentinel, because a bundle Int cannot hold null.
     */
    constructor(selectedCityId: Int?, allowBlankCity: Boolean) : this(
        bundleOf(
            "selected_city_id" to (selectedCityId ?: -1),
            "allow_blank_city" to allowBlankCity
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        inflater.inflate(R.layout.controller_choose_city, container, false).also {

            return it
        }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Tapping the shadow closes the screen without calling the listener.
        binding.vShadow.setThrottleOnClickListener { router.popController(this) }

        // a null entry stands for "all cities"
        val cities = mutableListOf<CityDto?>().apply {
            addAll(userPrefs.getCities())
            if (allowBlankCity) {
                // Inserted at index 0 so "all cities" is the first button.
                add(0, null)
            }
        }

        with(LayoutInflater.from(view.context)) {
            cities.forEach { city ->
                (inflate(
                    R.layout.view_city_radio_button,
                    binding.citiesRadioGroup,
                    false
                ) as RadioButton).apply {
                    tag = city
                    // resources can be null while the controller is detached, and then the blank
                    // entry gets no text.
                    text = city?.title ?: this@ChooseCityController.resources?.getString(R.string.all_cities)
                    // RadioGroup tracks the checked button by id. Each inflated button therefore
                    // needs its own id, or the group cannot keep just one button checked.
                    id = View.generateViewId()
                    // With no selected city, selectedCityId is null, so only the null "all cities"
                    // entry matches (null == null) and is checked. With a selected id of 5, the
                    // city whose id is 5 is checked. If the blank entry is not allowed and nothing
                    // is selected, no button starts checked.
                    isChecked = city?.id == selectedCityId

                    // The listener is attached after isChecked is set, so the initial check
                    // neither reports a selection nor closes the screen. Only a later check by the
                    // user does.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            (targetController as? PickCityListener)?.onCitySelected(city)
                            router.popController(this@ChooseCityController)
                        }
                    }
                }.also {
                    binding.citiesRadioGroup.addView(
                        it,
                        RadioGroup.LayoutParams(MATCH_PARENT, view.dip(48)).apply {
                            setMargins(0, view.dip(8), 0, 0)
                        }
                    )
                }
            }
        }
    }

}
