/*
 * Stores a User in SharedPreferences as flat "user.*" keys and rebuilds it, with Gson turning the
 * nested loyalty-level list and gift alert into JSON strings. saveTo writes every field in one
 * editor batch. readFrom treats a missing id as no stored user and turns sentinel values back into
 * null. clearFrom removes the same key set, so a later readFrom returns null. Nullable scalars are
 * stored as 0 or -1 sentinels because preferences hold only primitives and strings.
 */
package ru.pelvarex.russia.data.api.dto

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime

/**
 * Holds no state of its own; all data lives in the SharedPreferences passed to each call.
 */
object UserPrefsSerializer {
    /**
     * Some keys are written as string literals in saveTo, readFrom and clearFrom ("user.phone",
     * "user.notificationsEnabled", "user.cityId", "user.deleteTimestamp"), so those literals must
     * stay equal to these values.
     */
    private const val KEY_ID = "user.id"
    private const val KEY_EMAIL = "user.email"
    private const val KEY_PHONE = "user.phone"
    private const val KEY_BIRTH_DATE = "user.birthDate"
    private const val KEY_FIRST_NAME = "user.firstName"
    private const val KEY_IS_MANUAL_DISCOUNT = "user.isManualDiscount"
    private const val KEY_LAST_NAME = "user.lastName"
    private const val KEY_NOTIFICATIONS_ENABLED = "user.notificationsEnabled"
    private const val KEY_BONUS_BALANCE = "user.bonusBalance"
    private const val KEY_UNREAD_MESSAGES_COUNT = "user.unreadMessagesCount"
    private const val KEY_MONEY_SPENT = "user.moneySpent"
    private const val KEY_DISCOUNT = "user.discount"
    private const val KEY_AVATAR_URL = "user.avatarUrl"
    private const val KEY_HASH = "user.hash"
    private const val KEY_LOYALTY_LEVEL_ID = "user.loyaltyLevelId"
    private const val KEY_LOYALTY_LEVELS = "user.loyaltyLevels"
    private const val KEY_GIFT_ALERT = "user.giftAlert"

    /**
     * Every nullable field is turned into a sentinel or a string before the batch, so each put
     * gets a value readFrom can map back.
     */
    fun saveTo(user: User, prefs: SharedPreferences, gson: Gson) {
        val loyaltyLevelsJson = gson.toJson(user.loyaltyLevels)
        // A missing birth date is stored as 0, so a date at exactly epoch millis 0 also reads back
        // as null.
        val birthDateLong = user.birthDate?.millis ?: 0L
        // With no gift alert an empty string is stored, and readFrom reads a blank value as no
        // gift alert.
        val giftAlertJson = user.giftAlert?.let { gson.toJson(it) } ?: ""

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a readFrom right after this already sees the new user.
        prefs.edit()
            .putString(KEY_ID, user.id)
            .putString(KEY_EMAIL, user.email)
            .putString("user.phone", user.phone)
            .putLong(KEY_BIRTH_DATE, birthDateLong)
            .putString(KEY_FIRST_NAME, user.firstName)
            .putString(KEY_LAST_NAME, user.lastName)
            .putBoolean("user.notificationsEnabled", user.notificationsEnabled)
            .putString(KEY_AVATAR_URL, user.avatarUrl)
            .putInt(KEY_BONUS_BALANCE, user.bonusBalance)
            .putInt(KEY_MONEY_SPENT, user.moneySpent)
            .putInt(KEY_DISCOUNT, user.discount)
            .putBoolean(KEY_IS_MANUAL_DISCOUNT, user.isManualDiscount)
            .putInt(KEY_UNREAD_MESSAGES_COUNT, user.unreadMessagesCount)
            .putString(KEY_HASH, user.hash)
            .putInt("user.cityId", user.cityId ?: -1)
            .putInt(KEY_LOYALTY_LEVEL_ID, user.loyaltyLevelId ?: -1)
            .putLong("user.deleteTimestamp", user.deleteScheduledTimestamp ?: -1L)
            .putString(KEY_LOYALTY_LEVELS, loyaltyLevelsJson)
            .putString(KEY_GIFT_ALERT, giftAlertJson)
            .apply()
    }

    /**
     * Returns null when no id is stored; otherwise every missing field falls back to a default, so
     * a partly written set of keys still builds a User.
     */
    fun readFrom(prefs: SharedPreferences, gson: Gson): User? {
        // The id alone decides whether a user exists: other keys left over without it are ignored.
        val id = prefs.getString(KEY_ID, null) ?: return null

        // Missing strings become "", missing ints 0 and missing booleans false.
        val email = prefs.getString(KEY_EMAIL, "") ?: ""
        val moneySpent = prefs.getInt(KEY_MONEY_SPENT, 0)
        val discount = prefs.getInt(KEY_DISCOUNT, 0)
        val isManualDiscount = prefs.getBoolean(KEY_IS_MANUAL_DISCOUNT, false)
        val bonusBalance = prefs.getInt(KEY_BONUS_BALANCE, 0)
        val notificationsEnabled = prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, false)
        val firstName = prefs.getString(KEY_FIRST_NAME, "") ?: ""
        val avatarUrl = prefs.getString(KEY_AVATAR_URL, "") ?: ""
        val lastName = prefs.getString(KEY_LAST_NAME, "") ?: ""
        val phone = prefs.getString(KEY_PHONE, "") ?: ""
        val unreadMessagesCount = prefs.getInt(KEY_UNREAD_MESSAGES_COUNT, 0)

        // 0 is the "no birth date" sentinel written by saveTo, for example a stored 0 gives
        // birthDate null.
        val birthDateLong = prefs.getLong(KEY_BIRTH_DATE, 0L).takeIf { it != 0L }
        val birthDate = birthDateLong?.let { DateTime(it) }

        // cityId, loyaltyLevelId and deleteScheduledTimestamp map the -1 sentinel back to null.
        val cityId = prefs.getInt("user.cityId", -1).takeIf { it != -1 }
        val deleteScheduledTimestamp = prefs.getLong("user.deleteTimestamp", -1L)
            .takeIf { it != -1L }
        val loyaltyLevelId = prefs.getInt(KEY_LOYALTY_LEVEL_ID, -1).takeIf { it != -1 }
        // A missing or blank value gives an empty list. The TypeToken keeps the LoyaltyLevelDto
        // element type for Gson, and a stored JSON null also falls back to an empty list through
        // the elvis.
        val loyaltyLevels = prefs.getString(KEY_LOYALTY_LEVELS, "").takeIf { !it.isNullOrBlank() }
            ?.let { json ->
                gson.fromJson(json, object : TypeToken<List<LoyaltyLevelDto>>() {}.type)
                    ?: emptyList<LoyaltyLevelDto>()
            }
            ?: emptyList()

        // A missing or blank value gives null instead of a parsed GiftAlertDto.
        val giftAlert = prefs.getString(KEY_GIFT_ALERT, "").takeIf { !it.isNullOrBlank() }
            ?.let { json ->
                gson.fromJson(json, GiftAlertDto::class.java)
            }

        // hash is the only string read with a null default, so it stays null rather than "" when
        // absent.
        return User(
            id = id,
            email = email,
            firstName = firstName,
            lastName = lastName,
            notificationsEnabled = notificationsEnabled,
            phone = phone,
            bonusBalance = bonusBalance,
            moneySpent = moneySpent,
            discount = discount,
            avatarUrl = avatarUrl,
            unreadMessagesCount = unreadMessagesCount,
            isManualDiscount = isManualDiscount,
            hash = prefs.getString(KEY_HASH, null),
            birthDate = birthDate,
            cityId = cityId,
            loyaltyLevelId = loyaltyLevelId,
            loyaltyLevels = loyaltyLevels,
            deleteScheduledTimestamp = deleteScheduledTimestamp,
            giftAlert = giftAlert,
        )
    }

    /**
     * Removes every key that saveTo writes, including the ones given as literals. Because the id
     * is removed, a readFrom afterwards returns null.
     */
    fun clearFrom(prefs: SharedPreferences) {
        prefs.edit()
            .remove(KEY_ID)
            .remove(KEY_EMAIL)
            .remove(KEY_PHONE)
            .remove(KEY_BIRTH_DATE)
            .remove(KEY_FIRST_NAME)
            .remove(KEY_IS_MANUAL_DISCOUNT)
            .remove(KEY_LAST_NAME)
            .remove(KEY_NOTIFICATIONS_ENABLED)
            .remove(KEY_BONUS_BALANCE)
            .remove(KEY_UNREAD_MESSAGES_COUNT)
            .remove(KEY_MONEY_SPENT)
            .remove(KEY_AVATAR_URL)
            .remove(KEY_DISCOUNT)
            .remove(KEY_HASH)
            .remove(KEY_LOYALTY_LEVEL_ID)
            .remove(KEY_LOYALTY_LEVELS)
            .remove(KEY_GIFT_ALERT)
            .remove("user.deleteTimestamp")
            .remove("user.cityId")
            .apply()
    }
}
