package ru.quarevio.android.wizard.listeners

import ru.quarevio.android.wizard.objects.Answer

/**
 * One remove call covers listeners from both add methods; the shown handler removes the listener
 * from both of its sets.
 */
interface OnAnswerSelectionChangedEventProvider {
    /**
     * **Описание:**
     *
     *    Добавляет слушателя события взаимодействия с RadioButton
     */

    fun addOnAnswerSelectionChangedListener(listener: (Answer, Boolean) -> Unit)

    /**
     * **Описание:**
     *
     *    Добавляет слушателя события ручного взаимодействия с RadioButton
     */
    fun addOnManualAnswerSelectionChangedListener(listener: (Answer, Boolean) -> Unit)

    /**
     * **Описание:**
     *
     *    Удаляет слушателя события взаимодействия с RadioButton
     */
    fun removeOnAnswerSelectionChangedListener(listener: (Answer, Boolean) -> Unit)
}
