/*
 * Drives the phone-login screen as the view half of an MVP pair. It inflates the layout and wires
 * the widgets in onViewBound, then forwards checkbox, phone-text and button events to the
 * presenter, which answers through the setter methods at the end. The presenter is built lazily
 * from three dependencies, and each of those is also pulled lazily from scope, so nothing is
 * resolved until it is first used. Two consent checkboxes show text with a tappable link that
 * opens a policy page. The phone field is masked with a leading plus, and focus changes add or
 * clear the "7" prefix.
 */
package ru.pelvarex.russia.screen.auth.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.RouterTransaction
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.SimpleTextWatcher
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.databinding.ControllerLoginBinding
import ru.pelvarex.russia.screen.debug.DebugController
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.parser.SlotsParser
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

class LoginController : BaseMvpController<LoginContract.View, LoginContract.Presenter>(Bundle()), LoginContract.View {

    /**
     * Built on first access. Building it reads apiService, navigator and analytics, so all three
     * scope lookups happen at that moment.
     */
    override val presenter: LoginContract.Presenter by lazy {
        LoginPresenter(apiService, navigator, analytics)
    }

    private val binding by viewBinding(ControllerLoginBinding::bind)

    /**
     * SYNCHRONIZED lazy runs the scope lookup once, even if several threads read the property
     * first.
     */
    private val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get() }
    private val navigator: ConductorNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get() }
    private val analytics: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_login, container, false)

    override fun onViewBound(view: View) = with(binding) {
        super.onViewBound(view)

        // Throws if the controller has no activity when its view is bound.
        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        val builder = EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window)
        // ivLogo is registered for the top edge with a margin adjustment before build() is called
        // on the builder.
        builder.fit(ivLogo) {
            adjustment = Adjustment.Margin
            Edge.Top
        }
        builder.build()
        ivLogo.setOnLongClickListener(::onDebugLongClick)

        // Only the policy phrase carries the span. The 14-character prefix "Я согласен на " is
        // followed by a 29-character phrase, so the span covers offsets 14 to 43. The result is
        // then copied into an immutable SpannedString.
        personalInfoCheckbox.text = SpannableStringBuilder().apply {
            val textBefore = "Я согласен на "
            append(textBefore)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(PERSONAL_DATA_URL))
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Drawing can happen while no view is attached. The early return then leaves
                    // the paint's default link colour in place.
                    val context = this@LoginController.view?.context ?: return
                    ds.color = ContextCompat.getColor(
                        context, R.color.chester_main_secondary_text2
                    )
                }
            }

            val textToClick = "обработку персональных данных"
            append(textToClick, clickableSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
        personalInfoCheckbox.linksClickable = true
        // LinkMovementMethod routes taps inside the text to the span's onClick. Without it, the
        // link text would not respond separately from the checkbox.
        personalInfoCheckbox.movementMethod = LinkMovementMethod.getInstance()
        personalInfoCheckbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.onPersonalDataCheckboxChanged(isChecked)
        }

        confidentialityCheckbox.text = SpannableStringBuilder().apply {
            val textBefore = "Я согласен с "
            append(textBefore)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(PRIVACY_URL))
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Uses the same colour resource as the first checkbox's link, so both links
                    // look alike.
                    ds.color = ContextCompat.getColor(
                        requireContext(), R.color.chester_main_secondary_text2
                    )
                }
            }

            val textToClick = "политикой конфиденциальности"
            append(textToClick, clickableSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
        confidentialityCheckbox.linksClickable = true
        confidentialityCheckbox.movementMethod = LinkMovementMethod.getInstance()
        confidentialityCheckbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.onConfidentialityCheckboxChanged(isChecked)
        }

        // Skips login entirely and goes straight to the main screen root, without asking the
        // presenter.
        btnRegisterLater.setThrottleOnClickListener {
            navigator.goToMainScreenRoot()
        }

        // Phone editing
        val descriptor = MaskDescriptor.ofRawMask("+_");
        descriptor.setInitialValue("7");
        descriptor.setTerminated(false)

        val parser: SlotsParser = UnderscoreDigitSlotsParser()
        val formatWatcher = DescriptorFormatWatcher(parser, descriptor)
        formatWatcher.installOn(phoneEditText)

        // Every edit, including text inserted by the mask and text set by setPhone, reaches the
        // presenter as the full formatted string.
        phoneEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                presenter.onPhoneChanged(text)
            }
        })


        phoneEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!isAttached) return@setOnFocusChangeListener
            val text = phoneEditText.text?.toString().orEmpty()
            if (hasFocus) {
                // Example: focusing an empty field or one holding "+" appends "7", giving "+7".
                // The selection is posted so the cursor lands at the end after this event
                // finishes.
                if (text.isBlank() || text == "+") {
                    phoneEditText.append("7")
                    phoneEditText.post {
                        phoneEditText.setSelection(phoneEditText.length())
                    }
                }
            } else {
                // On losing focus, "", "+" and "+7" are cleared, so an unfilled prefix is not left
                // in the field.
                if (text.isBlank() || text == "+" || text == "+7") {
                    phoneEditText.text = null
                }
            }
        }

        btnContinue.setOnClickListener {
            presenter.onContinuePressed()
        }
    }

    /**
     * Returning true consumes the long click, so no normal click follows it.
     */
    private fun onDebugLongClick(view: View): Boolean {
        router.pushController(RouterTransaction.with(DebugController()))
        return true
    }

    override fun setContinueButtonEnabled(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled
    }

    override fun setRegisterLaterButtonEnabled(enabled: Boolean) {
        binding.btnRegisterLater.isEnabled = enabled
    }

    override fun setProgressBarVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    override fun setPhone(phone: String) {
        val currentText = binding.phoneEditText.text?.toString().orEmpty()
        // Skipping identical text avoids a setText call that would fire the watcher, and through
        // it onPhoneChanged, again.
        if (currentText == phone) return
        binding.phoneEditText.setText(phone)
    }
}

/**
 * Opened by the personal-data link through an ACTION_VIEW intent.
 */
const val PERSONAL_DATA_URL = "https://app.example/personal-data-policy.html "

/**
 * Opened by the confidentiality link through an ACTION_VIEW intent.
 */
const val PRIVACY_URL = "https://app.example/privacy-policy.html"
