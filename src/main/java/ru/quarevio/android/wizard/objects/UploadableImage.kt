/*
 * Bundles an image id with an optional URL, placeholder and Picasso transformation, and
 * @JvmOverloads lets Java callers omit the trailing optional arguments.
 */
package ru.quarevio.android.wizard.objects

import android.graphics.drawable.Drawable
import com.squareup.picasso.Transformation

class UploadableImage @JvmOverloads constructor(
    val id: Int,
    val url: String?,
    val placeholder: Drawable? = null,
    val transformation: Transformation? = null
)
