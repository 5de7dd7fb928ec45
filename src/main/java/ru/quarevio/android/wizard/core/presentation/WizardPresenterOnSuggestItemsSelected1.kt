/*
 * Function object holding a question and the suggest items chosen for it. Invoked with a state
 * listener, wizard and slide, it passes the same items unchanged to the listener's
 * onSuggestItemsSelected.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.Wizard

/**
 * Событие выбора предложенных элементов
 */
private class WizardPresenterOnSuggestItemsSelected1(
    val question: Question,
    val items: List<SuggestItem>
) : Lambda<Unit>(3), (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onSuggestItemsSelected(wizard, slide, question, items)
    }

}
