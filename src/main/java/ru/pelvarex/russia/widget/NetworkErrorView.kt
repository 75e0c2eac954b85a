/*
 * Shows a title, a description and a retry button for a failed request, inflated from a view
 * binding. Title and description default to the no-connection texts in the constructor. Setting
 * throwable maps the error to a pair of texts through getTextForThrowable, and the retry button
 * forwards to the replaceable onRetryClickListener.
 */
package ru.pelvarex.russia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import java.io.IOException
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.sp
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.ConnectionApiError
import ru.pelvarex.russia.data.api.ServerApiError
import ru.pelvarex.russia.data.api.UnknownApiError
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.databinding.WidgetNetworkErrorBinding

class NetworkErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(
    context, attrs
) {
    /**
     * The inflated layout is attached directly as a child of this FrameLayout.
     */
    private val binding = WidgetNetworkErrorBinding.inflate(LayoutInflater.from(context), this, true)

    var onRetryClickListener: () -> Unit = {}

    var title: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var description: String = ""
        set(value) {
            field = value
            binding.tvDescription.text = value
        }

    init {
        // The lambda reads onRetryClickListener on every click, so a listener assigned later still
        // takes effect.
        binding.btnTryAgain.setThrottleOnClickListener { onRetryClickListener() }
        TextViewCompat.setLineHeight(binding.tvTitle, context.sp(32))
        TextViewCompat.setLineHeight(binding.tvDescription, context.sp(22))

        title = resources.getString(R.string.no_connection)
        description = resources.getString(R.string.check_wifi_or_network_settings)
    }

    /**
     * The initial null is stored without calling the setter, so the defaults come from init.
     */
    var throwable: Throwable? = null
        set(value) {
            field = value
            val (title, description) = getTextForThrowable(value)
            this@NetworkErrorView.title = title
            this@NetworkErrorView.description = description
        }

    private fun getTextForThrowable(t: Throwable?): Pair<String, String> {
        val defaultVal = resources.getString(R.string.no_connection) to resources.getString(
            R.string.check_wifi_or_network_settings
        )
        // Null and IOException both fall back to the no-connection texts without calling
        // toApiError.
        if (t == null || t is IOException) {
            return defaultVal
        }
        // The when has no else branch, so the listed cases cover every result of toApiError.
        return when (val apiError = t.toApiError()) {
            is ClientApiError -> {
                (apiError.error.title ?: defaultVal.first) to (apiError.error.description
                    ?: defaultVal.second)
            }
            is UnknownApiError, ConnectionApiError, is ServerApiError -> {
                defaultVal
            }
        }
    }
}
