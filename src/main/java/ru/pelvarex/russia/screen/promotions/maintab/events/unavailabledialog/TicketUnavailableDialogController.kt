/*
 * Shows a bottom-sheet dialog with an error title and description, and closes it by popping it
 * from the router when the shadow or the OK button is tapped. The secondary constructor packs both
 * strings into the Bundle handed to BaseController, and the delegated properties read them back by
 * the same keys. When the view is bound, the texts are set, the sheet is padded above the
 * navigation bar, the shadow fades in and the sheet slides up. Both animation helpers return early
 * when the view is already in the requested visibility state.
 */
package ru.pelvarex.russia.screen.promotions.maintab.events.unavailabledialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerTicketUnavailableBinding

private const val KEY_ERROR_TITLE = "key_error_title"
private const val KEY_ERROR_DESCRIPTION = "key_error_description"

class TicketUnavailableDialogController(bundle: Bundle) : BaseController(bundle) {
    private val binding by viewBinding(ControllerTicketUnavailableBinding::bind)

    /**
     * Read from the bundle under the same key the secondary constructor writes, so the title
     * survives when the controller is recreated from its Bundle.
     */
    private val errorTitle: String by arguments(KEY_ERROR_TITLE)

    private val errorDescription: String by arguments(KEY_ERROR_DESCRIPTION)

    constructor(
        errorTitle: String,
        errorDescription: String
    ) : this(
        bundleOf(
            KEY_ERROR_TITLE to errorTitle,
            KEY_ERROR_DESCRIPTION to errorDescription
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_ticket_unavailable, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.tvTitle.text = errorTitle
        binding.tvSubTitle.text = errorDescription

        // Throws if the controller has no activity; this method requires one to reach the window
        // and content view.
        val activity = activity!!
        requireNotNull(activity.window) { "Activity's window must be not null" }.let {
            EdgeToEdgeBuilder(
                view = activity.findViewById<View>(android.R.id.content)!!,
                window = it
            ).apply {
                // Pad the bottom sheet above the system navigation bar
                fit(binding.bottomDialogLayout) {
                    adjustment = Adjustment.Padding
                    Edge.Bottom
                }
            }.build()
        }

        binding.vShadow.setOnClickListener {
            router.popController(this)
        }

        animateShadowVisibility(true)
        animateSlideUp(binding.bottomDialogLayout, false)

        with(binding.btnOkay) {
            setThrottleOnClickListener {
                router.popController(this@TicketUnavailableDialogController)
            }
        }
    }

    /**
     * With reversed false, the view slides from one height below its place up to 0. With reversed
     * true, the same animator is played backwards, from 0 down to its height, and the view is
     * hidden at the end.
     */
    private fun animateSlideUp(view: View, reversed: Boolean) {
        if (reversed && view.visibility != View.VISIBLE) return
        if (!reversed && view.visibility == View.VISIBLE) return
        // For example, a 400px-tall sheet starts at translationY 400 and decelerates to 0.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.height.toFloat(),
            0f
        )
        animator.interpolator = DecelerateInterpolator()
        animator.duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (!reversed) {
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (reversed) {
                    view.visibility = View.INVISIBLE
                } else {
                    view.visibility = View.VISIBLE
                }
                // Reset so that a hidden sheet is back at its laid-out place for a later slide-in.
                view.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        if (reversed) animator.reverse() else animator.start()
    }


    /**
     * With visible true, alpha fades from 0 to 1. With visible false, the animator is reversed to
     * fade from 1 to 0, and the shadow is then set INVISIBLE.
     */
    private fun animateShadowVisibility(visible: Boolean) {
        if (view == null) return
        val vShadow = binding.vShadow
        if (vShadow.visibility == View.VISIBLE && visible) return
        if (vShadow.visibility != View.VISIBLE && !visible) return

        val animator = ObjectAnimator.ofFloat(
            vShadow,
            "alpha",
            0f,
            1f
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (visible) {
                    vShadow.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the controller is destroyed or detached, so the
                // shadow is only touched while the controller is still attached.
                if (!isDestroyed && isAttached) {
                    if (visible) {
                        vShadow.visibility = View.VISIBLE
                    } else {
                        vShadow.visibility = View.INVISIBLE
                    }
                    // Alpha is left at 1 in both directions, so after the animation only the
                    // visibility decides whether the shadow shows.
                    vShadow.alpha = 1f
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        if (visible) animator.start() else animator.reverse()
    }
}
