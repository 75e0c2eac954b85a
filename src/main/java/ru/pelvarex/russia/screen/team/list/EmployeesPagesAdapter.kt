/*
 * Supplies one Conductor child router per employee page. The page count comes from items, and each
 * router's root is an EmployeePageController for the employee at that position.
 */
package ru.pelvarex.russia.screen.team.list

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import ru.pelvarex.russia.data.model.EmployeeModel
import ru.pelvarex.russia.screen.team.page.EmployeePageController

class EmployeesPagesAdapter(host: Controller, private val restaurantId: String) : RouterPagerAdapter(host) {

    var items: List<EmployeeModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items.size

    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root, for example a restored one, keeps its existing page
        // instead of getting a new root.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(EmployeePageController(restaurantId, items[position])))
        }
    }
}
