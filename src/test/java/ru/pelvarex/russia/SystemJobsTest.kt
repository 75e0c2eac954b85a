/*
 * Covers app-wide behaviour that sits outside any single screen: forced updates, revoked or banned
 * sessions, push messages and deep links, device registration, and the review and debug screens.
 * Pushes are fed straight into TtrFirebaseMessagingService as a RemoteMessage whose "info" entry
 * is Base64-encoded JSON. Tapped pushes are reproduced as a cold start whose intent carries the
 * same extra. Backend state that tests change is shared, so each test either uses its own phone or
 * restores the value it changed. Notifications and started intents are read back through
 * Robolectric shadows.
 */
package ru.pelvarex.russia

import android.app.NotificationManager
import android.content.Intent
import android.util.Base64
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import backend.ban
import backend.device
import backend.minAppVersion
import backend.operationsOf
import backend.pushTokenOf
import backend.receivedPushTokens
import backend.revokeTokens
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.notification.GiftRoutingParameter
import ru.pelvarex.russia.notification.RoutingParameter
import ru.pelvarex.russia.notification.TicketsRoutingParameter
import ru.pelvarex.russia.notification.TtrFirebaseMessagingService
import ru.pelvarex.russia.screen.auth.confirm.PushCodeContainer
import ru.pelvarex.russia.screen.auth.login.LoginController
import ru.pelvarex.russia.screen.chat.ChatOpenedContainer
import ru.pelvarex.russia.screen.debug.DebugController
import ru.pelvarex.russia.screen.forceupdate.ForceUpdateController
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsControllerCompose
import ru.pelvarex.russia.screen.history.maintab.OrdersMainTabController
import ru.pelvarex.russia.screen.products.list.ProductsListController

/** Force update, session revocation, pushes and links, device records, review and debug screens, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SystemJobsTest : JobsTest() {

    /**
     * A getter, so UserPrefs comes from whichever Koin context is current when it is read.
     */
    private val prefs: UserPrefs get() = GlobalContext.get().get()

    @After
    override fun tearDown() {
        // Tests that never launch an activity still start Koin, so the context is stopped directly
        // and does not carry into the next test.
        activity?.let { AppRun.finish(it) } ?: stopKoin()
    }

    private fun main(phone: String?) = AppRun.launchMain(phone).also { activity = it }.get()

    private fun MainActivity.top() = router.backstack.last().controller

    /**
     * Selecting the item triggers the tab's load, which is what makes the next backend call in the
     * revocation and ban tests.
     */
    private fun MainActivity.tab(id: Int) = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.apply { selectedItemId = id }

    /**
     * NO_WRAP keeps the Base64 on one line, so a notification's extra can be compared to it
     * exactly.
     */
    private fun info(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    /**
     * Calls onMessageReceived directly on a Robolectric-built service, so no message passes
     * through Firebase.
     */
    private fun push(json: String) = Robolectric.setupService(TtrFirebaseMessagingService::class.java)
        .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("info", info(json)).build())

    /**
     * All notifications posted so far, read from the shadow NotificationManager.
     */
    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun openDebug(): MainActivity {
        // Skipping onboarding makes the unsigned launch open on the screen with the logo that a
        // long press turns into the debug screen.
        prefs.setShowedTutorial(true)
        val app = AppRun.launch().also { activity = it }.get()
        app.findViewById<android.view.View>(R.id.ivLogo)!!.performLongClick()
        assertTrue(AppRun.settle { app.top() is DebugController })
        return app
    }

    @Test
    fun raisedMinimumVersionPutsForceUpdateAtTheRoot() {
        // The backend is shared, so the previous minimum is kept and restored in finally even if
        // an assertion fails.
        val min = AppRun.backend.minAppVersion
        AppRun.backend.minAppVersion = 3218013
        try {
            val app = main("+79991600001")
            assertTrue(AppRun.settle { app.top() is ForceUpdateController })
            // Back must not leave the force-update screen: the backstack stays at one entry and
            // the activity does not finish.
            app.onBackPressed()
            assertEquals(1, app.router.backstackSize)
            assertFalse(app.isFinishing)
        } finally {
            AppRun.backend.minAppVersion = min
        }
    }

    @Test
    fun revokedTokenSendsTheNextCallToLoginWithTheToast() {
        val app = main("+79991600002")
        // The token is revoked after sign-in, so it is the profile tab's request that meets the
        // rejection.
        AppRun.backend.revokeTokens("+79991600002")
        app.tab(R.id.miProfile)
        assertTrue(AppRun.settle { app.top() is LoginController })
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Время действия токена авторизации истекло"))
        // The stored token is cleared along with the move to login.
        assertNull(prefs.accessToken)
    }

    @Test
    fun bannedUserIsSentToLoginWithItsToast() {
        val app = main("+79991600003")
        AppRun.backend.ban("+79991600003")
        app.tab(R.id.miProfile)
        assertTrue(AppRun.settle { app.top() is LoginController })
        assertEquals("Пользователь заблокирован", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun newsPushPostsANotificationThatOpensItsInfoAndAChatPushPostsNone() {
        push("""{"type":"new_chat_message"}""")
        // A chat message push posts no notification.
        assertTrue(notifications().isEmpty())

        val news = """{"type":"news_notification","news_id":"n1"}"""
        push(news)
        // single asserts exactly one notification; its content intent is read back from the shadow
        // PendingIntent.
        val intent = shadowOf(notifications().single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The tap intent carries the push's info unchanged, so MainActivity can route from it.
        assertEquals(info(news), intent.getStringExtra("info"))
    }

    @Test
    fun pushesWaitWhileTheChatIsOpenAndAnAuthCodeReachesTheCodeScreen() {
        // The flag is global, so finally resets it even when the push throws.
        ChatOpenedContainer.isChatOpened = true
        try {
            push("""{"type":"news_notification","news_id":"n1"}""")
        } finally {
            ChatOpenedContainer.isChatOpened = false
        }
        assertTrue(notifications().isEmpty())

        push("""{"type":"auth_code","code":"4321"}""")
        // An auth code push publishes the code on PushCodeContainer's state flow instead of
        // posting a notification, and reset clears it for later tests.
        assertEquals("4321", PushCodeContainer.pushCodeStateFlow.value)
        PushCodeContainer.reset()
    }

    /** Starts signed in as [phone] from a tapped push carrying [json], as a cold start. */
    private fun pushed(phone: String, json: String) = AppRun.launchMain(phone, intent = Intent(RuntimeEnvironment.getApplication(),
        MainActivity::class.java).putExtra("info", info(json))).also { activity = it }.get()

    @Test
    fun reservationPushOpensItsDetailsOnTheOrdersTabAndABranchProductPathItsCard() {
        val phone = "+79991600004"
        // The token is saved before the reservation is made and before the launch.
        GlobalContext.get().get<SessionProvider>().saveToken(AppRun.backend.signIn(phone, cityId = 1))
        AppRun.reserveTomorrow("r2", 3, "Ольга", phone)
        val reserve = AppRun.backend.operationsOf(phone).single()
        // The push JSON is built from the created operation's id and result_id, so it points at
        // the reservation just made.
        val app = pushed(phone, """{"type":"reserve_request_approved","operation_id":"${reserve["id"].asString}","reserve_id":"${reserve["result_id"].asString}"}""")
        // The orders tab's router is the child router whose root is OrdersMainTabController;
        // single throws unless exactly one matches.
        val orders = app.top().childRouters.single { it.backstack.firstOrNull()?.controller is OrdersMainTabController }
        assertTrue(orders.backstack.last().controller is ReservationDetailsControllerCompose)
        assertTrue(AppRun.settle(8000) { AppRun.texts(app.window.decorView).containsAll(listOf("Ольга", "3 гостя")) })

        // The dollar sign is escaped so Kotlin does not read $deeplink_path as a template.
        val link = JSONObject().put("\$deeplink_path", "/restaurants/r1/products/p1")
        app.navigator.handleNavigationParameter(RoutingParameter.fromBranch(link))
        assertTrue(app.top() is ProductsListController)
    }

    @Test
    fun ticketsPushAtAColdStartShowsTheTicketsTabAndLaterGiftAndTicketsPushesSwitchIt() {
        val app = pushed("+79991600007", """{"type":"events_ticket_notification"}""")
        assertTrue(AppRun.settle { app.findViewById<RadioButton>(R.id.ticketsRadioButton)?.isChecked == true })
        // The tickets radio button and the pager position must agree.
        assertEquals(OrdersMainTabController.POSITION_TICKETS, app.findViewById<ViewPager2>(R.id.tabsViewPager)!!.currentItem)

        // Sent while the orders screen is on top, so the gift parameter switches the tab already
        // shown.
        app.navigator.handleNavigationParameter(GiftRoutingParameter) // while the orders screen shows
        assertTrue(AppRun.settle { app.findViewById<RadioButton>(R.id.reservationsRadioButton)!!.isChecked })
        app.navigator.handleNavigationParameter(TicketsRoutingParameter)
        assertTrue(AppRun.settle { app.findViewById<RadioButton>(R.id.ticketsRadioButton)!!.isChecked })
    }

    @Test
    fun aNewTokenReachesTheBackendOnce() {
        val app = main("+79991600005")
        app.tab(R.id.miProfile)
        // Waiting for the user profile to load ensures the token sender has a signed-in user to
        // send for.
        assertTrue(AppRun.settle { prefs.getUser() != null })
        AppRun.settle(500)
        val service = Robolectric.setupService(TtrFirebaseMessagingService::class.java)
        service.onNewToken("push-1600005")
        assertTrue(AppRun.settle { AppRun.backend.pushTokenOf("+79991600005") == "push-1600005" })
        AppRun.settle(500) // the sender notes what it sent once the answer is back
        service.onNewToken("push-1600005")
        AppRun.settle(500)
        // The repeated token is not sent again: the backend saw it once.
        assertEquals(1, AppRun.backend.receivedPushTokens.count { it == "push-1600005" })
    }

    @Test
    fun guestStartAndSignInReachTheDeviceRecords() {
        main(null)
        val deviceId = prefs.deviceId
        // A guest start registers the device, and its record has no client_id.
        assertTrue(AppRun.settle { AppRun.backend.device(deviceId) != null })
        assertFalse(AppRun.backend.device(deviceId)!!.has("client_id"))

        GlobalContext.get().get<SessionProvider>().saveToken(AppRun.backend.signIn("+79991600006"))
        // Saving a token links the same device record to the client.
        assertTrue(AppRun.settle { AppRun.backend.device(deviceId)!!.has("client_id") })
        assertEquals("Android", AppRun.backend.device(deviceId)!!["os"].asString)
    }

    @Test
    fun reviewButtonStoresThatTheReviewWasShown() {
        val app = openDebug()
        app.findViewById<android.view.View>(R.id.requestReviewButton)!!.performClick()
        AppRun.settle(1000)
        // Tapping the review button sets the flag in preferences whether or not a review dialog
        // appears.
        assertTrue(prefs.didShowReview())
    }

    @Test
    fun longPressOnTheLoginLogoOpensTheDebugScreenThatReloadsRestaurants() {
        val app = openDebug()
        app.findViewById<android.view.View>(R.id.reloadRestaurantsButton)!!.performClick()
        assertTrue(AppRun.settle { ShadowToast.getTextOfLatestToast() == "Рестораны перезагружены" })
    }
}
