/*
 * Shows a swipeable pager with one page per employee, opening at a chosen index, plus close, cart
 * and page-indicator controls. The secondary constructor packs the restaurant id, the employee
 * list and the start index into the arguments bundle, and the field initializers read them back.
 * When the view is bound, the adapter and its items are set first, then the start page, then the
 * indicator is attached, because the later steps depend on the page count. Switching pages or
 * closing the screen also hides the keyboard.
 */
package ru.pelvarex.russia.screen.team.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import kotlin.LazyThreadSafetyMode
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.model.EmployeeModel
import ru.pelvarex.russia.databinding.ControllerEmployeesPagerBinding

/**
 * These keys are written by the secondary constructor and read by the field initializers, so a
 * renamed key must change in both places.
 */
private const val KEY_RESTAURANT_ID = "restaurantId"
private const val KEY_EMPLOYEES = "employees"
private const val KEY_POSITION = "position"

class EmployeePagerController(bundle: Bundle) : BaseController(bundle) {
    private val navigator: ConductorNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<ConductorNavigator>()
    }

    private var restaurantId: String by arguments(KEY_RESTAURANT_ID)

    /**
     * The list is copied into an ArrayList because putParcelableArrayList accepts only an
     * ArrayList.
     */
    constructor(
        restaurantId: String,
        employees: List<EmployeeModel>,
        position: Int,
    ) : this(
        Bundle().apply {
            putString(KEY_RESTAURANT_ID, restaurantId)
            putParcelableArrayList(KEY_EMPLOYEES, employees.toCollection(ArrayList()))
            putInt(KEY_POSITION, position)
        }
    )

    private val binding by viewBinding(ControllerEmployeesPagerBinding::bind)
    /**
     * If the key is missing, this becomes an empty list, and the pager shows no pages.
     */
    private val employees: List<EmployeeModel> =
        args.getParcelableArrayList<EmployeeModel>(KEY_EMPLOYEES)?.toList().orEmpty()
    /**
     * Start index, read once when the controller is constructed.
     */
    private var position = args.getInt(KEY_POSITION)
    /**
     * Created lazily, on the first view binding, so that restaurantId is read from the arguments
     * only then.
     */
    private val pagesAdapter by lazy { EmployeesPagesAdapter(this, restaurantId) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_employees_pager, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.btnCart.setOnClickListener {
            navigator.goToCart()
        }

        binding.employeesPager.adapter = pagesAdapter
        // The setter calls notifyDataSetChanged, so the pager knows the page count before
        // setCurrentItem runs.
        pagesAdapter.items = employees

        // ViewPager clamps an out-of-range index, so a position of 5 with 3 employees opens page
        // 2; passing false jumps there without a scroll animation.
        binding.employeesPager.setCurrentItem(position, false)

        with(binding) {
            // The indicator is attached after the adapter has items, so it reads the correct page
            // count.
            vIndicator.setViewPager(employeesPager)

            vIndicator.selectedColor = ContextCompat.getColor(view.context, R.color.chester_main_accent)
            vIndicator.unselectedColor = ContextCompat.getColor(view.context, R.color.chester_surface_color)

            btnClose.setThrottleOnClickListener {
                hideKeyboard()
                router.handleBack()
            }

            employeesPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Hides the keyboard on every page switch.
                override fun onPageSelected(position: Int) {
                    hideKeyboard()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }
}
