/*
 * A Conductor change handler that animates the gallery pager between the restaurant screen and the
 * full-screen gallery. It finds the ConstraintLayout that holds photosPager and forces the pager
 * to a square 1:1 ratio. It then animates the pager's bounds with ChangeBounds over the system
 * short animation time. When the transition ends, the ratio is cleared so the pager goes back to
 * its normal constraints.
 */
package ru.pelvarex.russia.screen.galery

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionSet

import com.bluelinelabs.conductor.changehandler.androidxtransition.TransitionChangeHandler

class RestaurantToGalleryChangeHandler : TransitionChangeHandler() {

    override fun getTransition(container: ViewGroup, from: View?, to: View?, isPush: Boolean): Transition {
        val duration = container.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // On push, the incoming gallery root is the layout. On pop, the outgoing view's content
        // container is searched instead. Any other view shape yields null.
        val constraintLayout = if (isPush) to as? ConstraintLayout
        else from?.findViewById<ConstraintLayout>(R.id.content)
        return if (constraintLayout == null) {
            // Without a layout there is nothing to animate, so an empty set is returned and the
            // change is not animated.
            TransitionSet()
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.setDimensionRatio(ru.pelvarex.russia.R.id.photosPager, "1:1")
            constraintSet.applyTo(constraintLayout)
            return TransitionSet().addTransition(ChangeBounds().apply { addTarget(ru.pelvarex.russia.R.id.photosPager) })
                .addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(constraintLayout)
                        constraintSet.setDimensionRatio(ru.pelvarex.russia.R.id.photosPager, "")
                        constraintSet.applyTo(constraintLayout)
                    }

                    override fun onTransitionResume(transition: Transition) = Unit
                    override fun onTransitionCancel(transition: Transition) = Unit
                    override fun onTransitionStart(transition: Transition) = Unit
                    override fun onTransitionPause(transition: Transition) = Unit
                })
                .setDuration(duration)
                .setInterpolator(FastOutLinearInInterpolator())
        }
    }
}
