/*
 * Drives the promotions tab (news, events, ticket booking) and the orders tab's tickets page under
 * Robolectric, with MainActivity started through AppRun.launchMain. Results are checked on visible
 * texts from AppRun.texts over the decor view, on the router's top controller and on the backend's
 * ticket records. Most helpers are extensions on MainActivity and end with AppRun.settle, so
 * posted work and answers from the network run before the next step. Two tests wrap a city switch
 * or a refresh in AppRun.holdingTheBackend, so that earlier requests are answered only after the
 * newer one was made.
 */
package ru.pelvarex.russia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.ticketCodeOf
import backend.ticketEventIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.screen.auth.login.LoginController
import ru.pelvarex.russia.screen.history.maintab.OrdersMainTabController
import ru.pelvarex.russia.screen.history.ticketcode.TicketCodeController
import ru.pelvarex.russia.screen.main.MainController
import ru.pelvarex.russia.screen.promotions.maintab.events.unavailabledialog.TicketUnavailableDialogController

/** News, events and ticket booking, my tickets, from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromotionJobsTest : JobsTest() {

    /** Starts signed in as [phone] (or a guest). */
    private fun start(phone: String?): MainActivity = AppRun.launchMain(phone).also { activity = it }.get()

    /**
     * Read from Koin on each use, because AppRun.finish stops Koin after every test.
     */
    private val prefs: UserPrefs get() = GlobalContext.get().get()

    /**
     * The top controller is the last entry on the activity's root router's backstack.
     */
    private fun MainActivity.top() = router.backstack.last().controller

    /**
     * Substring match, so a text counts even inside a longer label.
     */
    private fun MainActivity.shows(text: String) = AppRun.texts(window.decorView).any { text in it }

    /**
     * Polls for up to 5 s; the failure message lists every visible text.
     */
    private fun MainActivity.waitFor(text: String) =
        assertTrue("$text in ${AppRun.texts(window.decorView)}", AppRun.settle(5000) { shows(text) })

    private fun MainActivity.tab(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = itemId
        AppRun.settle(300)
    }

    /** The first shown view under [root] that [match]es. */
    private fun findShown(root: View, match: (View) -> Boolean): View? = when {
        !root.isShown -> null
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findShown(root.getChildAt(it), match) }
        else -> null
    }

    /** Taps the shown view that holds [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        // Fails with "no <text>" when no shown TextView has exactly this text.
        var view = checkNotNull(findShown(root) { it is TextView && it.text.toString() == text }) { "no $text" }
        // Climbs to the nearest clickable parent, because list rows take their clicks on a
        // container. Without one, the climb reaches a parent that is not a View and the cast
        // throws.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        AppRun.settle(300)
    }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        AppRun.settle(300)
    }

    private fun MainActivity.chooseCity(city: String) {
        click(R.id.filterRestaurantButton)
        // The city list opens in a popup window, outside the decor view, so its content view is
        // searched instead.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, city)
    }

    /** Shows page 1 of the orders tab the way goToTickets does (the tab's radio group is not this branch's). */
    private fun MainActivity.showMyTickets() {
        AppRun.settle(500)
        // Takes the tab controller from MainController's child routers; single() fails unless
        // exactly one OrdersMainTabController exists.
        val main = router.backstack.first().controller as MainController
        main.childRouters.flatMap { it.backstack }.map { it.controller }.filterIsInstance<OrdersMainTabController>().single().setTab(OrdersMainTabController.POSITION_TICKETS)
        AppRun.settle(500)
    }

    /**
     * Opens the events list, optionally in one city, then the named event, and waits for its
     * booking button.
     */
    private fun MainActivity.openEvent(name: String, city: String? = null) {
        tab(R.id.miPromotions)
        click(R.id.eventsRadioButton)
        city?.let { chooseCity(it) }
        waitFor(name)
        tap(window.decorView, name)
        waitFor("Забронировать билет")
    }

    @Test
    fun newsOfTheChosenCityAndATapShowsTheItemsText() {
        val app = start("+79991300001")
        app.tab(R.id.miPromotions)
        app.waitFor("Летняя веранда открыта")

        // Choosing "Казань" must show that city's news and hide news from elsewhere.
        app.chooseCity("Казань")
        app.waitFor("Новое меню в Казани")
        assertFalse(app.shows("Летняя веранда открыта"))

        tap(app.window.decorView, "Новое меню в Казани")
        app.waitFor("Попробуйте блюда татарской кухни")
    }

    @Test
    fun newsAndEventsOfAllCitiesLoadingWhileACityIsChosenStayUnderAllCities() {
        val app = start("+79991300005")
        // Each tab's all-cities load is still waiting when Казань is chosen.
        AppRun.holdingTheBackend {
            app.tab(R.id.miPromotions)
            app.chooseCity("Казань")
        }
        app.waitFor("Новое меню в Казани")
        app.chooseCity("Все города")
        app.waitFor("Двойные баллы")

        AppRun.holdingTheBackend {
            app.click(R.id.eventsRadioButton)
            app.chooseCity("Казань")
        }
        app.waitFor("Мастер-класс по чак-чаку")
        app.chooseCity("Все города")
        // After going back to all cities, at least one of the three events must show.
        assertTrue(AppRun.settle(5000) { listOf("Дегустация настоек", "Живая музыка", "Мастер-класс по чак-чаку").any { app.shows(it) } })
    }

    @Test
    fun aRefreshWhileEventsLoadShowsThemWithNoError() {
        val app = start("+79991300006")
        app.tab(R.id.miPromotions)
        // The events' first load is still waiting when the list is pulled to refresh.
        AppRun.holdingTheBackend {
            app.click(R.id.eventsRadioButton)
            // Calls the SwipeRefreshLayout's listener through reflection, as a pull gesture would,
            // while the first load is still held.
            val refreshLayout = findShown(app.window.decorView) { it is SwipeRefreshLayout }
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            AppRun.settle(300)
        }
        app.waitFor("Дегустация настоек")
        // Both loads must end in the list with no error toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookingATicketReachesTheStandInAndShowsInMyTickets() {
        val app = start("+79991300002")
        app.openEvent("Дегустация настоек")
        app.waitFor("Бесплатные билеты")
        // The book button and then the dialog's main button complete the booking, and the backend
        // must record exactly event e1.
        app.click(R.id.bookButton)
        app.click(R.id.btnMain)

        assertTrue(AppRun.settle { AppRun.backend.ticketEventIds("+79991300002") == listOf("e1") })
        app.showMyTickets()
        app.waitFor("Забронирован")
        assertTrue(app.shows("Дегустация настоек"))
    }

    @Test
    fun aGuestWhoBooksIsSentToSignIn() {
        val app = start(null)
        app.openEvent("Дегустация настоек")
        app.click(R.id.bookButton)
        app.click(R.id.btnMain)
        // A guest's booking must put LoginController on top.
        assertTrue(app.top() is LoginController)
    }

    @Test
    fun aLevelTooLowShowsWhyTheTicketIsUnavailable() {
        val app = start("+79991300003")
        app.openEvent("Мастер-класс по чак-чаку", city = "Казань")
        app.click(R.id.bookButton)
        // Too low a level opens the unavailable dialog instead, and the backend gets no booking.
        assertTrue(app.top() is TicketUnavailableDialogController)
        app.waitFor("Билеты на мастер-класс доступны с уровня «Друг»")
        assertEquals(emptyList<String>(), AppRun.backend.ticketEventIds("+79991300003"))
    }

    @Test
    fun theTicketsCodeShowsAndCancellingTakesTheTicketOff() {
        val phone = "+79991300004"
        val app = start(phone)
        // The token is taken from the prefs that launchMain filled, and the ticket is booked
        // straight through the HTTP API, so the test starts from an existing ticket.
        val token = prefs.accessToken
        (URL("${AppRun.backend.url}v2/events/e1/ticket/book").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            setRequestProperty("Authorization", "Bearer $token")
            assertEquals(200, responseCode)
        }
        // The tickets page is opened through the navigator, and showMyTickets then selects its
        // tab.
        GlobalContext.get().get<ConductorNavigator>().goToTickets()
        app.showMyTickets()
        app.waitFor("Дегустация настоек")

        tap(app.window.decorView, "Забронирован")
        assertTrue(AppRun.settle { app.top() is TicketCodeController })
        val code = AppRun.backend.ticketCodeOf(phone, "e1")!!
        // The code is shown with a hyphen after its third character, for example "123456" as
        // "123-456".
        app.waitFor("${code.take(3)}-${code.drop(3)}")

        // Cancelling and confirming must remove every ticket of this user on the backend.
        app.click(R.id.btnCancelReservation)
        app.click(R.id.btnMain)
        assertTrue(AppRun.settle { AppRun.backend.ticketEventIds(phone).isEmpty() })
    }
}
