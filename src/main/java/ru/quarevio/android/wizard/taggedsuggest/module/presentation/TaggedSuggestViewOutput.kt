/*
 * Declares the user events the tagged suggest screen reports to its presenter: suggestion, tag and
 * apply clicks, search text changes and submits, list scrolling, and removal of a selected tag or
 * of the input.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation

import ru.quarevio.android.viper.base.ViperViewOutput
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem

internal interface TaggedSuggestViewOutput : ViperViewOutput {

    fun onSuggestItemClicked(suggestItem: SuggestItem)

    fun onSuggestItemsScrolled()

    fun onSearchValueChanged(searchValue: String)

    fun onSearchButtonClicked(searchValue: String)

    fun onApplyButtonClicked()

    fun onDeleteSelectedTagClicked(selectedItem: SuggestTagListItem)

    fun onTagItemClicked(item: SuggestItem)

    fun onRemoveButtonClicked()

}
