/*
 * Implements ResourceProvider by forwarding each lookup to the given Context or its Resources,
 * with colors and drawables going through ContextCompat.
 */
package ru.quarevio.android.utils.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Имплементация получения XML ресурсов.
 */
class ResourceProviderImpl(
    private val context: Context
) : ResourceProvider {

    override fun getString(@StringRes id: Int): String = context.getString(id)

    override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    /**
     * ContextCompat chooses the lookup that fits the running API level, so one call works across
     * platform versions.
     */
    @ColorInt
    override fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    override fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    override fun getDimensionPixelSize(@DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    /**
     * The plural form is picked from quantity by the locale's rules (in Russian, 1 and 5 select
     * different forms); without formatArgs the chosen string comes back unformatted.
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String = context.resources.getQuantityString(id, quantity)

    override fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

}
