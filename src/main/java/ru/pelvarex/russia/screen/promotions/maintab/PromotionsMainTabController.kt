/*
 * Hosts two pages, news and events, in a ViewPager2 with swiping turned off, so pages change only
 * through the radio group or setTab. Each page gets its own child router, which the inner adapter
 * fills with a root controller chosen by position. The radio group and the pager mirror each other
 * through the companion properties that map positions to button ids and back. A city filter button
 * opens a popup that writes into filterCityContainer.selectedCityId, and a collector turns each
 * new id into the button's label.
 */
package ru.pelvarex.russia.screen.promotions.maintab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.getSimpleHashcode
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerPromotionMainTabBinding
import ru.pelvarex.russia.screen.promotions.maintab.events.EventsTabController
import ru.pelvarex.russia.screen.promotions.maintab.news.NewsTabController
import ru.pelvarex.russia.widget.actionspopup.Action
import ru.pelvarex.russia.widget.actionspopup.ActionsPopupWindow
import timber.log.Timber

class PromotionsMainTabController : BaseController() {

    private val navigator: ConductorNavigator by inject()
    private val userPrefs: UserPrefs by inject()
    internal val filterCityContainer: FilterCityContainer by inject()

    private val binding by viewBinding(ControllerPromotionMainTabBinding::bind)

    /**
     * Read from userPrefs only on first access; every later access returns that same list.
     */
    internal val cities: List<CityDto> by lazy {
        userPrefs.getCities()
    }

    /**
     * Created once per controller and attached to the new pager each time a view is bound.
     */
    private val pagerAdapter = PromotionsViewPagerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_promotion_main_tab, container, false)
    }

    override fun onViewBound(view: View): Unit = with(binding) {
        super.onViewBound(view)

        // Throws if the controller is not attached to an activity or its window or content view is
        // missing.
        val hostActivity = checkNotNull(activity)
        val window = requireNotNull(hostActivity.window) { "Activity's window must be not null" }
        val contentView = checkNotNull(hostActivity.findViewById<View>(android.R.id.content))
        // Applies the top window inset to toolbarLayout as a margin rather than as padding.
        EdgeToEdgeBuilder(contentView, window).apply {
            fit(toolbarLayout) {
                adjustment = Adjustment.Margin
                Edge.Top
            }
        }.build()

        cartButton.setThrottleOnClickListener {
            navigator.goToCart()
        }

        tabsViewPager.apply {
            adapter = pagerAdapter
            // Swiping is off, so the radio buttons and setTab are the only ways to change page.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    Timber.tag("DEVDBG").e("${this@PromotionsMainTabController.getSimpleHashcode()} onPageSelected($position)")
                    // Checking a button fires the radio listener, which asks the pager for this
                    // same position, so both widgets stay in step whichever one changes first.
                    binding.radioGroup.check(position.checkedRadioButtonId)
                }
            })
        }

        // Any id other than the two tab buttons, including the -1 a cleared group reports, makes
        // position throw.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            tabsViewPager.setCurrentItem(checkedId.position, true)
        }

        // Sets the first label and the button visibility before the collector below emits
        // anything.
        setFilterState(cities, filterCityContainer.selectedCityId.value)

        launch {
            // A null id, or an id with no matching city, resolves to null, and the label then
            // falls back to the all-cities string.
            filterCityContainer.selectedCityId.collectLatest { filterCityId ->
                refreshFilterCityText(
                    cities.firstOrNull { cityDto ->
                        filterCityId != null && cityDto.id == filterCityId
                    },
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag("DEVDBG").e("${this@PromotionsMainTabController.getSimpleHashcode()} onDestroy")
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        Timber.tag("DEVDBG").e("${this@PromotionsMainTabController.getSimpleHashcode()} onDestroyView")
    }

    private fun setFilterState(cities: List<CityDto>, filterCityId: Int?) {
        refreshFilterCityText(
            cities.firstOrNull { cityDto ->
                filterCityId != null && cityDto.id == filterCityId
            },
        )
        // With no stored cities the filter button is hidden, though its click listener is still
        // installed.
        binding.filterRestaurantButton.visibility = if (cities.isEmpty()) View.GONE else View.VISIBLE
        binding.filterRestaurantButton.setThrottleOnClickListener {
            // Clicks that arrive after the view is gone are ignored.
            val context = this.view?.context ?: return@setThrottleOnClickListener

            // Fills location with the button's top-left screen coordinates, which become the
            // popup's x and y.
            val location = IntArray(2)
            binding.filterRestaurantButton.getLocationOnScreen(location)

            ActionsPopupWindow(context).showAtLocation(
                parent = binding.filterRestaurantButton,
                x = location[0],
                y = location[1],
                actions = listOf(
                    Action.primary(R.string.all_cities) {
                        // A null id means no city filter, which the label shows as all cities.
                        filterCityContainer.selectedCityId.value = null
                    },
                ) + cities.map { city ->
                    Action.primary(city.title) {
                        // The city entries follow the order of the stored list and come after the
                        // all-cities entry.
                        filterCityContainer.selectedCityId.value = city.id
                    }
                }
            )
        }
    }

    internal fun refreshFilterCityText(city: CityDto?) {
        // Without a view the binding is not touched and the update is dropped.
        if (this.view == null) {
            return
        }
        binding.filterRestaurantButton.text = city?.title ?: view?.resources?.getString(R.string.all_cities)
    }

    /**
     * Jumps without animation, and onPageSelected then checks the matching radio button. The call
     * has no effect while there is no view, and the tab is not remembered for later.
     */
    fun setTab(tab: Int) {
        if (view != null) {
            binding.tabsViewPager.setCurrentItem(tab, false)
        }
    }

    /**
     * Gives each page its own router. configureRouter may receive a router that already holds a
     * restored stack, so a root is set only when none exists.
     */
    inner class PromotionsViewPagerAdapter : RouterStateAdapter(this@PromotionsMainTabController) {
        override fun configureRouter(router: Router, position: Int) {
            if (!router.hasRootController()) {
                val controller: BaseMvpController<*, *> = when (position) {
                    POSITION_EVENTS -> EventsTabController()
                    POSITION_NEWS -> NewsTabController()
                    else -> {
                        // An unknown position is reported and its page stays empty rather than
                        // getting a controller.
                        IllegalArgumentException("Unknown position $position for promotions tab router").throwOrCrashlytics()
                        return
                    }
                }
                router.setRoot(RouterTransaction.with(controller))
            }
        }

        override fun getItemCount(): Int {
            // Two pages, matching POSITION_NEWS (0) and POSITION_EVENTS (1).
            return 2
        }
    }

    companion object {
        /**
         * The news page is the one driven by promotionsRadioButton.
         */
        const val POSITION_NEWS = 0
        const val POSITION_EVENTS = 1

        /**
         * Maps a page position to its radio button id, for example 1 to eventsRadioButton, and
         * throws for any other value.
         */
        private val Int.checkedRadioButtonId: Int
            @IdRes get() {
                return when (this) {
                    POSITION_NEWS -> R.id.promotionsRadioButton
                    POSITION_EVENTS -> R.id.eventsRadioButton
                    else -> error("Unknown position $this")
                }
            }

        /**
         * Does the reverse of checkedRadioButtonId, so eventsRadioButton gives 1.
         */
        private val Int.position: Int
            @IntRange(from = POSITION_NEWS.toLong(), to = POSITION_EVENTS.toLong()) get() {
                return when (this) {
                    R.id.promotionsRadioButton -> POSITION_NEWS
                    R.id.eventsRadioButton -> POSITION_EVENTS
                    else -> error("Unknown checkedId = $this")
                }
            }
    }
}
