/*
 * Closes the tagged suggest screen and returns the question id, the chosen items and the latest
 * tags.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation

import ru.quarevio.android.viper.base.ViperRouter
import ru.quarevio.android.wizard.objects.SuggestItem

internal interface TaggedSuggestRouter : ViperRouter {

    fun finishWithResult(questionId: String, chosenItems: List<SuggestItem>, currentTags: List<SuggestItem>)

}
