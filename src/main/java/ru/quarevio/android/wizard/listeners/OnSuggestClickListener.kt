package ru.quarevio.android.wizard.listeners

import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext

/**
 * **Описание:**
 *
 *    Слушатель методов, вызываемых при переходе в модуль саджестов. После выбора данные пользователя возвращаются
 *    из модуля с помощью методов данного слушателя.
 *
 *
 * **Метод интерфейса:**
 *
 *   [onSuggestClick]
 *
 *   [onMapSuggestClick]
 *
 *   [onTaggedSuggestClick]
 *
 */
interface OnSuggestClickListener {
    /**
     * **Описание:**
     *
     *    Вызывается при выборе пользователя из `simple` саджеста.
     *
     * @param [suggestContext] Контекст с информацией, полученной из модуля саджеста.
     *
     * @param [chosenItems] Выбранные пользователем элементы.
     */
    fun onSuggestClick(suggestContext: SuggestContext, chosenItems: List<SuggestItem>)

    /**
     * **Описание:**
     *
     *    Вызывается при выборе пользователя из `map` саджеста.
     *
     * @param [suggestContext] Контекст с информацией, полученной из модуля саджеста.
     *
     * @param [chosenItems] Выбранные пользователем элементы.
     */
    fun onMapSuggestClick(suggestContext: SuggestContext, chosenItems: List<SuggestItem>)

    /**
     * **Описание:**
     *
     *    Вызывается при выборе пользователя из `tagged` саджеста.
     *
     * @param [suggestContext] Контекст с информацией, полученной из модуля саджеста.
     *
     * @param [chosenItems] Выбранные пользователем элементы.
     */
    fun onTaggedSuggestClick(suggestContext: SuggestContext, chosenItems: List<SuggestItem>)
}
