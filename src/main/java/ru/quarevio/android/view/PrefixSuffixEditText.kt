/*
 * An EditText that shows a fixed prefix before its text and a suffix after the end of its last
 * line. The prefix is drawn by a private Drawable placed in the start compound-drawable slot, so
 * the view reserves room for it and shifts the text. The suffix is drawn by hand in onDraw, placed
 * by measuring the prefix plus the last line's text or hint. Both share one TextPaint in the hint
 * colour; its text size is copied once at init and its typeface follows setTypeface. onDraw hands
 * the drawable the first line's baseline before drawing.
 */
package ru.quarevio.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import kotlin.properties.Delegates

class PrefixSuffixEditText
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : CustomEditText(context, attrs, defStyleAttr) {

    // Copy of the view's paint, recoloured to the hint colour and left-aligned, so x passed to
    // drawText is the start of the string.
    private val textPaint = TextPaint(this.paint).apply {
        color = currentHintTextColor
        textAlign = Paint.Align.LEFT
    }

    var prefix: String? = null
        set(value) {
            field = value
            // Setting the drawable's text resizes its bounds before the compound drawable is
            // re-attached or removed.
            prefixDrawable.text = if (value.isNullOrEmpty()) "" else value
            updatePrefixDrawable()
        }

    var prefixPadding: Int = 0
        set(value) {
            field = value
            prefixDrawable.endPadding = value
            updatePrefixDrawable()
        }

    var suffix: String? = null
        set(value) {
            // Null and empty both become "", so once set the suffix is never null.
            field = value.takeUnless(String?::isNullOrEmpty) ?: ""
            invalidate()
        }
    var suffixPadding: Int = 0

    private val prefixDrawable: PrefixDrawable by lazy {
        PrefixDrawable(textPaint)
    }

    private val firstLineBounds = Rect()
    private val currentBound = Rect()

    // The superclass constructor can call setTypeface before textPaint is assigned; this flag
    // keeps setTypeface from touching it until init has run.
    private var isInitialized = false

    init {
        // Text size is copied only here, so later text size changes are not applied to the prefix
        // and suffix.
        this.textPaint.textSize = this.textSize
        updatePrefixDrawable()
        isInitialized = true
    }

    override fun onDraw(canvas: Canvas) {
        // getLineBounds returns the first line's baseline; it must be stored before super.onDraw,
        // which draws the compound drawable.
        val lineBounds = this.getLineBounds(0, firstLineBounds)
        prefixDrawable.lineBounds = lineBounds
        super.onDraw(canvas)

        // The suffix is drawn right after the prefix and the text (or hint) of the last line
        suffix?.let { suffix ->
            val currentLine = if (lineCount == 0) 0 else lineCount - 1
            val prefixText = prefixDrawable.text
            val lineStart = layout.getLineStart(currentLine)
            val lineEnd = layout.getLineEnd(currentLine)
            val line = text?.subSequence(lineStart, lineEnd)?.toString()
            // The x position is the width of prefix plus last-line text (or hint when empty) plus
            // left padding and both paddings; e.g. widths 20 and 80, padding 16, suffixPadding 4,
            // prefixPadding 8 give 128.
            val threshold =
                textPaint.measureText(prefixText.plus((if (text.isNullOrEmpty()) hint else line) ?: "")) +
                        this.paddingLeft + (if (suffix.isEmpty()) 0 else suffixPadding) +
                        (if (prefix.isNullOrEmpty()) 0 else prefixPadding)
            getLineBounds(currentLine, currentBound)
            // The suffix baseline is the bottom of the last line's bounds minus the paint descent.
            canvas.drawText(suffix, threshold, currentBound.bottom - this.textPaint.descent(), this.textPaint)
        }
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        if (isInitialized && tf != null) {
            textPaint.typeface = tf
        }
    }

    private fun updatePrefixDrawable() {
        if (prefix.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Only when the start slot holds this prefix drawable are the slots cleared, and
                // then all four are cleared.
                if (compoundDrawablesRelative[0] === prefixDrawable) setCompoundDrawablesRelative(null, null, null, null)
            } else if (compoundDrawables[0] === prefixDrawable) {
                this.setCompoundDrawables(null, null, null, null)
            }
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relative drawables put the prefix at the start edge, which is the right side in RTL
            // layouts.
            setCompoundDrawablesRelative(prefixDrawable, null, null, null)
        } else {
            this.setCompoundDrawables(prefixDrawable, null, null, null)
        }
    }

    // Bounds width is text width plus endPadding and height is the text size, which sets the gap
    // the view leaves before the text.
    private class PrefixDrawable(val paint: Paint, var lineBounds: Int = 0) : Drawable() {

        var text: String by Delegates.observable("") { _, _, newValue ->
            val width = if (newValue.isEmpty()) {
                paint.measureText(newValue).toInt()
            } else {
                intrinsicWidth
            }
            setBounds(0, 0, width, intrinsicHeight)
            invalidateSelf()
        }

        var endPadding: Int by Delegates.observable(0) { _, _, newValue ->
            setBounds(0, 0, paint.measureText(text).toInt() + newValue, intrinsicHeight)
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            // Drawn at the stored baseline offset by the canvas clip top, at x 0 of the drawable's
            // bounds.
            canvas.drawText(
                text,
                0f,
                lineBounds.toFloat() + canvas.clipBounds.top,
                paint
            )
        }

        override fun setAlpha(alpha: Int) = Unit

        override fun setColorFilter(colorFilter: ColorFilter?) = Unit

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun getIntrinsicHeight(): Int = paint.textSize.toInt()

        override fun getIntrinsicWidth(): Int = paint.measureText(text).toInt() + endPadding
    }
}
