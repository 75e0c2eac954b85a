/*
 * Writes each call it overrides as a debug log line tagged "Analytics" through Timber, and sends
 * nothing anywhere else.
 */
package ru.pelvarex.russia.analytics

import timber.log.Timber

private const val TAG_ANALYTICS = "Analytics"

class TimberTracker : TrackerContract {

    override fun logEvent(event: String, vararg parameters: Pair<String, Any?>) {
        // toList makes the vararg print as its pairs rather than as an array object. For example,
        // logEvent("sign_in", "source" to "push") logs "logEvent sign_in [(source, push)]".
        Timber.tag(TAG_ANALYTICS).d("logEvent %s %s", event, parameters.toList())
    }

    override fun setUserProperty(key: String, value: String, outOfSession: Boolean) {
        // The flag is logged even though it changes nothing here, which shows what callers passed.
        Timber.tag(TAG_ANALYTICS).d("setUserProperty %s=%s outOfSession=%s", key, value, outOfSession)
    }

    override fun setUserPropertyOnce(key: String, value: String) {
        Timber.tag(TAG_ANALYTICS).d("setUserPropertyOnce %s=%s", key, value)
    }

    override fun incrementUserProperty(property: String, byValue: Int) {
        // %d matches the Int byValue, so incrementing "count" by 2 logs "incrementUserProperty
        // count by 2".
        Timber.tag(TAG_ANALYTICS).d("incrementUserProperty %s by %d", property, byValue)
    }

    override fun setUserId(userId: String?) {
        Timber.tag(TAG_ANALYTICS).d("setUserId %s", userId)
    }

    override fun appendToArray(property: String, value: Int) {
        Timber.tag(TAG_ANALYTICS).d("appendToArray %s += %d", property, value)
    }
}
