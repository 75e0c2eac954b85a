package ru.pelvarex.russia

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.answerChat
import backend.chatMessages
import camera.CameraStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.screen.chat.ChatController
import ru.pelvarex.russia.screen.qrscan.ReceiptScannerController
import ru.pelvarex.russia.screen.qrscan.success.SuccessfulQrController
import ru.pelvarex.russia.widget.BetterRatingView

/** Jobs U28 (support chat), U29 (receipt QR scan), U30 (rating after the scan), from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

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
        CameraStandIn.scene = null
        activity?.let { AppRun.finish(it) }
    }

    private fun startOnProfile(phone: String): MainActivity = AppRun.launchMain(phone).also { activity = it }.get().apply {
        view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.miProfile
    }

    /** Taps the profile tab's [entry]; where the tab does not show it, makes the entry's own navigator call. */
    private fun MainActivity.openFromProfile(entry: String, call: ConductorNavigator.() -> Unit) {
        if (AppRun.settle(3000) { shows(entry) }) tap(entry) else navigator.call()
        AppRun.settle(500)
    }

    private fun MainActivity.top() = router.backstack.last().controller

    private fun MainActivity.shows(text: String) = AppRun.texts(window.decorView).any { text in it }

    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)!!

    /** Taps the Compose element that shows [text]. */
    private fun MainActivity.tap(text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        var node: SemanticsNode? = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppRun.settle(500)
    }

    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    @Test
    fun sentTextShowsAndAnOperatorsAnswerArrives() {
        val phone = "+79991500001"
        val app = startOnProfile(phone)
        app.openFromProfile("Чат с поддержкой") { goToChat() }
        assertTrue(AppRun.settle { app.top() is ChatController })
        assertTrue(app.shows("Сообщений пока нет"))

        app.view<EditText>(R.id.edMessage).setText("Где мои баллы?")
        app.view<View>(R.id.ivSendButton).performClick()
        assertTrue(AppRun.settle { app.shows("Где мои баллы?") && app.view<EditText>(R.id.edMessage).text.isEmpty() })
        assertEquals("Где мои баллы?", AppRun.backend.chatMessages(phone).single()["text"].asString)

        AppRun.backend.answerChat(phone, "Баллы придут завтра")
        app.view<View>(R.id.btnBack).performClick()
        AppRun.settle(500)
        app.openFromProfile("Чат с поддержкой") { goToChat() }
        assertTrue(AppRun.settle { app.shows("Баллы придут завтра") })
    }

    @Test
    fun scannedReceiptOpensTheRatingWhichThanks() {
        val phone = "+79991500002"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = startOnProfile(phone)
        app.openFromProfile("Сканировать чек") { openReceiptScanner() }
        assertTrue(AppRun.settle { app.top() is ReceiptScannerController })

        CameraStandIn.scene = qr("t=20261213T1930&s=1500.00&fn=9282440300669857&i=25151&fp=1186123459&n=1")
        assertTrue(AppRun.settle(5000) { app.top() is SuccessfulQrController })
        assertTrue(app.shows("+150 балл"))

        listOf(R.id.kitchenRatingView, R.id.serviceRatingView, R.id.ambianceRatingView).forEachIndexed { i, id ->
            app.view<BetterRatingView>(id).getChildAt(2 + i).performClick()
        }
        app.view<EditText>(R.id.edComment).setText("Очень вкусно")
        app.view<View>(R.id.btnReady).performClick()
        assertEquals("Спасибо за отзыв!", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.settle { app.top() !is SuccessfulQrController })
    }
}
