/*
 * Hosts a two-page ViewPager2 where each page is a Conductor router with the history or the
 * tickets screen, and a radio group serves as the tab bar. Swiping is off, so the radio group
 * moves the pager and the pager's page callback checks the matching button back. The checks for an
 * unknown position or button id either throw or are reported through throwOrCrashlytics. setTab
 * may be called before the view exists: the tab is kept in pendingTab and applied at the end of
 * onViewBound, once the pager has its adapter.
 */
package ru.pelvarex.russia.screen.history.maintab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerOrdersMainTabBinding
import ru.pelvarex.russia.screen.history.list.OperationsHistoryController
import ru.pelvarex.russia.screen.history.tickets.TicketsTabController

class OrdersMainTabController : BaseController() {

    private val navigator: ConductorNavigator by inject()

    /**
     * Created once with the controller and set on each new pager in onViewBound.
     */
    private val pagerAdapter = OrdersViewPagerAdapter()

    /** A tab set before onViewBound gave the pager its adapter, which the pager would drop. */
    private var pendingTab: Int? = null

    private val binding by viewBinding(ControllerOrdersMainTabBinding::bind)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup,
            savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_orders_main_tab, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Keep the toolbar below the status bar
        val hostActivity = activity!!
        val window = requireNotNull(hostActivity.window) { "Activity's window must be not null" }
        val contentView = hostActivity.findViewById<View>(android.R.id.content)!!
        EdgeToEdgeBuilder(contentView, window).apply {
            fit(binding.toolbarLayout) {
                // The toolbar layout gets a top margin rather than padding.
                adjustment = Adjustment.Margin
                Edge.Top
            }
            build()
        }

        binding.cartButton.setThrottleOnClickListener { navigator.goToCart() }

        binding.tabsViewPager.adapter = pagerAdapter
        // Pages change only through the radio group or setTab.
        binding.tabsViewPager.isUserInputEnabled = false
        binding.tabsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // RadioGroup.check ignores an id that is already checked. So when a button tap
                // started the change, the checked-change listener does not run again.
                binding.radioGroup.check(
                        when (position) {
                            POSITION_HISTORY -> R.id.reservationsRadioButton
                            POSITION_TICKETS -> R.id.ticketsRadioButton
                            else -> error("Unknown position $position")
                        }
                )
            }
        })

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val tab = when (checkedId) {
                R.id.reservationsRadioButton -> POSITION_HISTORY
                R.id.ticketsRadioButton -> POSITION_TICKETS
                else -> error("Unknown checkedId = $checkedId")
            }
            // A button tap scrolls with animation, unlike setTab.
            binding.tabsViewPager.setCurrentItem(tab, true)
        }
        // pendingTab is cleared before setTab runs, so the stored tab is used only once.
        pendingTab?.let { pendingTab = null; setTab(it) }
    }

    /**
     * Expects POSITION_HISTORY or POSITION_TICKETS. It jumps without animation and needs the view,
     * since it reaches through binding; before onViewBound the tab is applied there.
     */
    fun setTab(tab: Int) {
        // The adapter check covers the gap between the view being created and onViewBound
        // attaching the adapter. A tab set during that gap waits in pendingTab.
        if (view == null || binding.tabsViewPager.adapter == null) {
            pendingTab = tab
            return
        }
        binding.tabsViewPager.setCurrentItem(tab, false)
    }

    inner class OrdersViewPagerAdapter : RouterStateAdapter(this@OrdersMainTabController) {

        /**
         * This count must match the two position constants. Any other position hits the error
         * branches below.
         */
        override fun getItemCount() = 2

        override fun configureRouter(router: Router, position: Int) {
            // A router restored from saved state already has its root, which is kept instead of
            // being replaced.
            if (!router.hasRootController()) {
                router.setRoot(
                        RouterTransaction.with(
                                when (position) {
                                    POSITION_HISTORY -> OperationsHistoryController()
                                    POSITION_TICKETS -> TicketsTabController()
                                    else -> {
                                        // An unknown position is reported, and the router is left
                                        // without a root.
                                        IllegalArgumentException("Unknown position $position for promotions tab router").throwOrCrashlytics()
                                        return
                                    }
                                }
                        )
                )
            }
        }
    }

    companion object {
        /**
         * These are pager page indices, shared by the adapter, the radio mapping and callers of
         * setTab.
         */
        const val POSITION_HISTORY = 0
        const val POSITION_TICKETS = 1
    }
}
