/*
 * Groups stateless string, markup and display-unit helpers; @JvmStatic makes each one callable as
 * a plain static method from Java.
 */
package ru.quarevio.android.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.core.content.res.ResourcesCompat

import ru.quarevio.android.utils.objects.TypefaceSpanRouble

object Converter {
    @JvmStatic
    fun getOnlyNumeric(s: String): String {
        // Every non-digit character is removed, so "+7 (999) 12-34" becomes "79991234".
        val resultText = s.replace("[^\\d]".toRegex(), "")
        return resultText
    }

    @JvmStatic
    fun fromHtml(html: String): Spanned {
        // On API 24 and up, the legacy mode keeps the parsing of the deprecated single-argument
        // overload used on older devices.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

    @JvmStatic
    fun capitalizeFirstLetter(string: String) = when {
        string.isEmpty() -> string
        // uppercase() uses the invariant locale, so results do not depend on the device language.
        string.length == 1 -> string.uppercase()
        else -> string.substring(0, 1).uppercase() + string.substring(1)
    }

    @JvmStatic
    fun getRoubleString(s: String, context: Context): SpannableStringBuilder {
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.rouble)
        val spannable = SpannableStringBuilder(s)

        var i = 0
        val length = spannable.length

        while (i < length) {
            // Each '₽' gets its own one-character span with the rouble font, and the rest of the
            // text keeps its style; setSpan does not change the length, so the cached length stays
            // valid.
            if (spannable[i] == '₽') {
                spannable.setSpan(TypefaceSpanRouble(typeface), i, i + 1, 0)
            }
            i++
        }
        return spannable
    }

    @JvmStatic
    fun convertDIPtoPx(dp: Int, context: Context): Int {
        val resources: Resources = context.resources
        // Adding 0.5 before truncation rounds to the nearest pixel for non-negative dp: 10 dp at
        // density 2.625 gives 26.25 + 0.5, which is 26.
        val s = (dp * resources.displayMetrics.density + 0.5).toInt()
        return s
    }
}
