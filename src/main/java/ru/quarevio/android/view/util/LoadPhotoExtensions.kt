/*
 * Loads an image from a link into an ImageView with Glide, falling back to an optional placeholder
 * drawable. Options are built in order: fit, then crop, then rounded corners combined with the
 * chosen scale, then the placeholder and error drawables. The listener forwards each load result
 * to the matching callback and returns false, so Glide still sets the image or error drawable
 * itself.
 */
package ru.quarevio.android.view.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

@JvmOverloads
fun ImageView.setImageResource(
    link: String?,
    @DrawableRes placeholderRes: Int? = null,
    radius: Int = 0,
    isFit: Boolean = false,
    crop: PhotoCrop? = null,
    successCallback: () -> Unit = {},
    errorCallback: (e: Exception?) -> Unit = {},
) {
    val placeholder = placeholderRes?.let { AppCompatResources.getDrawable(context, placeholderRes) }
    // A literal "null" string is treated as a missing link
    if (link.isNullOrEmpty() || link == "null") {
        setImageDrawable(placeholder)
        return
    }

    // The RequestOptions calls below change this object in place, so their results are not
    // reassigned.
    val options = RequestOptions()
    if (isFit) {
        options.fitCenter()
    }
    if (crop != null) {
        when (crop) {
            PhotoCrop.CENTER_CROP -> options.centerCrop()
            PhotoCrop.CENTER_INSIDE -> options.centerInside()
            else -> null
        }
    }
    // transform replaces earlier scale options, so the scale is repeated before RoundedCorners;
    // crop wins over fit, e.g. CENTER_INSIDE with isFit true and radius 16 gives CenterInside then
    // 16 px corners.
    if (radius > 0) {
        val scale: BitmapTransformation? = when {
            crop == PhotoCrop.CENTER_CROP -> CenterCrop()
            crop == PhotoCrop.CENTER_INSIDE -> CenterInside()
            isFit -> FitCenter()
            else -> null
        }
        if (scale != null) {
            options.transform(scale, RoundedCorners(radius))
        } else {
            // With neither crop nor fit, only the corners are rounded.
            options.transform(RoundedCorners(radius))
        }
    }
    // One drawable serves as both loading placeholder and error image.
    placeholder?.let { options.placeholder(it).error(it) }
    Glide.with(this)
        .load(link)
        .apply(options)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean,
            ): Boolean {
                errorCallback(e)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                successCallback()
                return false
            }
        })
        .into(this)
}
