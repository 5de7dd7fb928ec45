/*
 * Acts as the selection callback itself and passes each (answer, selected) event to two listener
 * sets. Every general listener gets each event. Manual listeners get it too, unless
 * suppressNextCheckedChangedEvent() was called just before. Because sets drop duplicates, adding
 * the same lambda twice registers it once, and removing it takes it out of both sets.
 */
package ru.quarevio.android.wizard.listeners

import ru.quarevio.android.wizard.objects.Answer

class MultipleAnswerSelectionChangedListenerHandler : (Answer, Boolean) -> Unit,
    OnAnswerSelectionChangedEventProvider {
    /**
     * One-shot flag: two suppress calls before an event still skip only that one event.
     */
    private var shouldSuppressNextEvent = false

    private val onAnswerSelectionChangedListeners = mutableSetOf<((Answer, Boolean) -> Unit)>()
    private val onManualAnswerSelectionChangedListeners = mutableSetOf<((Answer, Boolean) -> Unit)>()

    /**
     * **Описание:**
     *
     *    Следующее событие выбора ответа не будет передано слушателям ручного выбора
     */

    fun suppressNextCheckedChangedEvent() {
        shouldSuppressNextEvent = true
    }

    override fun addOnAnswerSelectionChangedListener(listener: (Answer, Boolean) -> Unit) {
        onAnswerSelectionChangedListeners.add(listener)
    }

    override fun addOnManualAnswerSelectionChangedListener(listener: (Answer, Boolean) -> Unit) {
        onManualAnswerSelectionChangedListeners.add(listener)
    }

    override fun removeOnAnswerSelectionChangedListener(listener: (Answer, Boolean) -> Unit) {
        onAnswerSelectionChangedListeners.remove(listener)
        onManualAnswerSelectionChangedListeners.remove(listener)
    }

    override fun invoke(answer: Answer, isSelected: Boolean) {
        onAnswerSelectionChangedListeners.forEach {
            it.invoke(answer, isSelected)
        }
        // General listeners have already run, even for a suppressed event.
        if (shouldSuppressNextEvent) {
            shouldSuppressNextEvent = false
        } else {
            onManualAnswerSelectionChangedListeners.forEach {
                it.invoke(answer, isSelected)
            }
        }
    }
}
