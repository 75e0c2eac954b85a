/*
 * Turns badge data into chip views placed in a ConstraintLayout, and lets this Flow position and
 * wrap them. setup inflates each chip without attaching it and styles it. It then gives the chip a
 * new view id, adds it to the container and collects the ids into referencedIds.
 */
package ru.pelvarex.russia.screen.products.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.data.api.dto.ProductBadgeDto
import ru.pelvarex.russia.databinding.ItemFilterBadgeBinding
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Lays out a product's badges as chips that wrap onto further rows.
 */
class BadgeFlow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Flow(context, attrs, defStyleAttr) {

    /**
     * Adds one chip per badge to container, which must be this flow's parent.
     */
    fun setup(container: ConstraintLayout, badges: List<ProductBadgeDto>) {
        val inflater = LayoutInflater.from(context)
        // Assigning replaces the ids the flow referenced before; an empty badge list leaves it
        // referencing none.
        referencedIds = badges.map { badge ->
            val chip = ItemFilterBadgeBinding.inflate(inflater, container, false)
            chip.titleTextView.text = badge.title
            chip.root.background = DrawableBuilder()
                .rectangle()
                .cornerRadius(context.dip(8))
                .solidColor(ContextCompat.getColor(context, R.color.chester_surface_color))
                .build()
            // Flow finds its views by id in the parent, so the id is set before the chip is added;
            // generateViewId keeps it clear of the layout's own ids.
            chip.root.id = View.generateViewId()
            container.addView(chip.root)
            chip.root.id
        }.toIntArray()
    }
}
