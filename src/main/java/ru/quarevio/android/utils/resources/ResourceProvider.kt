package ru.quarevio.android.utils.resources

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Интерфейс для получения элементов XML ресурсов.
 */
interface ResourceProvider {

    /**
     * Возвращает строку по [id].
     */
    fun getString(@StringRes id: Int): String

    /**
     * Возвращает строку по [resId].
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    /**
     * Возвращает цвет по [id].
     */
    @ColorInt
    fun getColor(@ColorRes id: Int): Int

    /**
     * Возвращает drawable по [id].
     */
    fun getDrawable(@DrawableRes id: Int): Drawable?

    /**
     * Возвращает размеры ресурса по [id].
     */
    fun getDimensionPixelSize(@DimenRes id: Int): Int

    /**
     * Возвращает строку из коллекции строк по [id].
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String

    /**
     * Возвращает строку из коллекции строк по [id].
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String
}
