/*
 * Row of equally weighted progress bars, where one ValueAnimator at a time fills a single bar.
 * play animates 0 to 1 linearly over storyDuration into the bar at an index. When that animation
 * ends on its own, next marks the bar full and then either plays the following index after onNext
 * or calls onComplete after the last. pause, resume, skip and destroy act only on the running
 * animator.
 */
package ru.pelvarex.russia.widget.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.databinding.PausableProgressBinding

private const val DEFAULT_STORY_DURATION = 2000L

/**
 * A row of progress bars, one per story; the current one fills during the story duration, then
 * the next one starts.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val progressBackgroundColor: Int
    private val progressColor: Int
    private var bars: List<PausableProgressBinding> = emptyList()
    private var current = 0
    private var storyDuration = DEFAULT_STORY_DURATION
    /**
     * Non-null only while a story is animating; the end listener compares against it to tell a
     * finish from a cancel.
     */
    private var animator: ValueAnimator? = null
    private var storiesListener: StoriesListener? = null

    init {
        orientation = HORIZONTAL
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView)
        progressBackgroundColor = attributes.getColor(
            R.styleable.StoriesProgressView_progressBackgroundColor,
            ContextCompat.getColor(context, R.color.stories_progress_secondary)
        )
        progressColor = attributes.getColor(
            R.styleable.StoriesProgressView_progressColor,
            ContextCompat.getColor(context, R.color.stories_progress_primary)
        )
        // With the XML default of 0 the row stays empty until setStoriesCount is called.
        setStoriesCount(attributes.getInt(R.styleable.StoriesProgressView_progressCount, 0))
        attributes.recycle()
    }

    fun setStoriesListener(listener: StoriesListener) {
        storiesListener = listener
    }

    fun setStoriesCount(count: Int) {
        // Stops the running story first, so its end cannot advance over bars that are about to be
        // replaced.
        destroy()
        removeAllViews()
        bars = List(count) { index ->
            PausableProgressBinding.inflate(LayoutInflater.from(context), this, false).also { bar ->
                bar.backProgress.setBackgroundColor(progressBackgroundColor)
                bar.frontProgress.setBackgroundColor(progressColor)
                bar.maxProgress.setBackgroundColor(progressColor)
                // Zero width with weight 1 splits the row evenly, and each bar after the first
                // gets a 4dp start gap.
                addView(bar.root, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                    if (index > 0) marginStart = context.dip(4)
                })
            }
        }
        bars.forEach { it.show(0f) }
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
    }

    /**
     * Shows the stories before [from] as watched and plays story [from].
     */
    fun startStories(from: Int = 0) {
        bars.forEachIndexed { index, bar -> bar.show(if (index < from) 1f else 0f) }
        play(from)
    }

    /**
     * Ends the current story at once and moves on, as if its time had run out.
     */
    fun skip() {
        // Nothing happens unless a story is playing. destroy stops it without advancing, so next
        // advances exactly once.
        if (animator == null) return
        destroy()
        next()
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    fun destroy() {
        val running = animator ?: return
        // The field is cleared before cancel because cancel delivers onAnimationEnd right away.
        // The identity check there then sees a different animator and does not advance.
        animator = null
        running.cancel()
    }

    private fun play(index: Int) {
        destroy()
        // An out-of-range index, or any index when there are no bars, plays nothing and keeps
        // current unchanged.
        val bar = bars.getOrNull(index) ?: return
        current = index
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = storyDuration
            interpolator = LinearInterpolator()
            // Halfway through a 2000 ms story the value is 0.5, which draws the front bar at half
            // width.
            addUpdateListener { bar.show(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A cancelled or replaced animation has already been let go of.
                    if (animation !== animator) return
                    animator = null
                    next()
                }
            })
            start()
        }
    }

    private fun next() {
        bars.getOrNull(current)?.show(1f)
        // With three bars, finishing index 1 plays index 2; finishing index 2 calls onComplete and
        // leaves current at 2.
        if (current + 1 < bars.size) {
            storiesListener?.onNext()
            play(current + 1)
        } else {
            storiesListener?.onComplete()
        }
    }

    private fun PausableProgressBinding.show(progress: Float) {
        // One value gives three states: 0 shows only the background, values in between show the
        // front bar scaled from its left edge, and 1 shows the full bar.
        maxProgress.isVisible = progress >= 1f
        frontProgress.isVisible = progress > 0f && progress < 1f
        frontProgress.pivotX = 0f
        frontProgress.scaleX = progress
    }
}
