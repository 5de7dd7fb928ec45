/*
 * View helpers that pick a bundled font for a typeface style, convert dp to pixels, change a
 * view's size only when it differs, block long presses, and show or hide text and image views
 * depending on whether a value is given. The functions share no state.
 */
package ru.quarevio.android.view.util

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import ru.quarevio.android.view.R

/**
 * Picks the Proxima Nova font for the given typeface style. For italic styles the font
 * already carries the slant, so the returned style is reset to normal.
 */
fun View.getTypefaceForStyle(style: Int): Pair<Typeface?, Int> {
    var newStyle = style
    // Any style other than the three named ones, NORMAL included, falls to the regular font with
    // the style left as passed.
    val typeface = when (style) {
        Typeface.BOLD -> ResourcesCompat.getFont(context, R.font.proxima_nova_bold)
        Typeface.ITALIC -> {
            newStyle = Typeface.NORMAL
            ResourcesCompat.getFont(context, R.font.proxima_nova_regular_italic)
        }
        Typeface.BOLD_ITALIC -> {
            newStyle = Typeface.NORMAL
            ResourcesCompat.getFont(context, R.font.proxima_nova_bold_italic)
        }

        else -> ResourcesCompat.getFont(context, R.font.proxima_nova_regular)
    }
    return typeface to newStyle
}

fun View.disallowContextMenu() {
    // Returning true consumes the long click, so the view's default long-press handling does not
    // run.
    setOnLongClickListener { true }
}

fun Float.toPx(context: Context): Int {
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
    // toInt truncates, e.g. 1.5 dp at density 1.5 gives 2.25 px, returned as 2.
    return px.toInt()
}

fun View.setHeight(height: Int) {
    val layoutParams = layoutParams
    // Assigning layoutParams again asks for a new layout, so it is skipped when the height already
    // matches; the view must already have layout params.
    if (layoutParams.height != height) {
        layoutParams.height = height
        this.layoutParams = layoutParams
    }
}

fun View.setWidth(width: Int) {
    val layoutParams = layoutParams
    // Same rule as setHeight, applied to the width.
    if (layoutParams.width != width) {
        layoutParams.width = width
        this.layoutParams = layoutParams
    }
}

fun TextView.displayOrHide(text: String?) {
    // A null text hides the view and keeps its old text; an empty string still shows it.
    visibility = if (text != null) View.VISIBLE else View.GONE
    text?.let {
        setText(text)
    }
}

fun ImageView.displayOrHide(@DrawableRes icon: Int?) {
    // A null icon hides the view and keeps its old drawable.
    visibility = if (icon != null) View.VISIBLE else View.GONE
    icon?.let {
        setImageResource(icon)
    }
}
