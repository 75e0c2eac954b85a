/*
 * Drives the screen where a phone login is confirmed, either by typing a received code or, for
 * CALL_OUT, by the user calling a given number while the server is polled. On first view binding
 * it finds the token payload in the shared AuthTokenContainer whose token equals the one passed in
 * arguments and wraps it in a ConfirmCodeState. A repeating job then calls timerTick, which works
 * out the seconds left before a resend, redraws the method-specific views through setTimeLeft and,
 * for CALL_OUT, checks for the outgoing call on a widening schedule. Resending replaces the
 * payload in both state and container and restarts that job. A confirmed code or call ends in
 * afterVerificateSuccess, which stores the session and user and leaves the screen.
 */
package ru.pelvarex.russia.screen.auth.confirm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.VibrationEffect
import android.os.VibrationEffect.DEFAULT_AMPLITUDE
import android.os.Vibrator
import android.telephony.PhoneNumberUtils.formatNumber
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.coroutines.timer
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerConfirmCodeBinding
import ru.pelvarex.russia.screen.auth.AuthMethod
import ru.pelvarex.russia.screen.auth.AuthTokenContainer
import ru.pelvarex.russia.screen.auth.AuthTokenPayload
import ru.pelvarex.russia.screen.newreservatiion.userinfo.ReservationUserInfoController
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * The Bundle constructor is the one used when the controller is rebuilt from saved arguments, so
 * every input has to live in args rather than in plain constructor fields.
 */
class ConfirmCodeController(args: Bundle) : BaseController(args) {

    private val apiService by inject<ApiService>()

    private val restaurantsRepository  by inject<RestaurantsRepository>()

    private val userPrefs by inject<UserPrefs>()
    private val navigator by inject<ConductorNavigator>()
    private val sessionProvider by inject<SessionProvider>()
    private val analytics by inject<Analytics>()

    /**
     * Bound lazily against the view inflated in onCreateView; only touch it while a view exists,
     * which is why setTimeLeft bails out when view is null.
     */
    private val binding: ControllerConfirmCodeBinding by viewBinding(ControllerConfirmCodeBinding::bind)

    /**
     * Raw phone string used for resend requests, as the container key and, after formatNumber with
     * the RU region, in the hint texts.
     */
    private val authPhone: String by arguments("phone")

    /**
     * Only used once, to find the matching payload in AuthTokenContainer on first binding; later
     * tokens from resends live in state, not here.
     */
    private var initialToken: String by arguments("token")
    /**
     * Seeds tokenPayloadReceivedAtTimestampMillis in the first state, so the countdown continues
     * from when the previous screen got the token rather than from when this view appeared.
     */
    private var initialTokenReceivedAtTimestamp: Long by arguments("tokenReceivedAtTimestamp")

    /**
     * Handle of the one refresh loop; startStateRefreshingLoop cancels it before replacing it so
     * two loops never tick at once, and success, skip and reset paths cancel it to stop ticks and
     * call checks.
     */
    private var timerJob: Job? = null

    /**
     * Set only in onViewBound and replaced by copy in resend and tick code; every other member
     * reads it, so nothing may run before the first onViewBound has assigned it.
     */
    lateinit var state: ConfirmCodeState

    /**
     * Read in afterVerificateSuccess both for the sign_in analytics event and to send new users to
     * profile editing.
     */
    private val isNewUser: Boolean by arguments("isNewUser")

    init {
        // Keeps the view when the controller detaches, so widget state such as typed code survives
        // another controller being pushed on top.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Packs the inputs under the same keys the arguments delegates read; the auth method is stored
     * as its method string.
     */
    constructor(
        phone: String,
        token: String,
        tokenReceivedAtTimestamp: Long,
        isNewUser: Boolean,
        authMethod: AuthMethod
    ) : this(
        bundleOf(
            "phone" to phone,
            "token" to token,
            "tokenReceivedAtTimestamp" to tokenReceivedAtTimestamp,
            "isNewUser" to isNewUser,
            "authMethod" to authMethod.method
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_confirm_code, container, false)
    }

    /**
     * Holds the window's soft input mode from before this screen changed it, 0 if no window
     * attributes were available.
     */
    private var backupSoftInputMode: Int = 0

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Restores the mode saved in onViewBound so ADJUST_PAN does not leak into the next screen
        // of the same activity.
        activity?.window?.setSoftInputMode(backupSoftInputMode)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Must run before the setSoftInputMode below, otherwise the backup would capture
        // ADJUST_PAN and onDestroyView could not restore the original mode.
        backupSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.contactTelegramButton.setThrottleOnClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://t.me/example_support")))}

        binding.contactEmailButton.setThrottleOnClickListener {
            startActivity(
                Intent(Intent.ACTION_SENDTO)
                    .setData(Uri.parse("mailto:support@company.example"))
                    .putExtra(Intent.EXTRA_EMAIL, "support@company.example")
            )
        }

        // Skipped on later bindings of the same instance so a state already replaced by a resend
        // is not rolled back to the argument token.
        if (!::state.isInitialized) {
            // Searches by token value, not by phone key; the key in the destructured pair is
            // ignored.
            val token = AuthTokenContainer.phoneToAuthTokens.firstNotNullOfOrNull { (key, tokenPayload) ->
                if (tokenPayload.token == initialToken) tokenPayload else null
            }

            // No matching payload means the container was cleared (for example after too many
            // attempts), so the screen closes; the return prevents reading the uninitialized state
            // below.
            if (token == null) {
                router.popController(this)
                return
            }

            state = ConfirmCodeState(authPhone, token, initialTokenReceivedAtTimestamp)

            // A null codeLength leaves the input view's default length in place.
            token.codeLength?.let { binding.codeInputView.setCodeLength(it) }
        }

        // CALL_OUT has no code to type, so the keyboard is closed instead of shown.
        if (state.lastTokenPayload.method ==AuthMethod.CALL_OUT){
            hideKeyboard()
        }

        val currentActivity = activity!!
        val window = requireNotNull(currentActivity.window) { "Activity's window must be not null" }
        val contentRootView = currentActivity.findViewById<View>(android.R.id.content)!!
        // Pads the toolbar for the top system inset and adds a bottom margin to the contact block,
        // so neither sits under the system bars.
        val edgeToEdgeBuilder = EdgeToEdgeBuilder(contentRootView, window)
        edgeToEdgeBuilder.fit(binding.toolbar) { Edge.Top }
        edgeToEdgeBuilder.fitMargin(binding.contactUsLayout) { Edge.Bottom }
        edgeToEdgeBuilder.build()

        binding.toolbar.setNavigationOnClickListener { router.popController(this) }

        // Confirm stays disabled until at least one character is entered; the code is not checked
        // against codeLength here.
        binding.codeInputView.onCodeChangedListener = { code ->
            binding.confirmButton.isEnabled = code.isNotEmpty()
        }

        // The dialog reports the method the user picks, which may differ from the current one;
        // onSendAgainClick then requests a token for it, so the layout branch in setTimeLeft can
        // change.
        binding.gotTroublesButton.setThrottleOnClickListener {
            hideKeyboard()

            navigator.showAlternateAuthWaysDialog(state.lastTokenPayload.method) { method ->
                onSendAgainClick(method)
            }
        }
        // Resends with the same method as the current token.
        binding.sendAgainButton.setThrottleOnClickListener {
            onSendAgainClick(state.lastTokenPayload.method)
        }
        // Stops ticks before leaving so no call check or UI update runs against a screen that is
        // going away.
        binding.skipRegisterButton.setThrottleOnClickListener {
            timerJob?.cancel()
            navigator.goToMainScreenRoot()
        }
        // Sends whatever getCode returns; length and emptiness are only guarded by the enabled
        // state of this button.
        binding.confirmButton.setThrottleOnClickListener {
            onCodeEntered(binding.codeInputView.getCode())
        }

        // Started on every binding, also when state already existed; the loop helper cancels any
        // previous job first.
        startStateRefreshingLoop()

        // UI
        binding.callFreeTextView.text =
            buildSpannedString {
                append(view.context.getString(R.string.call_free_first))
                append(" ")
                color(
                    ContextCompat.getColor(
                        view.context,
                        R.color.chester_main_accent,
                    ),
                ) { append(view.context.getString(R.string.call_free_second)) }
            }
        // Static sample text; only the last group is drawn in the accent color.
        binding.phoneSampleTextView.text =
            buildSpannedString {
                append(view.context.getString(R.string.for_example))
                append(" +7 XXX XXX")
                color(
                    ContextCompat.getColor(
                        view.context,
                        R.color.chester_main_accent,
                    ),
                ) { append("XXXX") }
            }
        // Focus is requested from a coroutine launched in the controller's scope instead of
        // directly in this method.
        launch {
            binding.codeInputView.requestFocus()
        }
    }

    /**
     * Requests a fresh token for the given method and swaps it in; on success the countdown,
     * attempt count and call polling all start over from zero.
     */
    internal fun onSendAgainClick(method: AuthMethod) {
        launch {
            try {
                binding.loadingView.isVisible = true

                // The third argument is passed as null for every resend.
                val token = apiService.getToken(
                    authPhone,
                    method.method,
                    null,
                )

                // Missing repeatAfter becomes 0, which makes the send-again control available on
                // the next tick, and missing isNew becomes false.
                val tokenPayload = AuthTokenPayload(
                    token.repeatAfter ?: 0,
                    System.currentTimeMillis(),
                    token.token,
                    token.isNew ?: false,
                    method,
                    token.outgoingNumber,
                    token.codeLength
                )

                // Resetting currentAttempts and the received-at time restarts both the countdown
                // and the CALL_OUT check schedule, whose thresholds are measured from this
                // timestamp.
                state = state.copy(
                    lastTokenPayload = tokenPayload,
                    tokenPayloadReceivedAtTimestampMillis = DateTime.now().millis,
                    currentAttempts = 0,
                )

                // Adjusts the input length when the new method uses a different code size.
                token.codeLength?.let { binding.codeInputView.setCodeLength(it) }

                // Replaces the container entry for this phone, so a later lookup by this new token
                // can find it.
                AuthTokenContainer.phoneToAuthTokens[authPhone] = tokenPayload

                val pairs = arrayOf(
                    "is_new_user" to (token.isNew ?: false),
                    "authorization_type" to (token.method ?: "")
                )
                // An absent method in the response is logged as an empty string.
                analytics.logEvent("phone_entered", *pairs)

                binding.loadingView.isVisible = false

                // The previous loop may already have cancelled itself after its countdown ran out,
                // so it must be restarted here for the new countdown to show.
                startStateRefreshingLoop()
            } catch (e: Exception) {
                // Cancellation means the controller scope ended; no toast or view access is
                // attempted then.
                if (e is CancellationException) return@launch
                Timber.e(e)
                showToast(e.messageForUser)
                binding.loadingView.isVisible = false
            }
        }
    }

    /**
     * Clears the typed code, shows the message and vibrates for 500 ms.
     */
    fun showCodeInvalidMessage(message: String) {
        binding.codeInputView.resetText()
        showToast(message)
        // No vibration happens when the view is gone or the vibrator service is unavailable.
        view?.context?.let { context ->
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.also { vibrator ->
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and later take a VibrationEffect; older versions fall back to the
                    // millisecond overload below.
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(500, DEFAULT_AMPLITUDE),
                    )
                } else {
                    vibrator.vibrate(500)
                }
            }
        }
    }

    /**
     * Called on every tick, so each method branch must set the visibility of every view it cares
     * about, otherwise views left over from another method would stay visible after a switch.
     */
    @SuppressLint("SetTextI18n")
    private fun setTimeLeft(timeLeftSeconds: Int) {
        val context = view?.context ?: return
        // Formats minutes and zero-padded seconds, for example 125 gives seconds 5 and
        // timeInSeconds 2:05, so the suffix becomes " (2:05)".
        val seconds = timeLeftSeconds % 60
        val timeInSeconds = "${timeLeftSeconds / 60}:${if (seconds < 10) "0$seconds" else "$seconds"}"
        // The suffix is empty when the seconds part is zero, for example once the countdown
        // reaches 0.
        val parenthesisTimeLeftSeconds = if (timeLeftSeconds % 60 <= 0) "" else " ($timeInSeconds)"
        Timber.tag("TIMERDBG").e("setTimeLeft($timeLeftSeconds)")
        // Methods other than the four handled here leave the views as they are.
        when (state.lastTokenPayload.method) {
            AuthMethod.SMS -> {
                binding.callOutCallButton.isVisible = false
                binding.actionHintTextView.text =
                    buildSpannedString {
                        append(context.getString(R.string.confirm_code_sent_to_phone))
                        append(" ")
                        color(
                            ContextCompat.getColor(
                                context,
                                R.color.chester_main_accent,
                            ),
                        ) { append(formatNumber(authPhone,"RU")) }
                    }

                // At or below zero the countdown text gives way to the send-again button; above
                // zero the reverse.
                if (timeLeftSeconds <= 0) {
                    binding.countdownTextView.isGone = true
                    binding.sendAgainButton.isVisible = true
                } else {
                    binding.countdownTextView.text =
                        context.resources.getString(R.string.send_again_will_be_available_in_seconds, timeInSeconds)
                    binding.countdownTextView.isVisible = true
                    binding.sendAgainButton.isGone = true
                }

                binding.callOutNumberTextView.isVisible = false
                // Setting isInvisible to false makes the view VISIBLE, which also undoes the GONE
                // set by the CALL_OUT branch.
                binding.codeInputView.isInvisible = false
                binding.confirmButton.isVisible = true
                binding.callFreeTextView.isGone = true
                binding.callWaitProgressBar.isGone = true
                binding.waitingForCallTextView.isGone = true
                binding.youWillreceiveCallToNumberTextView.isGone = true
                binding.phoneSampleTextView.isGone = true

                binding.gotTroublesButton.text = context.resources.getString(R.string.sms_didnt_came)
                binding.sendAgainButton.text =
                    context.resources.getString(R.string.send_code_again) + parenthesisTimeLeftSeconds
            }
            AuthMethod.PUSH -> {
                binding.callOutCallButton.isVisible = false
                binding.actionHintTextView.text =
                    context.getString(R.string.confirm_code_sent_to_push)
                if (timeLeftSeconds <= 0) {
                    binding.countdownTextView.isGone = true
                    binding.sendAgainButton.isVisible = true
                } else {
                    binding.countdownTextView.text =
                        context.resources.getString(R.string.send_again_will_be_available_in_seconds, timeInSeconds)
                    binding.countdownTextView.isVisible = true
                    binding.sendAgainButton.isGone = true
                }

                binding.callOutNumberTextView.isVisible = false
                binding.codeInputView.isInvisible = false
                binding.confirmButton.isVisible = true
                binding.callFreeTextView.isGone = true
                binding.callWaitProgressBar.isGone = true
                binding.waitingForCallTextView.isGone = true
                binding.youWillreceiveCallToNumberTextView.isGone = true
                binding.phoneSampleTextView.isGone = true

                binding.gotTroublesButton.text = context.resources.getString(R.string.push_didnt_came)
                binding.sendAgainButton.text =
                    context.resources.getString(R.string.send_code_again) + parenthesisTimeLeftSeconds
            }
            // Phone-call method: the code is the last four digits of the incoming number, and the
            // user is shown which number will be called.
            AuthMethod.CALL -> {
                binding.callOutCallButton.isVisible = false
                binding.actionHintTextView.text =
                    context.getString(R.string.enter_last_4_digits)
                if (timeLeftSeconds <= 0) {
                    binding.countdownTextView.isGone = true
                    binding.sendAgainButton.isVisible = true
                } else {
                    binding.countdownTextView.text =
                        context.resources.getString(R.string.call_again_will_be_available_in_seconds, timeInSeconds)
                    binding.countdownTextView.isVisible = true
                    binding.sendAgainButton.isGone = true
                }

                binding.callOutNumberTextView.isVisible = false
                binding.codeInputView.isInvisible = false
                binding.confirmButton.isVisible = true
                binding.callFreeTextView.isGone = true
                binding.callWaitProgressBar.isGone = true
                binding.waitingForCallTextView.isGone = true

                // Here the remaining time is appended to the troubles button text instead of the
                // send-again button.
                binding.gotTroublesButton.text =
                    context.resources.getString(R.string.call_didnt_came) + parenthesisTimeLeftSeconds
                binding.sendAgainButton.text =
                    context.resources.getString(R.string.call_again)

                binding.youWillreceiveCallToNumberTextView.isVisible = true
                binding.youWillreceiveCallToNumberTextView.text =
                    buildSpannedString {
                        append(context.getString(R.string.you_will_receive_a_call_to))
                        append(" ")
                        color(
                            ContextCompat.getColor(
                                context,
                                R.color.chester_main_accent,
                            ),
                        ) {
                            append(formatNumber(state.authPhone,"RU")) }
                    }

                binding.phoneSampleTextView.isVisible = true
            }

            // The user has to dial outgoingNumber; there is no code field, and the server is
            // polled from timerTick instead.
            AuthMethod.CALL_OUT -> {
                binding.actionHintTextView.text = context.getString(R.string.make_phone_call_to_number)
                binding.callOutNumberTextView.text = formatNumber(state.lastTokenPayload.outgoingNumber,"RU")

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val callListener = {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${state.lastTokenPayload.outgoingNumber}")
                    startActivity(intent)
                }
                // After the countdown the button turns into a refresh that requests a new number
                // with the same method, and the number text is greyed and no longer dials.
                if (timeLeftSeconds <= 0) {
                    binding.callOutCallButton.setText(R.string.refresh_number)
                    binding.callOutCallButton.setThrottleOnClickListener {
                        onSendAgainClick(state.lastTokenPayload.method)
                    }

                    binding.callOutNumberTextView.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.gunmetal,
                        ),
                    )
                    // Removes the dial listener set while time was left, so tapping the expired
                    // number does nothing.
                    binding.callOutNumberTextView.setOnClickListener(null)
                } else {
                    binding.callOutCallButton.setText(R.string.call)
                    binding.callOutCallButton.setThrottleOnClickListener(callListener)

                    binding.callOutNumberTextView.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.chester_main_accent,
                        ),
                    )
                    // Both the number text and the call button dial while time remains.
                    binding.callOutNumberTextView.setThrottleOnClickListener(callListener)
                }
                binding.callOutCallButton.isVisible = true
                binding.sendAgainButton.isGone = true
                binding.callOutNumberTextView.isVisible = true
                // GONE rather than INVISIBLE so the code input and confirm button take no space in
                // this layout.
                binding.codeInputView.isGone = true
                binding.confirmButton.isGone = true
                binding.callFreeTextView.isVisible = true
                binding.callWaitProgressBar.isVisible = true
                binding.waitingForCallTextView.isVisible = true
                binding.waitingForCallTextView.text =
                    buildSpannedString {
                        append(context.getString(R.string.waiting_a_call_from_number))
                        append(" ")
                        color(
                            ContextCompat.getColor(
                                context,
                                R.color.chester_main_accent,
                            ),
                        ) { append(formatNumber(authPhone, "RU")) }
                        appendLine()
                        append(context.getString(R.string.for_authorization))
                        // The remaining time is appended only when its seconds part is non-zero.
                        if (seconds > 0) {
                            append(" ")
                            append(timeInSeconds)
                        }
                    }
                binding.youWillreceiveCallToNumberTextView.isGone = true
                binding.phoneSampleTextView.isGone = true

                binding.gotTroublesButton.text =
                    context.resources.getString(R.string.cannot_call) + parenthesisTimeLeftSeconds
                binding.sendAgainButton.text =
                    context.resources.getString(R.string.refresh_number)
            }

            else -> {}
        }
    }

    /**
     * Cancels before restarting so resends and rebindings never leave two loops updating the same
     * views.
     */
    private fun startStateRefreshingLoop() {
        timerJob?.cancel()

        // The first argument, 1000, is the interval handed to the timer helper; each run calls
        // timerTick.
        timerJob = timer(1000) { timerTick() }
    }

    /**
     * Whole seconds since the current token was received, truncated, for example 14 999 ms gives
     * 14.
     */
    private val elapsedTimeSeconds: Long get() = (DateTime.now().millis - state.tokenPayloadReceivedAtTimestampMillis) / 1000

    // интервал между проверками исходящего звонка растёт с числом попыток
    private fun canCheckForOutgoingCall(): Boolean {
        val elapsed = elapsedTimeSeconds
        val attempts = state.currentAttempts
        // The clock is not reset per attempt, so thresholds count from token receipt: 10, 15, 20,
        // 25, 30 s, then 60, 120, 180, 240 and 300 s for attempts 5 to 9, for example attempt 7
        // needs 60 + 2 × 60 = 180 s; from the tenth attempt on no more checks run.
        return when (attempts) {
            0 -> elapsed >= 10
            1 -> elapsed >= 15
            2 -> elapsed >= 20
            3 -> elapsed >= 25
            4 -> elapsed >= 30
            5, 6, 7, 8, 9 -> elapsed >= (60 + (attempts - 5) * 60)
            else -> false
        }
    }

    /**
     * One loop step: update the countdown views, gate the troubles button and, for CALL_OUT,
     * possibly check with the server whether the call was made.
     */
    private suspend fun timerTick() {
        val elapsedTimeSeconds = (DateTime.now().millis - state.tokenPayloadReceivedAtTimestampMillis) / 1000
        Timber.v("Time elapsed: $elapsedTimeSeconds seconds")

        // Once the elapsed time passes repeatAfterSeconds the loop stops itself and the UI shows
        // 0; for example repeatAfter 60 and elapsed 45 give 15 s left.
        val timeLeftSeconds = if (elapsedTimeSeconds > state.lastTokenPayload.repeatAfterSeconds) {
            timerJob?.cancel() // останавливаем корутину с бесконечным циклом
            0L
        } else {
            state.lastTokenPayload.repeatAfterSeconds - elapsedTimeSeconds
        }
        setTimeLeft(timeLeftSeconds.toInt())

        // Uses >= while the loop stop above uses >, so at exactly repeatAfter seconds the button
        // is enabled while one more tick still runs.
        binding.gotTroublesButton.isEnabled =
            elapsedTimeSeconds >= state.lastTokenPayload.repeatAfterSeconds

        // при входе звонком на номер периодически проверяем, был ли исходящий звонок
        if (state.lastTokenPayload.method == AuthMethod.CALL_OUT &&
            canCheckForOutgoingCall()
        )  {

            try {
                // The attempt is counted before the request, so a failing check still moves the
                // schedule to the next, longer threshold.
                state = state.copy(currentAttempts = state.currentAttempts + 1)
                // A normal return is taken as the call having been made; failures arrive as
                // exceptions.
                apiService.verificatePhoneOutgoing(state.lastTokenPayload.token)
                Timber.d("Checking if call succeed..")
                // Other errors are only logged, so the next tick that passes
                // canCheckForOutgoingCall tries again.
                afterVerificateSuccess()
            } catch (e: Exception) {
                Timber.e(e, "Error verificating phone")
                val parsedError = e.toApiError()
                if (parsedError is ClientApiError) {
                    // Too many attempts and an invalid token (401) both throw away all stored
                    // tokens and leave the screen.
                    if (parsedError.error.error == "to_many_attempt") {
                        resetTimerAndGoToLogin()
                    } else if (parsedError.code == 401) {
                        Timber.e(e, "Token invalid - reset to login")
                        resetTimerAndGoToLogin()
                    }
                }
            }
        }
    }

    /**
     * Clearing the whole container means any later binding of this screen finds no token and
     * closes itself.
     */
    private fun resetTimerAndGoToLogin() {
        AuthTokenContainer.phoneToAuthTokens.clear()
        router.popController(this)
        timerJob?.cancel()
    }

    /**
     * Common success path for both typed codes and confirmed outgoing calls.
     */
    private fun afterVerificateSuccess() {
        // Stops further ticks so no more call checks run while the session is being set up.
        timerJob?.cancel() // останавливаем корутину с бесконечным циклом
        launch {
            try {
                // Order is fixed here: the token is saved to the session, then the profile is
                // fetched and stored, then analytics and restaurant loading follow.
                sessionProvider.saveToken(
                    state.lastTokenPayload.token
                )
                val userProfile = apiService.getUserProfile()
                userPrefs.saveUser(userProfile.toModel())

                val pairs = arrayOf(
                    "is_new_user" to isNewUser,
                    "authorization_type" to state.lastTokenPayload.method.method

                )

                analytics.logEvent("sign_in", *pairs)
                // A restaurant loading failure is only logged so it cannot undo a completed login.
                try {
                    restaurantsRepository.startLoadingRestaurants()
                } catch (e: Exception) {
                    Timber.e(e, "Error updating restaurant")
                }

                // && binds tighter than ||, so editing is needed when both names are blank, or the
                // city is null or -1; for example firstName Ann, lastName null, cityId 5 gives
                // false, while cityId -1 gives true.
                val shouldToEditProfile =
                    userProfile.firstName.isNullOrBlank() && userProfile.lastName.isNullOrBlank() ||
                            userProfile.cityId == null || userProfile.cityId == -1
                // When opened with a target controller, login returns to it instead of resetting
                // navigation, and a ReservationUserInfoController is told auth is ready.
                if (targetController != null) {
                    router.popController(this@ConfirmCodeController)
                    (targetController as? ReservationUserInfoController)?.onAuthReady()
                } else {
                    if (isNewUser || shouldToEditProfile) {
                        navigator.goToMainScreenRootAndEditProfile()
                    } else {
                        navigator.goToMainScreenRoot()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error after verificate")
                // Cancellation is logged above but otherwise ignored; other errors put the input
                // back into an editable state.
                if (e is CancellationException) return@launch
                binding.codeInputView.resetText()
                showToast(e.messageForUser)
                binding.codeInputView.isEnabled = true
                binding.loadingView.isVisible = false
                 }
        }
    }

    /**
     * Sends the typed code with the current token as a Bearer header; on success the shared
     * success path runs.
     */
    internal fun onCodeEntered(code: String) {
        launch {
            try {
                // Input and confirm are locked for the duration of the request to stop repeated
                // submissions.
                binding.codeInputView.isEnabled = false
                binding.loadingView.isVisible = true
                binding.confirmButton.isEnabled = false

                apiService.verificatePhone(
                       code,
                    "Bearer ${state.lastTokenPayload.token}",
                )
                afterVerificateSuccess()
            } catch (e: Exception) {
                if (e is CancellationException) return@launch
                Timber.e(e)
                val parsedError = e.toApiError()
                if (parsedError is ClientApiError) {
                    // Too many attempts ends the flow: all tokens are dropped and the screen
                    // closes, while other client errors only reset the input for another try.
                    if (parsedError.error.error == "to_many_attempt"){
                        AuthTokenContainer.phoneToAuthTokens.clear()
                        router.popController(this@ConfirmCodeController)
                    } else {
                        binding.codeInputView.resetText()
                        showToast(e.messageForUser)
                        binding.codeInputView.isEnabled = true
                        binding.loadingView.isVisible = false
                    }
                } else {
                    binding.codeInputView.resetText()
                    showToast(e.messageForUser)
                    binding.codeInputView.isEnabled = true
                    binding.loadingView.isVisible = false

                }
            }
        }
    }

}

private const val ARG_PHONE = "phone"
private const val ARG_TOKEN = "token"
private const val ARG_IS_NEW_USER = "isNewUser"
private const val ARG_AUTH_METHOD = "authMethod"
private const val ARG_TOKEN_RECEIVED_AT_TIMESTAMP = "tokenReceivedAtTimestamp"
