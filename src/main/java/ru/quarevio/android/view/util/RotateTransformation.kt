/*
 * Rotates with a Matrix into a new filtered bitmap whose size follows the turned bounds. Glide
 * gets a cache key, equality and a hash built from a fixed id plus the degrees, so different
 * angles are cached apart.
 */
package ru.quarevio.android.view.util

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that turns the bitmap clockwise by the given degrees (the EXIF rotation of
 * a photo). 0 returns the bitmap unchanged.
 */
class RotateTransformation(private val degrees: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Any multiple of 360, negative ones included, skips the copy; 450 gives 450 % 360 = 90,
        // so the bitmap is still rotated.
        if (degrees % 360 == 0) return toTransform
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        // Degrees are added to the key as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(degrees).array())
    }

    override fun equals(other: Any?) = other is RotateTransformation && other.degrees == degrees

    override fun hashCode() = ID.hashCode() * 31 + degrees

    private companion object {
        const val ID = "ru.quarevio.android.view.util.RotateTransformation"
    }
}
