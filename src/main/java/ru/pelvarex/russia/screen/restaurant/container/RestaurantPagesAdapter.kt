/*
 * Builds the restaurant screen's swipeable tabs. Each tab id in items maps to a child controller,
 * rooted in that page's own router, and to an uppercased title. Callers pick the tab set with
 * setAllItems or setAllWithoutTeam, and the items setter refreshes the pager, which then asks
 * getCount, configureRouter and getPageTitle by position. Both lookups resolve position through
 * items, so list order is tab order.
 */
package ru.pelvarex.russia.screen.restaurant.container

import android.content.Context
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import java.util.Locale
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.screen.newreservatiion.pickdate.ReservationPickDateController
import ru.pelvarex.russia.screen.promotions.page.RestaurantPromotionsController
import ru.pelvarex.russia.screen.restaurant.container.info.RestaurantInfoController
import ru.pelvarex.russia.screen.restaurant.container.menu.RestaurantMenuController
import ru.pelvarex.russia.screen.restaurant.container.team.RestaurantTeamController

/**
 * Адаптер
 *
 * @param host [Controller]
 * @param restaurantId идентификатор ресторана
 */
internal class RestaurantPagesAdapter(
    host: Controller,
    private val restaurantId: String,
) : RouterPagerAdapter(host) {

    /**
     * Tab ids come from one counter in declaration order: ITEM_INFO 0, ITEM_MENU 1, ITEM_RESERVE
     * 2, ITEM_PROMO 3, ITEM_TEAM 4. Reordering these lines changes the ids.
     */
    companion object {
        private var counter = 0

        val ITEM_INFO = counter++
        val ITEM_MENU = counter++
        val ITEM_RESERVE = counter++
        val ITEM_PROMO = counter++
        val ITEM_TEAM = counter++
    }

    /**
     * The !! throws at construction if the host has no application context yet.
     */
    private val appContext: Context = host.applicationContext!!

    var items: List<Int> = emptyList()
        set(value) {
            field = value
            // Without this the pager keeps the old page count and titles.
            notifyDataSetChanged()
        }

    fun setAllItems() {
        items = listOf(ITEM_INFO, ITEM_MENU, ITEM_RESERVE, ITEM_PROMO, ITEM_TEAM)
    }

    fun setAllWithoutTeam() {
        items = listOf(ITEM_INFO, ITEM_MENU, ITEM_RESERVE, ITEM_PROMO)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root keeps its existing stack; only an empty router gets a
        // new controller.
        if (!router.hasRootController()) {
            val controller: BaseController? = when (items[position]) {
                ITEM_INFO -> {
                    RestaurantInfoController(restaurantId)
                }

                ITEM_MENU -> {
                    RestaurantMenuController(restaurantId)
                }

                ITEM_TEAM -> {
                    RestaurantTeamController(restaurantId)
                }

                ITEM_PROMO -> {
                    RestaurantPromotionsController(restaurantId)
                }

                ITEM_RESERVE -> {
                    ReservationPickDateController(restaurantId)
                }

                else -> {
                    // An id outside the five constants yields null and is reported below.
                    null
                }
            }
            if (controller != null) {
                router.setRoot(RouterTransaction.with(controller))
            } else {
                // The message names the pager position, not the tab id, and no root is set for
                // this page.
                IllegalArgumentException("Нет экрана для вкладки $position").throwOrCrashlytics()
            }
        }
    }

    /**
     * An unknown id gives an empty title, and the result is uppercased with the device's default
     * locale.
     */
    override fun getPageTitle(position: Int): String {
        val title = when (items[position]) {
            ITEM_INFO -> appContext.getString(R.string.info)
            ITEM_MENU -> appContext.getString(R.string.menu)
            ITEM_TEAM -> appContext.getString(R.string.team)
            ITEM_RESERVE -> appContext.getString(R.string.table_order)
            ITEM_PROMO -> appContext.getString(R.string.news)
            else -> ""
        }
        return title.uppercase(Locale.getDefault())
    }
}
