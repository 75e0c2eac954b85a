package ru.pelvarex.russia.screen.main

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.databinding.ControllerMainBinding
import ru.pelvarex.russia.screen.cart.CartController
import ru.pelvarex.russia.screen.history.maintab.OrdersMainTabController
import ru.pelvarex.russia.screen.profile.ProfileController
import ru.pelvarex.russia.screen.promotions.maintab.PromotionsMainTabController
import ru.pelvarex.russia.screen.restaurants.RestaurantsController

private const val KEY_SELECTED_ITEM = "selectedItem"
private const val KEY_ROUTER_STATES = "routerStates"

/**
 * The root screen: a bottom navigation with one child router per tab. Only the selected tab's
 * router is attached; the others are kept as saved states and restored when selected again.
 */
class MainController : BaseController() {

    private val navigator: ConductorNavigator by inject()

    private val sessionProvider: SessionProvider by inject()

    private val binding by viewBinding(ControllerMainBinding::bind)

    @IdRes
    private var selectedItemId = R.id.miRestaurants
    private var pendingItemId: Int? = null
    private var isViewBound = false
    private var currentRouter: Router? = null
    /**
     * Saved stacks of tabs not shown, keyed by the tab's item id. An entry is dropped once it is
     * restored.
     */
    private var routerStates = SparseArray<Bundle>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.controller_main, container, false)
        // The tab is set up with the view, before attach, so the navigator has a tab router as
        // soon as this screen is the root. On the first show a tab selected beforehand is shown.
        if (currentRouter == null) pendingItemId?.let { selectedItemId = it; pendingItemId = null }
        showTab(ControllerMainBinding.bind(view).changeHandlerFrameLayout, selectedItemId)
        return view
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.bottomNavigation.selectedItemId = selectedItemId
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            // A guest has no profile: the tab asks to sign in, as the other sign-in-only actions
            // do, and the current tab stays.
            if (item.itemId == R.id.miProfile && !sessionProvider.isLoggedIn) {
                navigator.showAuthDialog(R.string.profile)
                return@setOnItemSelectedListener false
            }
            switchTab(binding.changeHandlerFrameLayout, item.itemId)
            true
        }
        isViewBound = true
        // A tab asked for before the view was bound goes through the navigation view, so the
        // profile guest check and switchTab both apply.
        pendingItemId?.let { pendingItemId = null; selectItem(it) }
    }

    override fun onDestroyView(view: View) {
        isViewBound = false
        super.onDestroyView(view)
    }

    /**
     * Selects the tab at once when the view is bound; a view made but not yet attached shows the
     * tab at once too, so the navigator's tab router is that tab's; before that the tab is shown on
     * binding.
     */
    fun selectItem(@IdRes itemId: Int) {
        val view = view
        if (isViewBound) {
            // Goes through the selection listener, so a guest still cannot open the profile tab.
            binding.bottomNavigation.selectedItemId = itemId
        } else if (view != null) {
            switchTab(ControllerMainBinding.bind(view).changeHandlerFrameLayout, itemId)
        } else {
            pendingItemId = itemId
        }
    }

    private fun switchTab(container: ViewGroup, @IdRes itemId: Int) {
        // Re-selecting the current tab leaves its stack as it is.
        if (itemId == selectedItemId) return
        currentRouter?.let { oldRouter ->
            routerStates.put(selectedItemId, Bundle().also { oldRouter.saveInstanceState(it) })
            removeChildRouter(oldRouter)
        }
        showTab(container, itemId)
    }

    private fun showTab(container: ViewGroup, @IdRes itemId: Int) {
        selectedItemId = itemId
        // The item id as tag gives each tab its own child router.
        val router = getChildRouter(container, itemId.toString())
            .setPopRootControllerMode(Router.PopRootControllerMode.NEVER)
        val savedState = routerStates[itemId]
        if (savedState != null) {
            // Removed so that a later show of this tab does not restore an outdated stack.
            routerStates.remove(itemId)
            router.restoreInstanceState(savedState)
            router.rebindIfNeeded()
        } else if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(rootControllerOf(itemId)))
        }
        currentRouter = router
        navigator.setTabRouter(router)
    }

    private fun rootControllerOf(@IdRes itemId: Int): Controller = when (itemId) {
        R.id.miPromotions -> PromotionsMainTabController()
        R.id.miReservation -> OrdersMainTabController()
        R.id.miCart -> CartController()
        R.id.miProfile -> ProfileController()
        else -> RestaurantsController()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_ITEM, selectedItemId)
        // Holds only the stacks of hidden tabs. The shown tab's router is still attached as a
        // child router.
        outState.putSparseParcelableArray(KEY_ROUTER_STATES, routerStates)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The default matches the tab shown on first creation.
        selectedItemId = savedInstanceState.getInt(KEY_SELECTED_ITEM, R.id.miRestaurants)
        routerStates = savedInstanceState.getSparseParcelableArray(KEY_ROUTER_STATES) ?: SparseArray()
    }
}
