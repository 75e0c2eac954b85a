/*
 * Keeps the app's local settings and cached reference data in one SharedPreferences file,
 * "ttr_prefs", and exposes them as typed properties and getter/setter pairs. Lists and maps are
 * stored as Gson JSON, except cities, which use a delimited string. Most reads go straight to
 * SharedPreferences; the timezone offset and the two bonus rates are also cached in memory. The
 * current user is mirrored into a StateFlow so observers see changes made through saveUser. The
 * static URL is copied into a companion field when an instance is constructed, so code without an
 * instance can read it.
 */
package ru.pelvarex.russia.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.pelvarex.russia.arch.util.Option
import ru.pelvarex.russia.arch.util.toOptional
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.api.dto.DiscountRangeItemDto
import ru.pelvarex.russia.data.api.dto.OperationTypeDto
import ru.pelvarex.russia.data.api.dto.ProductBadgeDto
import ru.pelvarex.russia.data.api.dto.RestaurantsCombinedPayloadDto
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.data.api.dto.UserPrefsSerializer

@Singleton
class UserPrefs(private val context: Context, private val gson: Gson) {
    /**
     * The lazy delegate opens the preferences on first access. This lets userStateFlow and the
     * init block read from them while the object is still being built.
     */
    private val prefs by lazy { context.getSharedPreferences("ttr_prefs", 0) }
    /**
     * Seeded once from storage, then changed only by saveUser. Writes made to the same keys by
     * other means do not reach observers.
     */
    private val userStateFlow = MutableStateFlow(getUser())

    init {
        // Loads the persisted URL into the shared companion field. An absent value becomes "".
        staticUrl = prefs.getString("static_url", "").orEmpty()
    }

    val accessToken: String? get() = prefs.getString(KEY_ACCESS_TOKEN, null)

    fun saveAccessToken(token: String?) {
        prefs.edit {
            putString(KEY_ACCESS_TOKEN, token)
        }
    }

    /**
     * Null clears the stored user and emits null. A non-null user is stored and emitted, and its
     * cityId, if any, becomes the selected city.
     */
    fun saveUser(user: User?) {
        if (user == null) {
            UserPrefsSerializer.clearFrom(prefs)

            userStateFlow.value = null
        } else {
            user.let {
                UserPrefsSerializer.saveTo(it, prefs, gson)
                userStateFlow.value = it
                if (it.cityId != null) {
                    setSelectedCity(it.cityId)
                }
            }
        }
    }

    fun getUser(): User? {
        return UserPrefsSerializer.readFrom(prefs, gson)
    }

    val user: User?
        @JvmName("user") get() = getUser()

    fun observeUser(): StateFlow<User?> {
        return userStateFlow.asStateFlow()
    }

    fun didOpenMainScreen(): Boolean {
        return prefs.getBoolean("didOpenedMainScreen", false)
    }

    fun setDidOpenMainScreen(didOpen: Boolean) {
        prefs.edit {
            putBoolean("didOpenedMainScreen", didOpen)
        }
    }

    /**
     * In-memory copy of the offset. None means it has not yet been read from preferences.
     */
    private var apiTimeZoneOffset: Option<Int> = Option.None

    var apiTimezoneOffset: Int
    get() = getApiTimezoneOffsetSeconds()
    set(offsetSeconds) {
        // Updates the cache and storage together, so later reads skip the preferences lookup.
        apiTimeZoneOffset = offsetSeconds.toOptional()

        prefs.edit {
            putInt(KEY_API_TIMEZONE_OFFSET_SECONDS, offsetSeconds)
        }
    }

    val apiTimezoneOffsetSeconds: Int
        @JvmName("apiTimezoneOffsetSeconds") get() = getApiTimezoneOffsetSeconds()

    fun getApiTimezoneOffsetSeconds(): Int {
        // On the first call the stored value, or 0 if none is stored, is read and cached. Later
        // calls return the cached value.
        return apiTimeZoneOffset.toNullable() ?: prefs.getInt(KEY_API_TIMEZONE_OFFSET_SECONDS, 0).also {
            apiTimeZoneOffset = it.toOptional()
        }
    }

    fun saveOperationNames(items: List<OperationTypeDto>?) {
        // A null list ends up as a null string, and putString with null removes the key, so later
        // reads return an empty map.
        val json = (items?.let { gson.toJson(it) })?.takeIf { it.isNotBlank() }

        prefs.edit().putString("operationNamesV2", json).apply()
    }

    fun getOperationNames(): Map<Int, String> {
        val json = prefs.getString("operationNamesV2", "")
        if (json.isNullOrBlank()) return emptyMap()

        val operations = gson.fromJson<List<OperationTypeDto>?>(
            json,
            object : TypeToken<List<OperationTypeDto>>() {}.type
        ) ?: return emptyMap()

        // Entries with a null type or a blank title are dropped. Duplicate types keep the last
        // entry, so [(1,"A"),(1,"B")] becomes {1="B"}.
        return operations
            .mapNotNull { op ->
                val id = op.type ?: return@mapNotNull null
                val title = op.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                id to title
            }
            .toMap()
    }

    fun saveOrderTypes(orderTypes: List<RestaurantsCombinedPayloadDto.IdTitlePair>) {
        val json = gson.toJson(orderTypes).takeIf { it.isNotBlank() }

        prefs.edit().putString("order_types", json).apply()
    }

    val orderTypes: Map<Int, String> get() {
        val json = prefs.getString("order_types", "")
        if (json.isNullOrBlank()) return emptyMap()

        val orderTypes = gson.fromJson<List<RestaurantsCombinedPayloadDto.IdTitlePair>?>(
            json,
            object : TypeToken<List<RestaurantsCombinedPayloadDto.IdTitlePair>>() {}.type
        ) ?: return emptyMap()

        // Ids are taken as they are; entries whose title is null or blank are skipped. For a
        // duplicate id, the last entry wins.
        return orderTypes
            .mapNotNull { ot ->
                val id = ot.id
                val title = ot.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                id to title
            }
            .toMap()
    }

    fun saveOrderStatuses(items: List<RestaurantsCombinedPayloadDto.IdTitlePair>) {
        val json = gson.toJson(items).takeIf { it.isNotBlank() }

        prefs.edit().putString("order_statuses", json).apply()
    }

    /**
     * Decoded the same way as orderTypes, but from the "order_statuses" key.
     */
    val orderStatuses: Map<Int, String> get() {
        val json = prefs.getString("order_statuses", "")
        if (json.isNullOrBlank()) return emptyMap()

        val statuses = gson.fromJson<List<RestaurantsCombinedPayloadDto.IdTitlePair>?>(
            json,
            object : TypeToken<List<RestaurantsCombinedPayloadDto.IdTitlePair>>() {}.type
        ) ?: return emptyMap()

        return statuses
            .mapNotNull { st ->
                val id = st.id
                val title = st.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                id to title
            }
            .toMap()
    }

    var badges: List<ProductBadgeDto>
    set(badges) {
        // The serialized list is stored. If it is null or blank, the key is removed.
        val payload = badges?.let { gson.toJson(it) }.takeIf { !it.isNullOrBlank() }
        prefs.edit { putString(KEY_BADGES, payload) }
    }

    get() {
        val payload = prefs.getString(KEY_BADGES, "")
        if (payload.isNullOrBlank()) return emptyList()

        val dtos = gson.fromJson<List<ProductBadgeDto>?>(
            payload,
            object : TypeToken<List<ProductBadgeDto>>() {}.type
        ) ?: return emptyList()

        // Only badges with a non-null id, title and url are returned. Incomplete entries are
        // silently skipped.
        return dtos.mapNotNull { dto ->
            if (dto.id != null && dto.title != null && dto.url != null) {
                dto
            } else null
        }
    }

    /**
     * In-memory copy of the bonus rate, filled on the first read or on any set.
     */
    private var bonusCourse: Option<Int> = Option.None

    fun getBonusCourse(): Int {
        // Falls back to 0 when nothing is stored, and caches that 0 so preferences are not read
        // again.
        return bonusCourse.toNullable() ?: prefs.getInt("bonusCourse", 0).also {
            bonusCourse = it.toOptional()
        }
    }

    fun setBonusCourse(roublesPerPoint: Int) {
        this.bonusCourse = roublesPerPoint.toOptional()
        prefs.edit {
            putInt("bonusCourse", roublesPerPoint)
        }
    }

    /**
     * A separate cached rate used at checkout, kept apart from bonusCourse.
     */
    private var bonusCourseCheckout: Option<Int> = Option.None

    fun getBonusCourseForCheckout(): Int {
        return bonusCourseCheckout.toNullable() ?: prefs.getInt("bonusCourseCheckout", 0).also {
            bonusCourseCheckout = it.toOptional()
        }
    }

    fun setBonusCourseCheckout(roublesPerPoint: Int) {
        this.bonusCourseCheckout = roublesPerPoint.toOptional()
        prefs.edit {
            putInt("bonusCourseCheckout", roublesPerPoint)
        }
    }

    fun hasConfirmedAge18Plus(): Boolean {
        return prefs.getBoolean("ageConfirmed", false)
    }

    fun setConfirmedAge18Plus(confirmed: Boolean) {
        prefs.edit {
            putBoolean("ageConfirmed", confirmed)
        }
    }

    fun setShowedTutorial(showed: Boolean) {
        prefs.edit {
            putBoolean("showed_tutorial", showed)
        }
    }

    fun didShowTutorial(): Boolean {
        return prefs.getBoolean("showed_tutorial", false)
    }

    fun setSelectedCity(cityId: Int?) {
        prefs.edit {
            // -1 is stored when no city is given. getSelectedCity then finds no match and returns
            // null.
            putInt("selected_city_id", cityId ?: -1)
        }
    }

    fun getSelectedCity(): CityDto? {
        return try {
            val selectedId = prefs.getInt("selected_city_id", -1)

            // Resolves the stored id against the cached city list, so the result is null until
            // cities are saved and include that id.
            getCities().find { it.id == selectedId }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun addDismissedPromotion(promotionId: String): Set<String> {
        val old = getDismissedPromotions()
        // Builds a new set instead of changing the one returned by getStringSet. Adding an id that
        // is already present leaves the set unchanged.
        val new = old + promotionId
        prefs.edit {
            putStringSet("dismissed_promotions", new)
        }
        return new
    }

    fun getDismissedPromotions(): Set<String> {
        // The default is a non-null empty set, so the non-null assertion holds when the key is
        // absent.
        return prefs.getStringSet("dismissed_promotions", emptySet())!!
    }

    fun addDismissedEvent(promotionId: String): Set<String> {
        val old = dismissedEvents
        // Same approach as addDismissedPromotion, but uses the "dismissed_events" key.
        val new = old + promotionId
        prefs.edit {
            putStringSet("dismissed_events", new)
        }
        return new
    }

    val dismissedEvents: Set<String> get() {
        return prefs.getStringSet("dismissed_events", emptySet())!!
    }

    val deviceId: String get() {
        return if (!prefs.contains(KEY_DEVICE_ID)) {
            // Generated on the first read and persisted. Every later read returns the same id
            // until preferences are cleared.
            UUID.randomUUID().toString().also {
                prefs.edit {
                    putString(KEY_DEVICE_ID, it)
                }
            }
        } else {
            prefs.getString(KEY_DEVICE_ID, "")!!
        }
    }

    fun setStaticUrl(staticUrl: String) {
        prefs.edit {
            putString("static_url", staticUrl)
        }
        // Keeps the companion copy in step with storage, so readers of UserPrefs.staticUrl see the
        // new value without a new instance.
        UserPrefs.staticUrl = staticUrl
    }

    fun setDeniedPermissionsAsk() {
        prefs.edit {
            putBoolean("dont_ask_geo_permissions", true)
        }
    }

    fun didDeniedPermissionsAsk(): Boolean {
        return prefs.getBoolean("dont_ask_geo_permissions", false)
    }

    // Cities are stored as "id#title" entries joined by "$"
    var cities: List<CityDto>
    @JvmName("cities") get() = getCities()
    set(cities) {
        // Written with commit, so the value is stored synchronously before the setter returns. For
        // example, cities (1,"Moscow") and (2,"Kazan") become "1#Moscow$2#Kazan".
        prefs.edit(commit = true) { putString("cities", cities.map { "${it.id}#${it.title}" }.joinToString("\$")) }
    }

    fun getCities(): List<CityDto> {
        // A missing or blank value yields an empty list.
        return prefs.getString("cities", null)
            .orEmpty()
            .takeIf { it.isNotBlank() }
            ?.split("\$")
            ?.mapNotNull {
                // Each entry is split on "#". The first part becomes the integer id and the second
                // part the title.
                try {
                    val parts = it.split("#")
                    CityDto(id = parts[0].toInt(), title = parts[1])
                } catch (e: Exception) {
                    // An entry that cannot be parsed is reported to Crashlytics with the whole raw
                    // string and then skipped. The other entries are still returned.
                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Error parsing cities from '${prefs.getString("cities", null).orEmpty()}'"))
                    null
                }
            }.orEmpty()
    }

    fun didShowReview(): Boolean {
        return prefs.getBoolean("did_show_review", false)
    }

    fun setDidShowReview() {
        // Committed synchronously, so the flag is on disk before this call returns.
        prefs.edit(commit = true) { putBoolean("did_show_review", true) }
    }

    var brandJsonVersion: Int
    get() {
        // 0 means no version has been stored.
        return prefs.getInt("brand_json_version", 0)
    }

    set(version) {
        prefs.edit(commit = true) {
            putInt("brand_json_version", version)
        }
    }

    var minAppVersion: Int
    set(min) {
        // Non-positive values are stored as 0, so -3 becomes 0 and 42 stays 42.
        val validValue = min?.takeIf { it > 0 } ?: 0

        prefs.edit(commit = true) {
            putInt("min_app_version", validValue)
        }
    }

    get() {
        return prefs.getInt("min_app_version", 0)
    }

    var discountIntervals: List<DiscountRangeItemDto>?
    set(discountRanges) {
        // A null list removes the key, and the getter then returns an empty list.
        val json = (discountRanges?.let { gson.toJson(it) })?.takeIf { it.isNotBlank() }

        prefs.edit().putString("discount_intervals", json).apply()
    }

    get() {
        val json = prefs.getString("discount_intervals", "")
        if (json.isNullOrBlank()) return emptyList()

        val ranges = gson.fromJson<List<DiscountRangeItemDto>?>(
            json,
            object : TypeToken<List<DiscountRangeItemDto>>() {}.type
        ) ?: return emptyList()

        // Returns a copy of the decoded list.
        return ranges.toList()
    }

    var discountDescription: String?
    set(discountDescription) {
        prefs.edit(commit = true) {
            putString("discount_description", discountDescription)
        }
    }

    get() {
        // An absent description reads as "", not null, even though the property type allows null.
        return prefs.getString("discount_description", "").orEmpty()
    }

    var texts: Map<String, String>
    set(texts) {
        // An empty map removes the key with an asynchronous apply. A non-empty map is committed as
        // JSON synchronously.
        if (texts.isNullOrEmpty()) {
            prefs.edit().putString("brandinfo_texts", null).apply()
        } else {
            prefs.edit(commit = true) {
                putString("brandinfo_texts", gson.toJson(texts))
            }
        }
    }

    get() {
        val json = prefs.getString("brandinfo_texts", null).orEmpty()
        if (json.isBlank()) return emptyMap()

        val texts = gson.fromJson<Map<String, String>?>(
            json,
            object : TypeToken<Map<String, String>>() {}.type
        )
        // Gson can return null, for example for the JSON literal null; that case becomes an empty
        // map.
        return texts ?: emptyMap()
    }

    companion object {

        private const val KEY_ACCESS_TOKEN = "access_token"
        /**
         * The stored key name differs from the property name. Changing it would lose offsets that
         * are already saved.
         */
        private const val KEY_API_TIMEZONE_OFFSET_SECONDS = "panelTimezoneOffset"
        private const val KEY_BADGES = "badges"
        private const val KEY_DEVICE_ID = "device_id"
        /**
         * Shared by all instances. It is overwritten each time an instance is constructed and
         * whenever setStaticUrl is called.
         */
        var staticUrl = ""
    }
}
