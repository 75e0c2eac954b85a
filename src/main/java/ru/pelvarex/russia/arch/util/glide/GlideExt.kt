package ru.pelvarex.russia.arch.util.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/** Loads a promotion or event photo scaled to [width] pixels wide, cropped to a circle if asked. */
fun ImageView.loadPromotionPhoto(url: String?, width: Int, circleCrop: Boolean) {
    // Target.SIZE_ORIGINAL leaves the height unbounded, so only the width is fixed to [width].
    val request = Glide.with(this)
        .load(url)
        .override(width, Target.SIZE_ORIGINAL)
    (if (circleCrop) request.circleCrop() else request).into(this)
}
