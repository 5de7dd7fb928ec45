/*
 * A button that always takes its typeface from getTypefaceForStyle: the android textStyle flags in
 * the layout are read once at construction, and every setTypeface(Typeface, Int) call is routed
 * through that helper.
 */
package ru.quarevio.android.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ru.quarevio.android.view.util.getTypefaceForStyle

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var style: Int = Typeface.NORMAL

    init {
        if (!isInEditMode) {
            style = if (attrs != null) {
                // Reads the raw android:textStyle flags, and falls back to Typeface.NORMAL when
                // the attribute is absent.
                attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL)
            } else {
                Typeface.NORMAL
            }
            setTypeface(typeface, style)
        }
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        val (typeface, newStyle) = getTypefaceForStyle(style)
        super.setTypeface(typeface, newStyle)
    }

}
