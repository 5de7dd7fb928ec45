/*
 * Declares the commands a presenter sends to the tagged suggest screen: filling or updating the
 * suggestion list, showing a no-result text, adding and removing selected tags and the search
 * input in the header, filling the tag cloud, and showing or hiding the apply button.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation

import ru.quarevio.android.viper.base.ViperViewInput
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchInputListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem

internal interface TaggedSuggestViewInput : ViperViewInput {

    fun displaySuggestItems(
        suggestItems: List<SuggestItem>,
        chosenItems: List<SuggestItem>,
        usePreChosen: Boolean
    )

    fun updateSuggestItem(suggestItem: SuggestItem)

    /**
     * The default clear passes two empty lists and false, so an implementation only has to provide
     * displaySuggestItems.
     */
    fun clearSuggestItems() = displaySuggestItems(emptyList(), emptyList(), false)

    fun displayNoResultView(term: String)

    fun displaySelectedSuggestItem(item: SuggestTagListItem)

    fun deselectTag(position: Int)

    fun displaySearchItems(searchItems: List<SearchTagListItem>)

    fun displayTagItems(tags: List<SuggestItem>)

    fun updateSearchItem(item: SearchInputListItem)

    fun hideApplyButton()

    fun showApplyButton(itemsCount: Int)

    fun setLastSpaceVisible(isVisible: Boolean)
}
