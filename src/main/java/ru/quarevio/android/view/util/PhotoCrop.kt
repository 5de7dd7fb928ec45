/*
 * Crop modes that setImageResource maps to Glide's center crop and center inside.
 */
package ru.quarevio.android.view.util

enum class PhotoCrop {
    CENTER_CROP,
    CENTER_INSIDE,
}
