/*
 * Drives MainActivity under Robolectric through the support chat, the receipt scanner and the
 * rating screen that follows a scan. Each test checks the views, and also what AppRun.backend
 * records or which intents the activity starts. Each test begins in startOnProfile: it launches
 * the app for a phone, keeps the activity in the inherited activity field and switches to the
 * profile tab. openFromProfile then taps a Compose entry there. The camera sees whatever QR bitmap
 * the test assigns to CameraStandIn.scene, which is reached without an instance and so is not tied
 * to one test. Screens are identified by the controller on top of the router's backstack.
 */
package ru.pelvarex.russia

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import backend.answerChat
import backend.chatMessages
import backend.chatPhoto
import backend.receivedRatings
import camera.CameraStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.util.Date
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.screen.chat.ChatController
import ru.pelvarex.russia.screen.galery.PhotoGalleryController
import ru.pelvarex.russia.screen.qrscan.ReceiptScannerController
import ru.pelvarex.russia.screen.qrscan.success.SuccessfulQrController
import ru.pelvarex.russia.widget.BetterRatingView

/** Support chat, receipt QR scan and the rating after the scan, from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : JobsTest() {

    /**
     * Clears the camera scene before the base teardown runs, so a code left by one scanning test
     * is not seen at the start of the next one.
     */
    @After
    override fun tearDown() {
        CameraStandIn.scene = null
        super.tearDown()
    }

    /**
     * Stores the launched activity in the inherited field, then selects the profile tab by its
     * menu id, because every chat and scanner entry is tapped from there.
     */
    private fun startOnProfile(phone: String): MainActivity = AppRun.launchMain(phone).also { activity = it }.get().apply {
        view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.miProfile
    }

    /** Taps the profile tab's [entry] once the tab shows it. */
    private fun MainActivity.openFromProfile(entry: String) {
        // The entry appears only once the profile tab has composed. Checking it through settle
        // first makes a missing entry fail as a false assertion, not as an exception inside tap.
        assertTrue(AppRun.settle(3000) { shows(entry) })
        tap(entry)
    }

    /**
     * The controller of the last backstack entry is the screen on top, which the tests compare
     * with controller classes.
     */
    private fun MainActivity.top() = router.backstack.last().controller

    /**
     * Matches substrings of the texts under the decor view only, so sheets and dialogs in other
     * windows are not searched, unlike HomeJobsTest.shows.
     */
    private fun MainActivity.shows(text: String) = AppRun.texts(window.decorView).any { text in it }

    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)!!

    /** Taps the Compose element that shows [text]. */
    private fun MainActivity.tap(text: String) {
        // Gathers unmerged nodes from every Compose root under the decor view, so a text node and
        // its clickable parent are separate entries.
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        // first throws when no node's text contains the string, so a missing element fails the
        // test here.
        var node: SemanticsNode? = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true }
        // Climbs from the text node to the nearest ancestor with a click action. If none exists,
        // node ends null and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppRun.settle(500)
    }

    /**
     * Encodes the text as a 200 by 200 QR matrix and paints it pixel by pixel, with set modules
     * black and the rest white. The scanner tests give this bitmap to CameraStandIn, and the photo
     * test saves it as a picked image.
     */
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
        app.openFromProfile("Чат поддержки")
        assertTrue(AppRun.settle { app.top() is ChatController })
        // A fresh phone has an empty chat, so the empty-state text must show before anything is
        // sent.
        assertTrue(app.shows("Сообщений пока нет"))

        app.view<EditText>(R.id.edMessage).setText("Где мои баллы?")
        app.view<View>(R.id.ivSendButton).performClick()
        // The sent text must be visible and the input field empty at the same check.
        assertTrue(AppRun.settle { app.shows("Где мои баллы?") && app.view<EditText>(R.id.edMessage).text.isEmpty() })
        // single() fails unless the backend holds exactly one message for this phone, so a
        // duplicate send also fails.
        assertEquals("Где мои баллы?", AppRun.backend.chatMessages(phone).single()["text"].asString)

        // The answer is added on the backend while the chat is open. The chat is then left and
        // reopened, and the answer must show after that.
        AppRun.backend.answerChat(phone, "Баллы придут завтра")
        app.view<View>(R.id.btnBack).performClick()
        AppRun.settle(500)
        app.openFromProfile("Чат поддержки")
        assertTrue(AppRun.settle { app.shows("Баллы придут завтра") })
    }

    @Test
    fun unreadAnswersShowOnTheBadgeAndScrollingToTheTopLoadsTheOlderOnes() {
        val phone = "+79991500003"
        // Signs the phone in on the backend before seeding 23 answers. Answer n is dated (23 - n)
        // minutes ago, so answer 1 is 22 minutes old and answer 23 is current: oldest to newest.
        AppRun.backend.signIn(phone)
        (1..23).forEach { AppRun.backend.answerChat(phone, "Ответ $it.", Date(System.currentTimeMillis() - (23 - it) * 60_000L)) }
        val app = startOnProfile(phone)
        // All 23 answers are unread, so the profile tab must show the count 23 before the chat is
        // opened.
        assertTrue(AppRun.settle { "23" in AppRun.texts(app.window.decorView) })
        app.openFromProfile("Чат поддержки")
        assertTrue(AppRun.settle { app.shows("Ответ 23.") })
        // The scroll sits inside the condition, so each check scrolls to position 0 again before
        // looking for the oldest answer. Per the test name, this scrolling to the top is what
        // loads the older rows.
        assertTrue(AppRun.settle { app.view<RecyclerView>(R.id.rvChat).scrollToPosition(0).let { app.shows("Ответ 1.") } })
        app.view<View>(R.id.btnBack).performClick()
        assertTrue(AppRun.settle { app.shows("Чат поддержки") && "23" !in AppRun.texts(app.window.decorView) }) // fetched: read
    }

    @Test
    fun scannedReceiptOpensTheRatingWhichThanks() {
        val phone = "+79991500002"
        // With the camera already granted, the scanner opens on the camera, not on the permission
        // request tested in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = startOnProfile(phone)
        app.openFromProfile("СКАНИРОВАТЬ ЧЕК")
        assertTrue(AppRun.settle { app.top() is ReceiptScannerController })

        // A payload in key=value form that the app accepts as a receipt, as the success controller
        // expected next shows.
        CameraStandIn.scene = qr("t=20261213T1930&s=1500.00&fn=9282440300669857&i=25151&fp=1186123459&n=1")
        assertTrue(AppRun.settle(5000) { app.top() is SuccessfulQrController })
        assertTrue(app.shows("+150 балл"))
        app.view<View>(R.id.buttonLeaveTip).performClick()
        // The tip button must start an activity whose data is the tip link.
        assertEquals("https://tips.example/chester", shadowOf(app).nextStartedActivity.dataString)

        // The three rating views get a click on child 2, 3 and 4 in turn. The backend then records
        // 3, 4 and 5, so child k stands for k + 1 stars.
        listOf(R.id.kitchenRatingView, R.id.serviceRatingView, R.id.ambianceRatingView).forEachIndexed { i, id ->
            app.view<BetterRatingView>(id).getChildAt(2 + i).performClick()
        }
        app.view<EditText>(R.id.edComment).setText("Очень вкусно")
        app.view<View>(R.id.btnReady).performClick()
        // The toast is read straight after the click, before any settling.
        assertEquals("Спасибо за отзыв!", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.settle { app.top() !is SuccessfulQrController })
        assertTrue(AppRun.settle { AppRun.backend.receivedRatings().any { it["comment"].asString == "Очень вкусно" } })
        // last takes the newest rating with this comment if several were received.
        val rating = AppRun.backend.receivedRatings().last { it["comment"].asString == "Очень вкусно" }
        // Keys are listed in the order the views were clicked: kitchen, service, ambiance.
        assertEquals(listOf(3, 4, 5), listOf("rate_kitchen", "rate_service", "rate_atmosphere").map { rating[it].asInt })
    }

    @Test
    fun swipingTheRatingDownClosesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = startOnProfile("+79991500014")
        app.openFromProfile("СКАНИРОВАТЬ ЧЕК")
        CameraStandIn.scene = qr("t=20261213T2010&s=800.00&fn=9282440300669857&i=25152&fp=2286123459&n=1")
        assertTrue(AppRun.settle(5000) { app.top() is SuccessfulQrController })
        val screen = app.top().view!!
        // A down at y 100, a move to 300 and an up at 500, at x 5 and 20 ms apart: a 400-pixel
        // downward drag on the success screen's root, which must close it.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 500f).forEachIndexed { i, (action, y) ->
            screen.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, 5f, y, 0))
        }
        assertTrue(AppRun.settle { app.top() !is SuccessfulQrController })
    }

    @Test
    fun sentPhotoReachesTheStandInShowsAndOpensTheGalleryAfterWhichTheChatShowsItAgain() {
        val phone = "+79991500010"
        val app = startOnProfile(phone)
        app.openFromProfile("Чат поддержки")
        app.view<View>(R.id.btnAttach).performClick()
        AppRun.settle(500)
        app.view<View>(R.id.btnChoosePhoto).performClick()
        // The attach sheet's photo button must ask for content through ACTION_GET_CONTENT; the
        // started intent is kept to answer it.
        val gallery = shadowOf(app).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // The picked file is a QR bitmap saved as JPEG at quality 90 in the cache dir, so its
        // bytes can be compared with the upload.
        val file = File(app.cacheDir, "picked.jpg").apply { outputStream().use { qr("фото").compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Answers the request as if the user picked that file. The preview container must then
        // show while the chat stays on top.
        shadowOf(app).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(AppRun.settle { app.view<View>(R.id.photoContainer).isShown && app.top() is ChatController })

        app.view<View>(R.id.ivSendButton).performClick()
        assertTrue(AppRun.settle { app.findViewById<View>(R.id.photoImageView)?.isShown == true })
        val sent = AppRun.backend.chatMessages(phone).single()
        // The photo stored for the sent message must equal the file's bytes exactly.
        assertArrayEquals(file.readBytes(), AppRun.backend.chatPhoto(sent["id"].asString))
        app.view<View>(R.id.photoImageView).performClick()
        assertTrue(AppRun.settle { app.top() is PhotoGalleryController })
        // Back from the gallery returns to the chat, which must show the photo again.
        app.onBackPressed()
        assertTrue(AppRun.settle { app.top() is ChatController && app.findViewById<View>(R.id.photoImageView)?.isShown == true })
    }

    @Test
    fun aRefusedCodeShowsTheWrongQrAlertAndTryAgainScansAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = startOnProfile("+79991500011")
        app.openFromProfile("СКАНИРОВАТЬ ЧЕК")
        // Plain text makes a valid QR that is not a receipt, so the wrong-code alert must appear.
        CameraStandIn.scene = qr("просто текст")
        assertTrue(AppRun.settle(5000) { app.shows("Это не QR-код кассового чека") })
        assertTrue(app.shows(app.getString(R.string.try_again)))
        // Cleared before Try again, so the reopened scanner has no code in view. The scanner
        // layout must show and the message layout must hide.
        CameraStandIn.scene = null
        app.view<View>(R.id.messageButton).performClick()
        assertTrue(AppRun.settle { app.view<View>(R.id.qrScannerLayout).isShown && !app.view<View>(R.id.messageLayout).isShown })
    }

    @Test
    fun theTorchTogglesAndATipQrOpensTheCustomTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = startOnProfile("+79991500012")
        app.openFromProfile("СКАНИРОВАТЬ ЧЕК")
        // btnFlash toggles CameraStandIn.torch: on after the first click, off after the second.
        app.view<View>(R.id.btnFlash).performClick()
        assertTrue(CameraStandIn.torch)
        app.view<View>(R.id.btnFlash).performClick()
        assertFalse(CameraStandIn.torch)

        // A URL code must take the app off the scanner and start an activity with that URL as its
        // data.
        CameraStandIn.scene = qr("https://app.sbertips.ru/pay/4242")
        assertTrue(AppRun.settle(5000) { app.top() !is ReceiptScannerController })
        assertEquals("https://app.sbertips.ru/pay/4242", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aCameraDeniedForGoodShowsTheWayToTheAppSettings() {
        // No permission is granted here, so opening the scanner starts the request first.
        val app = startOnProfile("+79991500013")
        app.openFromProfile("СКАНИРОВАТЬ ЧЕК")
        val ask = shadowOf(app).nextStartedActivityForResult.intent // the system's permission dialog; the user denies
        // The result lists the camera permission as denied. Per the test name, the app takes this
        // as a refusal for good and points to settings.
        shadowOf(app).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        assertTrue(AppRun.settle { app.shows("разрешите приложению доступ к камере") })
        app.view<View>(R.id.messageButton).performClick()
        // The message's button must open the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}

