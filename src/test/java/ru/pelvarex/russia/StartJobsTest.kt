/*
 * Checks the app's launch routing, onboarding, phone entry and code sign-in, each from a fresh
 * MainActivity against the test backend. Stored preferences decide the first screen, so tests set
 * flags or tokens through UserPrefs and then start or restart the activity. The top of the
 * Conductor backstack is inspected to see where routing landed. Codes sent during sign-in are read
 * back from the backend's sentCodes.
 */
package ru.pelvarex.russia

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.screen.auth.confirm.ConfirmCodeController
import ru.pelvarex.russia.screen.auth.login.LoginController
import ru.pelvarex.russia.screen.debug.CodeInputView
import ru.pelvarex.russia.screen.main.MainController
import ru.pelvarex.russia.screen.onboarding.OnboardingPagerController

/** Launch routing, onboarding, phone entry and code sign-in, each from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : JobsTest() {

    /**
     * A getter, so UserPrefs is resolved from the Koin context current at each use rather than
     * once per test instance.
     */
    private val prefs: UserPrefs get() = GlobalContext.get().get()

    private fun start(): MainActivity = AppRun.launch().also { activity = it }.get()

    private fun restart(): MainActivity {
        // The previous activity is taken down first; preferences persist, so the new launch routes
        // on what the test just stored.
        activity?.pause()?.stop()?.destroy()
        return start()
    }

    /**
     * Reads the controller at the end of the backstack, the one on screen; this throws if the
     * backstack is empty.
     */
    private fun MainActivity.top() = router.backstack.last().controller

    private fun MainActivity.shows(text: String) = AppRun.texts(window.decorView).any { text in it }

    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)!!

    private fun MainActivity.loginWith(phone: String, consents: Boolean) {
        view<EditText>(R.id.phoneEditText).setText(phone)
        view<CheckBox>(R.id.personalInfoCheckbox).isChecked = consents
        // The confidentiality box is always ticked, so only the personal-info consent varies
        // between calls.
        view<CheckBox>(R.id.confidentialityCheckbox).isChecked = true
        // The pause lets the continue button's enabled state catch up with the new inputs before
        // it is checked.
        AppRun.settle(500)
    }

    @Test
    fun launchRoutesToOnboardingThenLoginThenMain() {
        assertTrue(start().top() is OnboardingPagerController)

        // With the tutorial marked as shown but no token saved, the next launch goes to login.
        prefs.setShowedTutorial(true)
        assertTrue(restart().top() is LoginController)

        // Both a token and the main-screen flag are set before this launch expects MainController.
        prefs.saveAccessToken(AppRun.backend.signIn("+79990000001", cityId = 1))
        prefs.setDidOpenMainScreen(true)
        val main = restart()
        assertTrue(main.top() is MainController)
        // The main screen is expected to open on the restaurants tab.
        assertEquals(R.id.miRestaurants, main.view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun onboardingPagesThroughToLogin() {
        val app = start()
        assertTrue(app.shows("Бонусная программа"))
        // the stories also move on by themselves, so at most one tap a page
        repeat(5) {
            // The guard stops taps once login is reached, so a page that advanced by itself is not
            // skipped past login.
            if (app.top() !is LoginController) app.view<Button>(R.id.nextButton).performClick()
            AppRun.settle(300)
        }
        assertTrue(app.top() is LoginController)
        assertTrue(prefs.didShowTutorial())
    }

    @Test
    fun phoneWithBothConsentsRequestsACode() {
        prefs.setShowedTutorial(true)
        val app = start()
        val next = app.view<Button>(R.id.btnContinue)

        // A short number keeps the button disabled even with both consents given.
        app.loginWith("+791234", consents = true)
        assertFalse(next.isEnabled)
        app.loginWith("+79123456789", consents = false)
        assertFalse(next.isEnabled)
        app.loginWith("+79123456789", consents = true)
        assertTrue(next.isEnabled)

        next.performClick()
        assertTrue(AppRun.settle { app.top() is ConfirmCodeController })
        // Requesting the code is confirmed by the backend having recorded a code for this phone.
        assertTrue("+79123456789" in AppRun.backend.sentCodes)
    }

    @Test
    fun rightCodeSignsInAndAWrongOneIsRefused() {
        prefs.setShowedTutorial(true)
        val app = start()
        app.loginWith("+79123450000", consents = true)
        app.view<Button>(R.id.btnContinue).performClick()
        assertTrue(AppRun.settle { app.top() is ConfirmCodeController })
        val code = AppRun.backend.sentCodes.getValue("+79123450000")

        // Picks a code that cannot match: for example, if the sent code is "0000" the test enters
        // "1111", otherwise it enters "0000".
        app.view<CodeInputView>(R.id.codeInputView).setCode(if (code == "0000") "1111" else "0000")
        app.view<Button>(R.id.confirmButton).performClick()
        assertTrue(AppRun.settle { ShadowToast.getTextOfLatestToast() == "Неверный код" })
        assertTrue(app.top() is ConfirmCodeController)
        AppRun.settle(1000) // the confirm button drops a second tap within half a second

        app.view<CodeInputView>(R.id.codeInputView).setCode(code)
        app.view<Button>(R.id.confirmButton).performClick()
        assertTrue(AppRun.settle(5000) { app.top() is MainController })
        // A successful sign-in stores an access token.
        assertTrue(prefs.accessToken != null)
    }
}
