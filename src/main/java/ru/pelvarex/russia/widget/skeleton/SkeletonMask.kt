/*
 * Draws a shimmering skeleton over a laid-out ViewGroup. At construction it paints one rounded
 * rectangle per leaf view into an alpha-only bitmap. It then draws that bitmap through a gradient
 * shader, which an endless animator slides sideways. The parent must already have a non-zero size,
 * because Bitmap.createBitmap rejects zero width or height. The owner calls draw from its own
 * drawing and invalidateShimmer when attachment or visibility changes. Each animation frame
 * invalidates the parent.
 */
package ru.pelvarex.russia.widget.skeleton

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.sin

/**
 * Length of one left-to-right sweep, in milliseconds.
 */
private const val SHIMMER_DURATION = 2000L
private const val SHIMMER_ANGLE = 30.0
private const val SHIMMER_CORNER_RADIUS = 12f

class SkeletonMask(
    private val parent: ViewGroup,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val maskColor: Int
) {

    /**
     * ALPHA_8 keeps only alpha, so drawing it with shimmerPaint colours it with the gradient only
     * where rectangles were painted. The size is fixed from the parent at construction.
     */
    private val bitmap = Bitmap.createBitmap(parent.width, parent.height, Bitmap.Config.ALPHA_8)
    private val canvas = Canvas(bitmap)
    /**
     * SRC writes the paint's alpha directly instead of blending it with what is already in the
     * bitmap.
     */
    private val xferPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        isAntiAlias = true
    }

    /**
     * The gradient runs from the origin along a 30° direction for a length of parent.width. It
     * goes from maskColor to backgroundColor and back, which forms a band. CLAMP extends the edge
     * colour beyond it.
     */
    private val shimmerPaint = Paint().apply {
        val angle = Math.toRadians(SHIMMER_ANGLE).toFloat()
        shader = LinearGradient(
            0f, 0f,
            cos(angle.toDouble()).toFloat() * parent.width,
            sin(angle.toDouble()).toFloat() * parent.width,
            intArrayOf(maskColor, backgroundColor, maskColor),
            null,
            Shader.TileMode.CLAMP
        )
        isAntiAlias = true
    }

    private val shimmerMatrix = Matrix()
    /**
     * The fraction runs from 0 to 1 and restarts forever. Each update moves the shader.
     */
    private val shimmerValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = SHIMMER_DURATION

        addUpdateListener {
            updateShimmer(animatedFraction)
        }
    }

    init {
        mask(parent, parent)
    }

    /**
     * Only leaves are masked: non-ViewGroups and empty ViewGroups. A ViewGroup with children is
     * replaced by its descendants.
     */
    private fun mask(view: View, root: ViewGroup) {
        if (view is ViewGroup && view.childCount > 0) {
            val childCount = view.childCount
            (0 until childCount).forEach { i ->
                val child = view.getChildAt(i)
                mask(child, root)
            }
        } else {
            maskView(view, root)
        }
    }

    private fun maskView(view: View, root: ViewGroup) {

        // Logs a warning but still masks the view.
        if (view is RecyclerView) {
            Timber.w("Passing ViewGroup with reusable children to SkeletonLayout")
        }

        // The drawing rect is in the view's own coordinates, including scroll. It is offset into
        // root coordinates so the mask lines up with the parent's canvas.
        val drawRect = Rect()
        view.getDrawingRect(drawRect)

        root.offsetDescendantRectToMyCoords(view, drawRect)
        val rectF = RectF()
        rectF.set(drawRect)
        canvas.drawRoundRect(rectF, SHIMMER_CORNER_RADIUS, SHIMMER_CORNER_RADIUS, xferPaint)
    }

    /**
     * The bitmap is drawn at (0, 0), so the canvas must be in the parent's coordinate space.
     */
    fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, shimmerPaint)
    }

    /**
     * The animation runs only while the parent is attached and visible. In every other case it is
     * cancelled.
     */
    fun invalidateShimmer() {
        if (ViewCompat.isAttachedToWindow(parent) && parent.visibility == View.VISIBLE) {
            startShimmer()
        } else {
            stopShimmer()
        }
    }

    fun startShimmer() {
        shimmerValueAnimator.start()
    }

    fun stopShimmer() {
        shimmerValueAnimator.cancel()
    }

    /**
     * With a width of 100, the gradient moves from -200 to 300. A fraction of 0.5 puts it at 50.
     */
    private fun updateShimmer(fraction: Float) {
        val shimmerWidth = parent.width * 2
        val startPosition = -shimmerWidth
        val endPosition = parent.width + shimmerWidth

        val position = startPosition + (endPosition - startPosition) * fraction
        shimmerMatrix.setTranslate(position, 0f)

        shimmerPaint.shader.setLocalMatrix(shimmerMatrix)

        // Invalidate whole parent
        parent.invalidate()
    }

}
