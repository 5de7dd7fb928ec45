/*
 * Lets the presenter hand back the chosen items, keyed by question id, when the suggestion screen
 * ends.
 */
package ru.quarevio.android.wizard.suggest.presentation

import ru.quarevio.android.viper.base.ViperRouter
import ru.quarevio.android.wizard.objects.SuggestItem

interface SuggestRouter : ViperRouter {

    fun finishWithResult(questionId: String, chosenItems: List<SuggestItem>)
}
