/*
 * Declares the display commands the tagged-suggest question presenter sends to its view: tag chips
 * and their title, the pre-submit note, the selected-tag and search lists, and clearing the
 * suggest error state.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation

import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem

internal interface TaggedSuggestQuestionViewInput {

    fun setTagsTitleVisibility(visible: Boolean)

    fun setTags(tags: List<SuggestItem>)

    fun setPreSubmitViewVisibility(visibility: Boolean)

    fun showPreSubmitText(text: String)

    fun addSelectedTag(tag: SuggestTagListItem)

    fun removeSelectedTag(tag: SearchTagListItem)

    fun setItems(items: List<SearchTagListItem>)

    fun clearSuggestErrorState()
}
