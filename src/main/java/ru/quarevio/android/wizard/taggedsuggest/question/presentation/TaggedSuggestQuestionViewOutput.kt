/*
 * Declares the events and queries the view sends to the tagged-suggest question presenter. The
 * view reports its lifecycle through onViewInitialized and onViewDestroyed, hands over suggest
 * items, tags and restored answers, passes on clicks on tags, the input and selected tags, and
 * reads the chosen answers back through getAnswers.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation

import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem

internal interface TaggedSuggestQuestionViewOutput {

    fun getAnswers(): List<SelectedAnswer>

    fun onViewInitialized()

    fun onViewDestroyed()

    fun setData(
        suggestItems: List<SuggestItem>,
        tags: List<SuggestItem>,
        placeholder: String
    )

    fun restoreAnswers(answers: List<SelectedAnswer>)

    fun onTagClicked(tag: SuggestItem)

    fun onPreSubmitSucceed(result: PreSubmitResult)

    fun onInputClick()

    fun onSuggestClicked()

    fun onSelectedTagClicked(suggestTagListItem: SuggestTagListItem)

    fun onDeleteSelectedTagClicked(suggestTagListItem: SuggestTagListItem)
}
