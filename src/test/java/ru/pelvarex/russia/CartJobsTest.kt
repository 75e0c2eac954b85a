/*
 * Robolectric tests that start MainActivity signed in or as a guest and fill the cart through
 * CartRepository. They drive the cart, checkout, city and street pickers and payment screens by
 * clicking views and polling the shown texts. Every step waits with AppRun.settle until a
 * condition holds and asserts that it did. Server-side effects are checked through the orders the
 * backend records per phone. Helpers read the screen on top of the router's back stack, so they
 * only work once the expected screen has been pushed.
 */
package ru.pelvarex.russia

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.orders
import com.bluelinelabs.conductor.Controller
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.checkout.CheckoutController
import ru.pelvarex.russia.screen.checkout.PickCityDialog
import ru.pelvarex.russia.screen.checkout.PickStreetDialog
import ru.pelvarex.russia.screen.history.details.buyformoney.BuyForMoneyDetailsController
import ru.pelvarex.russia.screen.main.MainController
import ru.pelvarex.russia.screen.payment.PaymentController

/** Cart, checkout and payment, from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest : JobsTest() {

    /**
     * Top of the root router's back stack; last() throws if the stack is empty.
     */
    private fun MainActivity.top(): Controller = router.backstack.last().controller

    /**
     * Matches substrings across all visible texts, so a price also matches inside a longer label.
     */
    private fun MainActivity.shows(text: String) = AppRun.texts(window.decorView).any { text in it }

    /** A view of the screen on top. */
    private fun <T : View> MainActivity.view(id: Int): T = top().view!!.findViewById(id)!!

    /**
     * Signed in as [phone], puts products into the cart as
     * the menu's "+" does, then opens the cart tab.
     */
    private fun openCart(phone: String?, restaurantId: String, vararg counts: Pair<String, Int>): MainActivity {
        val app = AppRun.launchMain(phone).also { activity = it }.get()
        val koin = GlobalContext.get()
        val cart: CartRepository = koin.get()
        // The coroutine on Dispatchers.Main only runs while settle idles the main looper, so its
        // result is awaited below rather than assumed.
        GlobalScope.launch(Dispatchers.Main) {
            val products = koin.get<RestaurantsRepository>().getRestaurant(restaurantId)!!.menu.getAllProducts()
            counts.forEach { (id, count) -> cart.setProductCount(restaurantId, products.first { it.id == id }, count) }
        }
        // The cart is ready when it holds one item per requested pair and, for a signed-in run,
        // the user profile is saved.
        assertTrue(AppRun.settle(5000) {
            (cart.cartStateFlow.value as? CartState.Data)?.cartItems?.size == counts.size &&
                    (phone == null || koin.get<UserPrefs>().user != null)
        })
        app.view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.miCart
        return app
    }

    /** Presses a row of the list that shows [text]. */
    private fun MainActivity.pick(list: Int, text: String) {
        assertTrue(AppRun.settle { shows(text) })
        val rows = view<RecyclerView>(list)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in AppRun.texts(it) }.performClick()
        AppRun.settle(600)
    }

    private fun MainActivity.pressOrder() {
        assertTrue(AppRun.settle { view<View>(R.id.submitOrderButton).isEnabled })
        view<View>(R.id.submitOrderButton).performClick()
    }

    /** From the cart to the checkout, its first time slot chosen. */
    private fun MainActivity.checkout(): CheckoutController {
        pressOrder()
        // top() is checked first in the same condition because view() throws while another screen
        // is on top.
        assertTrue(AppRun.settle { top() is CheckoutController && view<RecyclerView>(R.id.rvReservationTime).childCount > 0 })
        AppRun.settle(600)
        return top() as CheckoutController
    }

    private fun MainActivity.order(name: String) {
        view<EditText>(R.id.edFirstname).setText(name)
        AppRun.settle(1500) // the house number reprices after a second
        // A click on a disabled button would be lost, so the test waits for the button to enable
        // and the progress bar to go.
        assertTrue(AppRun.settle { view<View>(R.id.submitOrderButton).isEnabled && !view<View>(R.id.progressBar).isShown })
        view<View>(R.id.submitOrderButton).performClick()
    }

    @Test
    fun cartShowsTheStandInsPricesPlusChangesTheTotalAndAFailedPriceCheckIsRetried() {
        val app = openCart("+79991100001", "r1", "p1" to 1, "p2" to 1)
        // the stand-in's prices less the level's 5%: the first row's and the total of both (a small screen shows one row)
        val shown = listOf(894.formatAsCurrencyWithRub(), "Борщ с говядиной", "428 ₽")
        assertTrue(AppRun.settle(5000) { shown.all { app.shows(it) } })

        val rows = app.view<RecyclerView>(R.id.rvCart)
        rows.getChildAt(0).findViewById<View>(R.id.plusButton)!!.performClick()
        // One more unit of the first row's product adds its 428 to the 894 total, giving 1322.
        assertTrue(AppRun.settle { app.shows(1322.formatAsCurrencyWithRub()) })

        val port = URL(AppRun.backend.url).port
        // Restarting on the same port keeps the URL the app was given valid for the retry.
        AppRun.backend.stop() // the next price check fails
        try {
            rows.getChildAt(0).findViewById<View>(R.id.plusButton)!!.performClick()
            assertTrue(AppRun.settle(5000) { app.view<View>(R.id.retryButton).isShown && !app.view<View>(R.id.submitOrderButton).isShown })
        } finally {
            AppRun.backend.start(port)
        }
        app.view<View>(R.id.retryButton).performClick()
        // After the retry the third unit is priced: 1322 + 428 = 1750, and the order button is
        // back.
        assertTrue(AppRun.settle(5000) { app.view<View>(R.id.submitOrderButton).isShown && app.shows(1750.formatAsCurrencyWithRub()) })
    }

    @Test
    fun aGuestIsSentToSignInToOrder() {
        val app = openCart(null, "r1", "p1" to 1)
        app.pressOrder()
        assertTrue(AppRun.settle { app.shows("Чтобы оформить заказ, войдите в профиль") })
        // The whole back stack is checked, so a checkout left underneath another screen still
        // fails the test.
        assertTrue(app.router.backstack.none { it.controller is CheckoutController })
    }

    @Test
    fun deliveryOrderWithPickedCityAndStreetIsCreated() {
        val phone = "+79991100002"
        val app = openCart(phone, "r3", "p11" to 2)
        app.checkout()

        app.view<View>(R.id.edCity).performClick()
        assertTrue(AppRun.settle { app.top() is PickCityDialog })
        app.pick(R.id.citiesRecyclerView, "Казань")
        app.view<View>(R.id.edStreet).performClick()
        assertTrue(AppRun.settle { app.top() is PickStreetDialog })
        app.pick(R.id.streets_recycler_view, "ул. Баумана")
        assertTrue(app.top() is CheckoutController)
        app.view<EditText>(R.id.edHouse).setText("10")

        app.order("")
        // The empty name is rejected with a toast, and the backend records no order for this
        // phone.
        assertTrue(AppRun.settle { ShadowToast.getTextOfLatestToast() == "Введите имя" })
        assertTrue(AppRun.backend.orders(phone).isEmpty())

        AppRun.settle(600)
        app.order("Анна")
        assertTrue(AppRun.settle { app.top() is PaymentController })
        // single() also proves the rejected attempt created nothing, since exactly one order
        // exists.
        val order = AppRun.backend.orders(phone).single()
        // The stored address joins the picked city, the picked street and the typed house number
        // with commas.
        assertEquals("Казань, ул. Баумана, 10", order.getAsJsonObject("delivery")["full"].asString)
        assertEquals(342.0, order["summ"].asDouble, 0.0) // 360 less the level's 5%
    }

    @Test
    fun paymentPageEndsOnFailureAndOpensTheUnpaidOrder() {
        val phone = "+79991100003"
        val app = openCart(phone, "r1", "p4" to 1)
        app.view<TabLayout>(R.id.tabLayoutOrderType).getTabAt(1)!!.view.performClick()
        app.checkout()
        app.order("Иван")
        assertTrue(AppRun.settle { app.top() is PaymentController })

        val orderId = AppRun.backend.orders(phone).single()["id"].asString
        val webView = app.view<WebView>(R.id.webView)
        val page = shadowOf(webView).lastLoadedUrl
        assertEquals("${AppRun.backend.url}v2/orders/$orderId/payment", page)
        // Reads the payment page's html, takes the target of its url= redirect and resolves it
        // against the page URL, so a relative target becomes absolute.
        val landing = URL(URL(page), Regex("url=([^\"]+)").find(URL(page).readText())!!.groupValues[1]).toString()
        // Calling onPageStarted directly hands the landing URL to the app's WebViewClient as if
        // the browser had navigated there.
        shadowOf(webView).webViewClient.onPageStarted(webView, landing, null)

        assertTrue(AppRun.settle { app.top() is MainController })
        // After payment ends, the order's details must be on the back stack of one of the main
        // screen's tab routers.
        val tabs = (app.top() as MainController).childRouters.flatMap { it.backstack }
        assertTrue(tabs.any { it.controller is BuyForMoneyDetailsController })
        assertEquals(1, AppRun.backend.orders(phone).single()["status"].asInt)
    }
}
