package ru.pelvarex.russia

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import backend.operationsOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import ru.pelvarex.russia.data.local.UserPrefs

/** Job U20 (jobs.md) from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReservationJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            AppRun.backend
        }
    }

    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        activity?.let { AppRun.finish(it) }
    }

    private fun start(phone: String): MainActivity = AppRun.launchMain(phone).also { activity = it }.get()

    private val MainActivity.operations get() = findViewById<RecyclerView>(R.id.rvOperations)!!

    private fun MainActivity.openOrdersTab() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.miReservation
        assertTrue(AppRun.settle(8000) { findViewById<RecyclerView>(R.id.rvOperations)?.adapter?.itemCount ?: 0 > 0 })
        AppRun.settle(300)
    }

    private fun MainActivity.operationRow(text: String): View =
        (0 until operations.childCount).map { operations.getChildAt(it) }.first { row -> AppRun.texts(row).any { text in it } }

    /** Confirms the bottom dialog on top. */
    private fun MainActivity.confirm() {
        AppRun.settle(300)
        findViewById<Button>(R.id.btnMain)!!.performClick()
    }

    /** Taps the Compose node that shows [text] and can be clicked. */
    private fun MainActivity.tapCompose(text: String) {
        fun tap(v: View): Boolean {
            if (v is ViewRootForTest) {
                v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true &&
                            node.config.getOrNull(SemanticsActions.OnClick) != null
                }?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return true }
            }
            return v is ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it)) }
        }
        assertTrue("no button $text", tap(window.decorView))
    }

    /** Another client of the same account reserves the first free slot of a restaurant tomorrow. */
    private fun reserveTomorrow(restaurantId: String) {
        fun call(method: String, path: String, body: String? = null): String {
            val connection = URL(AppRun.backend.url + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", "Bearer ${GlobalContext.get().get<UserPrefs>().accessToken}")
            body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
            return connection.inputStream.reader().use { it.readText() }
        }
        val tomorrow = System.currentTimeMillis() / 1000 + 86400
        val slot = JsonParser.parseString(call("GET", "restaurant/$restaurantId/reserve/check?people_quantity=2&timestamp=$tomorrow"))
            .asJsonArray.map { it.asJsonObject }.first { it["state"].asString == "enabled" }["timestamp"].asLong
        call("PUT", "restaurant/$restaurantId/reserve", "people_quantity=2&timestamp=$slot&client_name=Anna&comment=&client_phone=%2B7999")
    }

    @Test
    fun aConfirmedCancellationCancelsTheReservation() {
        val phone = "+79991200003"
        val app = start(phone)
        reserveTomorrow("r1")
        app.openOrdersTab()
        app.operationRow("Бронирование").performClick()
        AppRun.settle(1000)

        app.tapCompose("Отменить")
        app.confirm()
        assertTrue(AppRun.settle { AppRun.backend.operationsOf(phone).first()["status"].asInt == 6 })
        assertEquals("Отменён", AppRun.backend.operationsOf(phone).first()["status_text"].asString)
    }
}
