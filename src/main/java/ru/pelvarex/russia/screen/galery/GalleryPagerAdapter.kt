/*
 * A pager adapter for the full-screen gallery. Each page inflates a frame holding an ImageView,
 * and Glide loads that page's image string into it, scaled to fit.
 */
package ru.pelvarex.russia.screen.galery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter

import ru.pelvarex.russia.R

/**
 * The adapter starts empty with looping enabled, and items arrive later through setItemList.
 */
class GalleryPagerAdapter : LoopingPagerAdapter<String>(
    emptyList(), true
) {

    /**
     * Each page is its own inflated view, so a page matches only that view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View =
        LayoutInflater.from(container.context)
            .inflate(R.layout.view_pager_gallery_photo, container, false) as FrameLayout

    override fun bindView(
        convertView: View,
        listPosition: Int,
        viewType: Int
    ) {
        // The !! makes binding fail at once if the layout lacks photoImageView.
        val image = convertView.findViewById<ImageView>(R.id.photoImageView)!!

        Glide.with(image)
            .load(getItem(listPosition))
            .transform(FitCenter())
            .into(image)
    }
}
