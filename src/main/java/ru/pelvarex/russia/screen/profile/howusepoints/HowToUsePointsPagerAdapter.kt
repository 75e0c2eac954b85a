/*
 * Supplies a ViewPager with two fixed pages, each built in code from a title string resource and
 * an image drawable. instantiateItem builds a vertical LinearLayout with one centered TextView per
 * line of the title and the image under them. It adds that layout to the container and returns the
 * same layout as the page key. isViewFromObject relies on that key being the view, and destroyItem
 * removes it again, so no page is cached between calls.
 */
package ru.pelvarex.russia.screen.profile.howusepoints

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.PagerAdapter

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.sp

class HowToUsePointsPagerAdapter : PagerAdapter() {

    /**
     * Pairs a title string resource with the image shown under it on one page.
     */
    data class PagerItem(@StringRes val titleResId: Int, @DrawableRes val imageResId: Int)

    /**
     * Fixed page order; getCount reports this list's size, so adding an entry adds a page.
     */
    private val items = listOf(
        PagerItem(R.string.how_use_points_scan_qr,R.drawable.logo_how_to_use_points_qr),
        PagerItem(R.string.how_use_points_buy_products,R.drawable.logo_how_to_use_points_buy)
    )

    /**
     * The key returned by instantiateItem is the page view itself, so plain equality identifies
     * it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]

        val content = LinearLayout(container.context).apply {
            orientation = LinearLayout.VERTICAL
            // The title is split at newline characters into separate TextViews; for a string
            // "Scan\nthe code" the line "Scan" gets the bold font and "the code" the regular one.
            item.titleResId.let { resId ->
                context.getString(resId).split("\n")
                    .forEachIndexed { index, text ->
                        addView(TextView(context).apply {
                            textSize = 16f
                            this.text = text
                            TextViewCompat.setLineHeight(this, context.sp(22))
                            typeface =
                                ResourcesCompat.getFont(context, if (index == 0) R.font.source_sans_pro_bold else R.font.source_sans_pro_regular)
                        }, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { gravity = Gravity.CENTER_HORIZONTAL })
                    }
            }
            // The image is added after every title line, so it sits below the text, centered with
            // a top margin of context.dip(33).
            addView(AppCompatImageView(context).apply {
                setImageDrawable(ContextCompat.getDrawable(context, item.imageResId))
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setMargins(0, context.dip(33), 0, 0)
            })
        }
        // The page fills the container width but wraps its height, and the same layout object is
        // returned as the key.
        container.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        return content
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The key is the view added in instantiateItem, so the cast holds and removing it undoes
        // that add.
        container.removeView(view as View)
    }
}
