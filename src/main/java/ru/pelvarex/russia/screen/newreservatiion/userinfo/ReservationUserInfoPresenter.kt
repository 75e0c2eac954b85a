/*
 * Fills the reservation form from the stored user, the cached restaurant and the chosen UTC
 * timestamp, then checks phone and name when reserve is clicked. A signed-in user goes straight to
 * the reservation request. Without a stored user, a confirmation token is first requested for the
 * phone and saved in the shared AuthTokenContainer map, the event is logged and the view is sent
 * to code confirmation. Both coroutines return quietly once they are no longer active, and
 * otherwise show the API error.
 */
package ru.pelvarex.russia.screen.newreservatiion.userinfo

import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.auth.AuthMethod
import ru.pelvarex.russia.screen.auth.AuthTokenContainer
import ru.pelvarex.russia.screen.auth.AuthTokenPayload
import timber.log.Timber

class ReservationUserInfoPresenter(
    private val restaurantId: String,
    private val peopleCount: Int,
    val timestampUtcSeconds: Long,
    private val userPrefs: UserPrefs,
    private val apiService: ApiService,
    private val navigator: ConductorNavigator,
    private val restaurantsRepository: RestaurantsRepository,
    private val analytics: Analytics
) : BaseMvpPresenter<ReservationUserInfoContract.View>(),
    ReservationUserInfoContract.Presenter {

    override fun attach(view: ReservationUserInfoContract.View) {
        super.attach(view)

        val user = userPrefs.getUser()

        // trim drops the stray space when the first or last name is empty; a profile with no name
        // (a new account after a guest's sign-in detour) leaves the name already in the field.
        if (user != null) "${user.firstName} ${user.lastName}".trim().takeIf { it.isNotEmpty() }?.let { view.setClientName(it) }
        else view.enableGuestLayout()

        // A guest gets an empty, editable phone field; it is locked only when the stored user
        // already has a non-blank phone.
        view.setPhone(user?.phone ?: "")
        view.setPhoneDisabled(user != null && user.phone.isNotBlank())

        // The seconds are multiplied by 1000 because DateTime takes milliseconds. The result is
        // shown in the device's zone with Russian names, and capitalize raises the weekday's first
        // letter.
        view.setDate(
            DateTime(timestampUtcSeconds * 1000).withZone(DateTimeZone.getDefault())
                .toString("EEEE, dd MMMM, HH:mm", Locale("ru", "RU"))
                .capitalize()
        )

        view.setPeopleCount(peopleCount)
        // Only the cached list is searched, with no network call. If there is no cache or no
        // matching id, both fields get null, and a blank address is also passed as null.
        val restaurant = restaurantsRepository.getCachedRestaurants()?.firstOrNull { it.id == restaurantId }
        if (restaurant != null) {
            view.setRestaurantInfo(
                restaurant.titleShort,
                restaurant.address.takeIf { it.isNotBlank() }
            )
        } else {
            view.setRestaurantInfo(null, null)
        }
    }

    override fun processReserveClick(phone: String, name: String, comment: String) {
        // Both checks run before returning, so an empty phone and an empty name show their errors
        // together.
        var isAllFilled = true

        if (phone.isBlank()) {
            isAllFilled = false
            view?.showPhoneError("Обязательное поле!")
        }

        if (name.isBlank()) {
            isAllFilled = false
            view?.showNameError("Обязательное поле!")
        }

        if (!isAllFilled) return

        if (userPrefs.getUser() == null) {
            // пользователь не авторизован, поэтому сначала запрашиваем код подтверждения
            launch {
                try {
                    // replace swaps every "+8" in the string, not only the prefix. This
                    // formattedPhone is what is sent to the API and to the confirm screen.
                    val formattedPhone =
                        if (phone.startsWith("+8")) phone.replace("+8", "+7")
                        else phone
                    val preparedPhone = formattedPhone.replace("[^\\d+]", "")

                    val phoneReformatted =
                        if (preparedPhone.startsWith("+8")) preparedPhone.replace("+8", "+7")
                        else preparedPhone

                    // If the FCM token cannot be fetched, null is sent so the code request still
                    // goes ahead.
                    val fcmToken = try {
                        FirebaseMessaging.getInstance().token.await()
                    } catch (ignored: Exception) {
                        null
                    }
                    val authTokenPayloadDto = apiService.getToken(formattedPhone, null, fcmToken)
                    // first throws when no AuthMethod matches the returned method. The catch below
                    // turns that into a shown error.
                    val authMethod = AuthMethod.values().toList()
                        .first { it.method == authTokenPayloadDto.method }
                    // The entry is keyed by phoneReformatted, and a repeated request for the same
                    // key overwrites it. A missing repeatAfter becomes 0 and a null isNew counts
                    // as false.
                    AuthTokenContainer.phoneToAuthTokens[phoneReformatted] = AuthTokenPayload(
                        authTokenPayloadDto.repeatAfter ?: 0,
                        System.currentTimeMillis(),
                        authTokenPayloadDto.token,
                        authTokenPayloadDto.isNew == true,
                        authMethod,
                        authTokenPayloadDto.outgoingNumber,
                        authTokenPayloadDto.codeLength
                    )

                    analytics.logEvent(
                        "phone_entered",
                        "is_new_user" to (authTokenPayloadDto.isNew == true),
                        "authorization_type" to authMethod.method
                    )

                    view?.goToConfirmCode(
                        formattedPhone,
                        authTokenPayloadDto.token,
                        System.currentTimeMillis(),
                        authMethod
                    )
                } catch (e: Exception) {
                    // Cancellation arrives as an Exception and is caught here, so a cancelled
                    // coroutine leaves without touching the view.
                    if (!isActive) return@launch

                    view?.showError(e.toApiError())
                    Timber.e(e)
                }
            }
        } else {
            doReserveRequest(phone, name, comment)
        }
    }

    private fun doReserveRequest(
        phone: String,
        name: String,
        comment: String
    ) {
        // Loading is turned on before the request and turned off at the end after success or a
        // handled error. A cancelled coroutine returns early and skips that reset.
        launch {
            view?.setLoading(true)
            try {
                val response = apiService.reserveTable(
                    restaurantId,
                    peopleCount,
                    timestampUtcSeconds,
                    comment,
                    name,
                    phone,
                )

                // The navigator first resets to the main screen root, then opens the reservations
                // tab with the new reservation's id.
                navigator.goToMainScreenRoot()
                navigator.goToReservationsTab(response.reserveId)
            } catch (e: Exception) {
                if (!isActive) return@launch

                val error = e.toApiError()
                Timber.e(error)
                view?.showError(error)
            }
            view?.setLoading(false)
        }
    }
}
