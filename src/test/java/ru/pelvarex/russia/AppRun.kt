package ru.pelvarex.russia

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.Socket
import java.net.URL
import java.time.Duration
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.BackendStandIn
import branch.BranchStandIn
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs

/** Does the host's part for runs and job tests: the backend stand-in, the app's start, the screen's texts. */
object AppRun {

    /**
     * One backend for the JVM; `api.url` points the app at it (and `branch.url` at [branch]).
     * Touch it in @BeforeClass: the app is created before each test.
     */
    val backend: BackendStandIn by lazy {
        branch
        BackendStandIn().start().also { System.setProperty("api.url", it.url) }
    }

    val branch: BranchStandIn by lazy {
        BranchStandIn().start().also { System.setProperty("branch.url", it.url) }
    }

    /** Starts past onboarding and login: signed in as [phone] (a stand-in account), or a guest when null; [intent] e.g. a tapped push. */
    fun launchMain(phone: String? = null, cityId: Int? = 1, intent: Intent? = null): ActivityController<MainActivity> {
        val prefs: UserPrefs = GlobalContext.get().get()
        prefs.setShowedTutorial(true)
        prefs.setDidOpenMainScreen(true)
        // SessionProvider has read the prefs already: it takes the token as a sign-in hands it over.
        phone?.let { GlobalContext.get().get<SessionProvider>().saveToken(backend.signIn(it, cityId)) }
        // ... and the profile as ConfirmCodeController saves it.
        phone?.let { saveProfile() }
        return launch(intent)
    }

    /** Stores the signed-in user's profile from the backend, as the sign-in does. */
    fun saveProfile() = GlobalContext.get().run { runBlocking { get<UserPrefs>().saveUser(get<ApiService>().getUserProfile().toModel()) } }

    /** Books [people] at [restaurantId]'s first free slot tomorrow through the app's ApiService, as the signed-in user. */
    fun reserveTomorrow(restaurantId: String, people: Int, name: String, phone: String) = GlobalContext.get().get<ApiService>().let { api ->
        runBlocking {
            val slot = api.checkReserve(restaurantId, people, System.currentTimeMillis() / 1000 + 86400).first { it.state == "enabled" }
            api.reserveTable(restaurantId, people, slot.timestampUtcSeconds, "", name, phone)
        }
    }

    /**
     * Runs [block] while the backend stand-in's one thread waits for the rest of a request this sends
     * unfinished, so the app's requests made meanwhile are answered only after [block].
     */
    fun <T> holdingTheBackend(block: () -> T): T = Socket("127.0.0.1", URL(backend.url).port).use { socket ->
        socket.getOutputStream().write("POST /api/hold HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 1\r\n\r\n".toByteArray())
        Thread.sleep(200)
        try {
            block()
        } finally {
            socket.getOutputStream().write('.'.code)
            socket.getInputStream().read()
        }
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        backend
        dropBranchInitCallbacks()
        unstallCompose()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { settle(1000) }
    }

    fun finish(activity: ActivityController<MainActivity>) {
        dropBranchInitCallbacks()
        activity.pause().stop().destroy()
        stopKoin()
        // Compose's one-per-JVM AndroidUiDispatcher.Main posts its next run as the activity goes; run it before
        // Robolectric drops the queue, or that dispatcher waits for it forever and no later test recomposes.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Compose's one AndroidUiDispatcher per JVM stops dispatching for good when a test ends while its
     * callback is queued (Robolectric drops it): Compose screens then never recompose. Let it post again.
     */
    private fun unstallCompose() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    /**
     * Branch is one per JVM and its init fails offline some 10 s later, calling back an activity
     * that is gone by then (its Koin scope closed): the pending inits forget their callbacks.
     */
    private fun dropBranchInitCallbacks() = runCatching {
        val queueClass = Class.forName("io.branch.referral.ServerRequestQueue")
        val queue = queueClass.getMethod("getInstance", Context::class.java).apply { isAccessible = true }
            .invoke(null, RuntimeEnvironment.getApplication())
        val requests = queueClass.getDeclaredField("queue").apply { isAccessible = true }.get(queue) as List<*>
        val callback = Class.forName("io.branch.referral.ServerRequestInitSession").getDeclaredField("callback_")
            .apply { isAccessible = true }
        synchronized(requests) { requests.filter { callback.declaringClass.isInstance(it) }.forEach { callback.set(it, null) } }
    }

    /**
     * Runs the main looper (its clock 50 ms a step) until [done] holds or [timeoutMs] of real time
     * passes; network answers arrive on other threads.
     */
    fun settle(timeoutMs: Long = 3000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Visible texts of views and Compose nodes, in drawing order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) {
                v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                    node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                }
            }
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}

/** What the job test classes share: the backend stand-in started before their tests, each test's app finished after it. */
abstract class JobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            AppRun.backend
        }
    }

    protected var activity: ActivityController<MainActivity>? = null

    @After
    open fun tearDown() {
        activity?.let { AppRun.finish(it) }
    }
}
