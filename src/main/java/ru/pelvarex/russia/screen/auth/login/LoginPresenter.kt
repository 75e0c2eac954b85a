/*
 * Drives the phone-login screen by keeping one immutable LoginState. It swaps in each new copy
 * through setState, which pushes it straight to the attached view, and attach re-renders so a
 * newly attached view catches up. Input callbacks copy the state. Continue either reuses a cached,
 * unexpired token for the sanitized number from AuthTokenContainer, or asks the API for a new one,
 * then caches it, logs analytics and opens code confirmation. A push token is fetched once at
 * construction and sent with later token requests.
 */
package ru.pelvarex.russia.screen.auth.login

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.joda.time.DateTime
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.screen.auth.AuthMethod
import ru.pelvarex.russia.screen.auth.AuthTokenContainer
import ru.pelvarex.russia.screen.auth.AuthTokenPayload
import timber.log.Timber

class LoginPresenter(private val apiService: ApiService,
                     private val navigator: ConductorNavigator,
                     private val analytics: Analytics
) : BaseMvpPresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * Never mutated in place; every change must go through setState, or the view falls out of
     * sync.
     */
    private var state = LoginState()

    init {
        launch {
            try {
                // If this fails, pushToken stays null and fetchToken sends null to the API.
                val token = FirebaseMessaging.getInstance().token.await()
                setState(state.copy(pushToken = token))
            } catch (e: Exception) {
                Timber.e(e, "Error getting push token")
            }
        }
    }

    private fun setState(value: LoginState) {
        state = value
        // The view may be null before attach; the safe calls in renderState keep the change, and
        // attach shows it later.
        renderState()
    }

    override fun attach(view: LoginContract.View) {
        super.attach(view)
        renderState()
    }

    override fun onContinuePressed() {
        // The key is the sanitized number, so "+8 999 123" and "+7999123" share one cache entry.
        val payload = AuthTokenContainer.phoneToAuthTokens[state.sanitizedPhoneNumber]
        if (payload != null && !payload.isExpired()) {
            navigator.goToConfirmCode(state.sanitizedPhoneNumber, payload.token, payload.receivedAtTimestampMs, payload.isNewUser, authMethod = payload.method)
        } else {
            fetchToken()
        }
    }

    override fun onPhoneChanged(phone: String) {
        setState(state.copy(phoneNumber = phone))
    }

    override fun onConfidentialityCheckboxChanged(checked: Boolean) {
        setState(state.copy(confidentialityAccepted = checked))
    }

    override fun onPersonalDataCheckboxChanged(checked: Boolean) {
        setState(state.copy(personalDataAccepted = checked))
    }

    private fun renderState() {
        view?.setPhone(state.phoneNumber)
        view?.setContinueButtonEnabled(state.isContinueButtonEnabled)
        view?.setRegisterLaterButtonEnabled(state.isRegisterLaterButtonEnabled)
        view?.setProgressBarVisible(state.isProgressBarVisible)
    }

    private fun fetchToken() {
        launch {
            // This flag disables both buttons and shows progress, and both the success and failure
            // paths clear it.
            setState(state.copy(isFetchingToken = true))
            try {
                val phoneNumber = state.sanitizedPhoneNumber
                // Huawei builds request confirmation by call
                val huawei = if ("8.9.3".contains("huawei")) AuthMethod.CALL.method else null
                val tokenDto = apiService.getToken(phoneNumber, huawei, state.pushToken)
                setState(state.copy(isFetchingToken = false))

                // A missing or unknown method string falls back to SMS, e.g. "xyz" gives SMS.
                val authMethod = tokenDto.method?.let { methodStr ->
                    AuthMethod.values().firstOrNull { it.method == methodStr } ?: AuthMethod.SMS
                } ?: AuthMethod.SMS

                // Cached so that onContinuePressed can skip the request while payload.isExpired()
                // is false.
                AuthTokenContainer.phoneToAuthTokens[state.sanitizedPhoneNumber] = AuthTokenPayload(
                    repeatAfterSeconds = tokenDto.repeatAfter ?: 0,
                    receivedAtTimestampMs = System.currentTimeMillis(),
                    token = tokenDto.token,
                    isNewUser = tokenDto.isNew == true,
                    method = authMethod,
                    outgoingNumber = tokenDto.outgoingNumber,
                    codeLength = tokenDto.codeLength
                )

                analytics.logEvent("phone_entered",
                    "is_new_user" to (tokenDto.isNew == true),
                    "authorization_type" to authMethod.method
                )
                navigator.goToConfirmCode(state.sanitizedPhoneNumber,
                       tokenDto.token,
                       DateTime.now().millis,
                       tokenDto.isNew == true,
                       authMethod = authMethod)
            } catch (e: Exception) {
                setState(state.copy(isFetchingToken = false))
                // Once the coroutine is cancelled, the error is neither logged nor shown to a
                // possibly detached view.
                if (!isActive) return@launch
                Timber.e(e)
                view?.showToast(e.messageForUser)
            }
        }
    }

}
