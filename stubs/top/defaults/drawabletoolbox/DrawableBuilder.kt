// Stand-in for top.defaults:drawabletoolbox, which no registry serves: builds the shapes the app asks for.
package top.defaults.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var solidColor = Color.TRANSPARENT
    private var cornerRadius = 0
    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var ripple = false
    private var rippleColor = Color.GRAY

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }
    fun solidColor(color: Int) = apply { solidColor = color }
    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeWidth(width: Int) = apply { strokeWidth = width }
    fun ripple(ripple: Boolean = true) = apply { this.ripple = ripple }
    fun rippleColor(color: Int) = apply { rippleColor = color }

    /**
     * This stub builds only a rectangle with an optional fill, stroke and ripple, unlike the
     * library, which also offers other shapes, gradients and state-dependent colours.
     */
    fun build(): Drawable {
        val content = GradientDrawable().apply {
            shape = this@DrawableBuilder.shape
            setColor(solidColor)
            cornerRadius = this@DrawableBuilder.cornerRadius.toFloat()
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }
        if (!ripple) return content
        val mask = GradientDrawable().apply {
            cornerRadius = this@DrawableBuilder.cornerRadius.toFloat()
            setColor(Color.WHITE)
        }
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask)
    }
}
