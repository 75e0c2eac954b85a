/*
 * Shows a bottom-sheet dialog offering up to two other ways to confirm sign-in than the one used
 * last, then closes itself and reports the pick. The previous method travels in the controller
 * arguments, so it is still readable after a restore, while the callback exists only when the
 * two-argument constructor ran. On view binding, the sheet is padded for the bottom inset, the
 * shadow fades in, the sheet slides up and both buttons are filled from the filtered method list.
 * Tapping the shadow, Cancel or a method button pops this controller.
 */
package ru.pelvarex.russia.screen.auth.confirm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.BundleExtractorDelegate
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerAlternateMethodsBinding
import ru.pelvarex.russia.screen.auth.AuthMethod

/**
 * Argument key holding the `method` string of the previous AuthMethod.
 */
private const val KEY_PREV_METHOD = "prev_method"

class AlternateMethodsDialogController : BaseController {

    private val binding by viewBinding(ControllerAlternateMethodsBinding::bind)

    // Reads the previous auth method key from the controller arguments
    private val methodRaw: String by BundleExtractorDelegate { thisRef: Controller, _: KProperty<*> ->
        val value = thisRef.args?.get(KEY_PREV_METHOD)
        // A present value that is not a String is rejected here with a ClassCastException.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $KEY_PREV_METHOD has different class type")
        }
        value as String
    }

    /**
     * Lazy lookup that matches the stored string against each AuthMethod's `method`; `first`
     * throws NoSuchElementException if none matches.
     */
    private val prevMethod by lazy { AuthMethod.values().first { it.method == methodRaw } }

    /**
     * This is only set by the two-argument constructor. After a restore through the Bundle
     * constructor it stays uninitialised, and a method tap then only closes the dialog.
     */
    private lateinit var callback: (AuthMethod) -> Unit

    /**
     * Conductor recreates controllers through this Bundle constructor, so the previous method is
     * read from the arguments rather than from a field.
     */
    constructor(bundle: Bundle) : super(bundle)

    constructor(prevMethod: AuthMethod, callback: (AuthMethod) -> Unit) : this(bundleOf(KEY_PREV_METHOD to prevMethod.method)) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_alternate_methods, container, false)

    /**
     * Runs in order: inset padding, shadow dismissal, the two entry animations, then the method
     * buttons.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)

        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window).apply {
            // The lambda sets padding as the adjustment and returns Edge.Bottom, so only the
            // bottom inset is applied to the sheet.
            fit(binding.bottomDialogLayout) { adjustment = Adjustment.Padding; Edge.Bottom }
        }.build()
        binding.vShadow.setOnClickListener { router.popController(this) }
        animateShadowVisibility(show = true)
        binding.bottomDialogLayout.animateSlideUp(reversed = false)

        // Example: with all three enabled and a previous method of SMS, the list becomes [CALL,
        // CALL_OUT]. If the previous method is not in the list, nothing is removed and a third
        // entry is never shown.
        val alternateAuthMethods = listOf(AuthMethod.CALL, AuthMethod.CALL_OUT, AuthMethod.SMS)
            .filter { it.enabled }
            .toMutableList()
            .apply { remove(prevMethod) }

        // Fewer than two entries yields null here, which hides that button.
        binding.btnFirstWay.setupButton(alternateAuthMethods.getOrNull(0))
        binding.btnSecondWay.setupButton(alternateAuthMethods.getOrNull(1))
        binding.btnCancel.setThrottleOnClickListener { router.popController(this) }
    }

    private fun Button.setupButton(authMethod: AuthMethod?) {
        if (authMethod == null) {
            visibility = View.GONE
            return
        }
        setText(
            when (authMethod) {
                AuthMethod.SMS -> R.string.via_sms
                AuthMethod.CALL -> R.string.via_incoming_call
                AuthMethod.CALL_OUT -> R.string.via_outgoing_call
                // PUSH is not among the three methods listed in onViewBound, so this branch is not
                // reached from there.
                AuthMethod.PUSH -> throw IllegalArgumentException("Not supported method PUSH in AlternateMethods dialog")
            }
        )
        // The controller is popped before the callback runs, and the callback is skipped when it
        // was never set.
        setThrottleOnClickListener {
            router.popController(this@AlternateMethodsDialogController)
            if (::callback.isInitialized) {
                callback.invoke(authMethod)
            }
        }
    }

    private fun View.animateSlideUp(reversed: Boolean) {
        // Returns early when the requested state already holds, such as showing while the view is
        // already visible.
        if (reversed && !isVisible || !reversed && isVisible) {
            // Dialog is already hidden or shown
            return
        }

        // Runs from the view's full height down to 0; `reverse()` plays it back from 0 to the
        // height, which slides the sheet out.
        ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
            .apply {
                interpolator = DecelerateInterpolator()
                duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) {
                        if (!reversed) {
                            isVisible = true
                        }
                    }

                    // After sliding out, the view is made invisible and its translation is reset
                    // to 0, so the next run starts from its resting place.
                    override fun onAnimationEnd(animation: Animator) {
                        if (reversed) {
                            isInvisible = true
                        } else {
                            isVisible = true
                        }
                        translationY = 0f
                    }
                })
            }
            .also { animation ->
                if (reversed) {
                    animation.reverse()
                } else {
                    animation.start()
                }
            }
    }

    private fun animateShadowVisibility(show: Boolean) {
        // Binding needs a view, so nothing happens before the view exists or after it is gone.
        view ?: return
        val shadow = binding.vShadow
        if (shadow.isVisible && show || !shadow.isVisible && !show) {
            return
        }

        // `start()` fades the shadow in from 0 to 1, and `reverse()` fades it out.
        ObjectAnimator.ofFloat(shadow, "alpha", 0f, 1f)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) {
                        if (show) {
                            shadow.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Skips touching the shadow once the controller is destroyed or detached
                        // while the fade runs.
                        if (isDestroyed || !isAttached) {
                            return
                        }
                        if (!show) {
                            shadow.visibility = View.INVISIBLE
                        } else {
                            shadow.visibility = View.VISIBLE
                        }
                        // Alpha goes back to 1 so a shadow made visible later is fully opaque.
                        shadow.alpha = 1f
                    }
                })
            }
            .also { animation ->
                if (show) {
                    animation.start()
                } else {
                    animation.reverse()
                }
            }
    }
}
