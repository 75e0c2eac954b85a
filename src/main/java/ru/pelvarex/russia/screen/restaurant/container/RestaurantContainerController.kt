/*
 * Hosts a restaurant's tabbed pages and is built from a restaurant id kept in its arguments
 * bundle. That id goes to both a page adapter and a presenter. When the view binds, the controller
 * keeps the toolbar below the status bar, connects the tabs to the pager, wires the back and cart
 * buttons, and blocks paging swipes while the reserve page is selected. The presenter pushes
 * restaurants through showRestaurant, which sets the title and chooses the adapter's page set.
 * switchToReserveTab lets callers jump straight to the reserve page.
 */
package ru.pelvarex.russia.screen.restaurant.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerRestaurantControllerBinding

private const val KEY_RESTAURANT_ID = "restaurantId"

class RestaurantContainerController(args: Bundle) : BaseMvpController<RestaurantContainerContract.View, RestaurantContainerContract.Presenter>(args), RestaurantContainerContract.View {

    /**
     * Puts the id in the arguments bundle, where the restaurantId delegate reads it back under the
     * same key.
     */
    constructor(restaurantId: String) : this(bundleOf(KEY_RESTAURANT_ID to restaurantId))

    private val restaurantId: String by arguments(KEY_RESTAURANT_ID)

    /**
     * Lazy, so one adapter exists per controller instance and is reused whenever the view is bound
     * again; showRestaurant later changes which pages it holds.
     */
    private val pagesAdapter by lazy { RestaurantPagesAdapter(this, restaurantId) }

    private val restaurantsRepository: RestaurantsRepository by inject()
    private val navigator: ConductorNavigator by inject()

    private val binding by viewBinding(ControllerRestaurantControllerBinding::bind)

    /**
     * Created on first access from the argument id and the injected repository.
     */
    override val presenter: RestaurantContainerContract.Presenter by lazy { RestaurantContainerPresenter(restaurantId, restaurantsRepository) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
            inflater.inflate(R.layout.controller_restaurant_controller, container, false)

    override fun onViewBound(view: View) {
        // Reads the delegate once, so the click and page listeners below all capture this one
        // binding instance.
        val binding = binding

        super.onViewBound(view)

        // Requires an attached activity when the view binds; the !! throws if there is none.
        val activity = this.activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        val builder = EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window)
        // Keep the toolbar below the status bar
        builder.fit(binding.toolbarLayout) {
            adjustment = Adjustment.Margin
            Edge.Top
        }
        builder.build()

        binding.viewPager.adapter = pagesAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.btnBack.setThrottleOnClickListener {
            router.handleBack()
        }
        binding.cartButton.setThrottleOnClickListener {
            navigator.goToCart()
        }

        // Swiping starts enabled, and onPageSelected re-evaluates it on every page change.
        binding.viewPager.setDisableScroll(false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Swiping is off only on the reserve page: selecting ITEM_RESERVE disables it, and
                // selecting any other position enables it again.
                val disableScroll = position == RestaurantPagesAdapter.ITEM_RESERVE
                binding.viewPager.setDisableScroll(disableScroll)
                hideKeyboard()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun showRestaurant(restaurant: RestaurantModel) {
        binding.toolbarTitleTextView.text = restaurant.titleShort

        // A restaurant with employees gets every page; otherwise the adapter gets the set without
        // the team page.
        if (restaurant.employees.isNotEmpty()) {
            pagesAdapter.setAllItems()
        } else {
            pagesAdapter.setAllWithoutTeam()
        }
    }

    fun switchToReserveTab() {
        // Animates to the reserve page; if the pager actually moves, onPageSelected then disables
        // swiping there.
        binding.viewPager.setCurrentItem(RestaurantPagesAdapter.ITEM_RESERVE, true)
    }
}
