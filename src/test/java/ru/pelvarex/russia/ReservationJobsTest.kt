/*
 * Drives the reservation and history screens through MainActivity against the test backend. Each
 * test starts signed in, or as a guest, through AppRun. It works the screen with the helpers
 * below, then checks both what the views show and what the backend recorded through operationsOf.
 * The launched activity is stored in activity so tearDown can finish it. The process-wide Joda
 * default zone is captured at construction and put back after each test, because one test moves it
 * to change how order times render.
 */
package ru.pelvarex.russia

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import backend.operationsOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelvarex.russia.screen.debug.CodeInputView
import ru.pelvarex.russia.screen.reservedialog.widget.ReservationTimeAdapter

/** Table reservation, operations history, order and reservation details, each from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp") // tall enough that the home list composes every restaurant card
class ReservationJobsTest : JobsTest() {

    companion object {
        /** The data file seeds this account's history: an order, a points purchase and a scanned receipt. */
        const val SEEDED = "+79991200010"
    }

    private val zone = DateTimeZone.getDefault()

    @After
    override fun tearDown() {
        // Finishes the activity only if a test launched one; the zone is restored either way so a
        // changed default cannot leak into later tests.
        activity?.let { AppRun.finish(it) }
        DateTimeZone.setDefault(zone)
    }

    /**
     * Records the launched controller in activity before taking the instance, so tearDown can
     * finish it even if an assertion fails later in the test.
     */
    private fun start(phone: String?): MainActivity = AppRun.launchMain(phone).also { activity = it }.get()

    /**
     * Matches substrings, so "2 гостя" is found inside a longer label; the text is read from the
     * whole window, dialogs included only if they are part of the decor view tree.
     */
    private fun MainActivity.shows(text: String) = AppRun.texts(window.decorView).any { text in it }

    /**
     * Looked up anew on every use, so it follows the list after navigation; it throws if the
     * orders tab is not showing.
     */
    private val MainActivity.operations get() = findViewById<RecyclerView>(R.id.rvOperations)!!

    private fun MainActivity.openOrdersTab() {
        // Selecting the item switches tabs, and the orders list then loads asynchronously.
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.miReservation
        // Waits up to 8 s until the adapter has at least one row; a missing list or adapter counts
        // as 0 because the elvis binds before the comparison.
        assertTrue(AppRun.settle(8000) { findViewById<RecyclerView>(R.id.rvOperations)?.adapter?.itemCount ?: 0 > 0 })
        // Gives the list a further moment to lay out rows, since operationRow reads attached
        // children and not adapter items.
        AppRun.settle(300)
    }

    /**
     * Searches only rows that are currently attached, so a row scrolled off screen is not found
     * and first throws NoSuchElementException.
     */
    private fun MainActivity.operationRow(text: String): View =
        (0 until operations.childCount).map { operations.getChildAt(it) }.first { row -> AppRun.texts(row).any { text in it } }

    /** Confirms the bottom dialog on top. */
    private fun MainActivity.confirm() {
        // Lets the dialog appear before its button is looked up; if btnMain is still absent, the
        // !! fails the test.
        AppRun.settle(300)
        findViewById<Button>(R.id.btnMain)!!.performClick()
    }

    /** Taps the Compose node that shows [text] and can be clicked. */
    private fun MainActivity.tapCompose(text: String) {
        // Depth-first search: each Compose root is asked for a clickable node before its children
        // are tried, and the first match stops the walk.
        fun tap(v: View): Boolean {
            if (v is ViewRootForTest) {
                // Merged semantics put a child's text on its clickable parent, so a button whose
                // label sits in an inner Text node still matches.
                v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true &&
                            node.config.getOrNull(SemanticsActions.OnClick) != null
                }?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return true }
            }
            // Views that are not groups and hold no Compose root end this branch with false.
            return v is ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it)) }
        }
        assertTrue("no button $text", tap(window.decorView))
    }

    /** Тверская's БРОНЬ tab: tomorrow, 2 guests, the first free slot, on to the reservation form. */
    private fun MainActivity.openReservationForm() {
        // Both helpers come from HomeJobsTest and act on the home list, which the tall screen
        // qualifier lets compose in full.
        assertTrue(HomeJobsTest.waitFor("Тверская") && HomeJobsTest.tap("Тверская"))
        assertTrue(AppRun.settle { findViewById<TabLayout>(R.id.tabLayout) != null })
        // Tab index 2 is the reservation tab this flow relies on.
        findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.select()
        // More than one day must be laid out because index 1 is clicked next.
        assertTrue(AppRun.settle { findViewById<RecyclerView>(R.id.rvDays)?.childCount ?: 0 > 1 })
        findViewById<RecyclerView>(R.id.rvDays)!!.getChildAt(1).performClick() // tomorrow
        val slots = findViewById<RecyclerView>(R.id.rvReservationTime)!!
        assertTrue(AppRun.settle { slots.isShown && slots.childCount > 0 })
        // indexOfFirst returns -1 when no slot is free; findViewHolderForAdapterPosition then
        // yields null and the !! below fails.
        val free = (slots.adapter as ReservationTimeAdapter).items.indexOfFirst { it.available }
        // The holder only exists for an attached position, so the list is scrolled to the slot
        // first.
        slots.scrollToPosition(free)
        AppRun.settle(300)
        slots.findViewHolderForAdapterPosition(free)!!.itemView.performClick()
        // The guest count is left at its preset value, and the reservation test later expects 2
        // people at the backend.
        assertTrue(shows("2 гостя"))
        findViewById<Button>(R.id.btnReserve)!!.performClick()
        assertTrue(AppRun.settle { findViewById<EditText>(R.id.edName)?.isShown == true })
    }

    @Test
    fun aDatePersonsAndAFreeSlotReserveATableAndOpenItsDetails() {
        val phone = "+79991200020"
        val app = start(phone)
        app.openReservationForm()

        val name = app.findViewById<EditText>(R.id.edName)!!
        // An empty name must be rejected on the client: the field shows an error and no operation
        // reaches the backend.
        name.setText("")
        app.findViewById<Button>(R.id.btnReserve)!!.performClick()
        AppRun.settle(1000)
        assertEquals("Обязательное поле!", name.error)
        assertTrue(AppRun.backend.operationsOf(phone).isEmpty())

        name.setText("Анна")
        app.findViewById<Button>(R.id.btnReserve)!!.performClick()
        // Exactly one operation is expected, so a doubled submit would fail this wait.
        assertTrue(AppRun.settle { AppRun.backend.operationsOf(phone).size == 1 })
        // The reservation's fields are read from the operation's result_data object.
        val reserved = AppRun.backend.operationsOf(phone).first()["result_data"].asJsonObject
        assertEquals("Анна" to 2, reserved["client_name"].asString to reserved["people_quantity"].asInt)
        assertTrue(AppRun.settle(8000) { app.shows("Новый") && app.shows("Отменить") }) // its details
    }

    @Test
    fun aGuestsReservationReachesTheStandInAfterTheSignIn() {
        val phone = "+79991200031"
        // A null phone starts the app as a guest, so the reservation form also asks for a phone
        // and sends a sign-in code.
        val app = start(null)
        app.openReservationForm()
        app.findViewById<EditText>(R.id.edName)!!.setText("Борис")
        app.findViewById<EditText>(R.id.etPhone)!!.setText(phone)
        app.findViewById<Button>(R.id.btnReserve)!!.performClick()
        assertTrue(AppRun.settle { app.findViewById<CodeInputView>(R.id.codeInputView)?.isShown == true })
        // The code is taken from what the backend recorded as sent for this phone; getValue throws
        // if none was sent.
        app.findViewById<CodeInputView>(R.id.codeInputView)!!.setCode(AppRun.backend.sentCodes.getValue(phone))
        app.findViewById<Button>(R.id.confirmButton)!!.performClick()
        // The reservation is expected only after the code is confirmed, and it is filed under the
        // phone entered in the form.
        assertTrue(AppRun.settle(8000) { AppRun.backend.operationsOf(phone).size == 1 })
        assertEquals("Борис", AppRun.backend.operationsOf(phone).first()["result_data"].asJsonObject["client_name"].asString)
    }

    @Test
    fun historyListsTheOperationsAndALongPressRemovesOne() {
        // SEEDED has three operations in its history, so the list starts with three rows.
        val app = start(SEEDED)
        app.openOrdersTab()
        assertTrue(listOf("Заказ навынос", "Покупка за баллы", "Сканирование чека").all { app.shows(it) })
        assertTrue(AppRun.texts(app.operationRow("Заказ навынос")).any { it.endsWith("19:30") }) // o1, made 16:30 UTC, on the panel's +3 h

        // A long press offers removal, and confirm accepts the dialog it opens.
        app.operationRow("Сканирование чека").performLongClick()
        app.confirm()
        assertTrue(AppRun.settle { app.operations.adapter!!.itemCount == 2 })
        // The removed receipt row is expected to be the operation with id h3 in the seeded data.
        assertTrue(AppRun.backend.operationsOf(SEEDED).none { it["id"].asString == "h3" })
        app.operationRow("Покупка за баллы").performClick()
        // Tapping the points purchase opens its details, where the amount starts with "-300".
        assertTrue(AppRun.settle { app.findViewById<TextView>(R.id.pointsAmountTextView)?.text?.startsWith("-300") == true })
    }

    @Test
    fun anOrderShowsItsItemsAndTotal() {
        // Worked example: 16:30 UTC plus 8 h is 24:30, which shows as 0:30 on the following day;
        // the regex below checks that hour and rollover.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(8)) // the order's 16:30 UTC is in the first hour of a day
        val app = start(SEEDED)
        app.openOrdersTab()
        app.operationRow("Заказ навынос").performClick()
        assertTrue(AppRun.settle { app.shows("Борщ с говядиной") })
        assertTrue(app.shows("Пельмени домашние") && app.shows("970 ₽") && app.shows("Выполнен"))
        // The \S+ accepts any month word between the day and the time.
        assertTrue(AppRun.texts(app.window.decorView).any { Regex("№101 от 21 \\S+ 0:30").matches(it) })
    }

    @Test
    fun aConfirmedCancellationCancelsTheReservation() {
        val phone = "+79991200003"
        val app = start(phone)
        // Both reservations are made at the backend before the orders tab opens, so the list loads
        // them on its first fetch.
        AppRun.reserveTomorrow("r1", 2, "Anna", phone)
        AppRun.reserveTomorrow("r2", 2, "Anna", phone)
        app.openOrdersTab()
        app.operations.getChildAt(1).performClick() // Тверская's, the older
        AppRun.settle(1000)
        // Returning from the first details screen checks that a second details screen opens
        // cleanly from the same list.
        app.onBackPressed() // then a second reservation: its details, its call and its cancellation
        AppRun.settle(1000)
        app.operations.getChildAt(0).performClick() // Арбат's
        AppRun.settle(1000)
        app.tapCompose("Позвонить")
        // Robolectric records the started dial intent rather than running it, so its data URI can
        // be read back.
        assertEquals("tel:+74950000002", shadowOf(app).nextStartedActivity.dataString)

        app.tapCompose("Отменить")
        app.confirm()
        // single throws unless exactly one of this phone's operations belongs to the restaurant,
        // which the two reservations above ensure.
        fun reservationAt(restaurantId: String) = AppRun.backend.operationsOf(phone).single { it["restaurant_id"].asString == restaurantId }
        // Cancelling is confirmed at the backend by status 6 together with its status text.
        assertTrue(AppRun.settle { reservationAt("r2")["status"].asInt == 6 })
        assertEquals("Отменён", reservationAt("r2")["status_text"].asString)
        // The other reservation must keep its status, so only the chosen one is cancelled.
        assertTrue(reservationAt("r1")["status"].asInt != 6)
    }
}
