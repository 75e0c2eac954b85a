/*
 * Sends analytics to Amplitude through one SDK instance, which is set up with foreground tracking
 * when the tracker is built. Event parameters become one JSON object. Each user property call
 * builds a single Identify operation (set, setOnce, add or append) and sends it on its own.
 */
package ru.pelvarex.russia.analytics

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.json.JSONObject

/**
 * The project key is not part of the sources; with an empty key the SDK logs an error and
 * drops every call.
 */
private const val AMPLITUDE_API_KEY = ""

class AmplitudeTracker(app: Application) : TrackerContract {

    /**
     * getInstance() returns the SDK's default shared instance, so every AmplitudeTracker writes to
     * the same one.
     */
    private val amplitude = Amplitude.getInstance()
        .initialize(app, AMPLITUDE_API_KEY)
        .enableForegroundTracking(app)

    override fun logEvent(event: String, vararg parameters: Pair<String, Any?>) {
        val properties = JSONObject()
        // Pairs are put in order, so a repeated key keeps its last value. JSONObject.put with a
        // null value removes the key instead of storing null.
        parameters.forEach { (key, value) -> properties.put(key, value) }
        amplitude.logEvent(event, properties)
    }

    override fun setUserProperty(key: String, value: String, outOfSession: Boolean) {
        amplitude.identify(Identify().set(key, value), outOfSession)
    }

    override fun setUserPropertyOnce(key: String, value: String) {
        amplitude.identify(Identify().setOnce(key, value))
    }

    override fun incrementUserProperty(property: String, byValue: Int) {
        amplitude.identify(Identify().add(property, byValue))
    }

    override fun setUserId(userId: String?) {
        amplitude.setUserId(userId)
    }

    override fun appendToArray(property: String, value: Int) {
        amplitude.identify(Identify().append(property, value))
    }
}
