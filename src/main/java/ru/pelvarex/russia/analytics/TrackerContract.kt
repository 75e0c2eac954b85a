package ru.pelvarex.russia.analytics

/**
 * One analytics backend. Trackers that have no notion of a call leave its default, which does
 * nothing.
 */
interface TrackerContract {

    /**
     * Every tracker must implement this, setUserProperty and setUserId; the rest have defaults.
     */
    fun logEvent(event: String, vararg parameters: Pair<String, Any?>)

    fun setUserProperty(key: String, value: String, outOfSession: Boolean)

    fun setUserPropertyOnce(key: String, value: String) = Unit

    fun incrementUserProperty(property: String, byValue: Int) = Unit

    fun setUserId(userId: String?)

    fun appendToArray(property: String, value: Int) = Unit
}
