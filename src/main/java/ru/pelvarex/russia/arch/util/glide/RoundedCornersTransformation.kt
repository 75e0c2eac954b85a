/*
 * A Glide transformation that rounds either all four corners of a bitmap or only the top two.
 * Glide reuses cached results by transformation, so the ID, radius and corner type feed both the
 * disk cache key and equals/hashCode. Two instances with the same radius and type therefore share
 * cached bitmaps.
 */
package ru.pelvarex.russia.arch.util.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Rounds the corners that [cornerType] names by [radius] pixels; the others stay square. */
class RoundedCornersTransformation(
    private val radius: Int,
    private val cornerType: CornerType = CornerType.ALL,
) : BitmapTransformation() {

    enum class CornerType { ALL, TOP }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val r = radius.toFloat()
        val bottom = if (cornerType == CornerType.ALL) r else 0f
        // The radii go top-left, top-right, bottom-right, bottom-left, so TOP with radius 16 gives
        // 16, 16, 0, 0.
        return TransformationUtils.roundedCorners(pool, toTransform, r, r, bottom, bottom)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        // Eight bytes: the radius, then the corner type's ordinal, four bytes each.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal).array())
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius && other.cornerType == cornerType

    override fun hashCode(): Int = ID.hashCode() + radius * 10 + cornerType.ordinal

    private companion object {
        const val ID = "ru.pelvarex.russia.arch.util.glide.RoundedCornersTransformation"
    }
}
