/*
 * Declares the commands a presenter sends to the suggest screen's view: the search line text and
 * its clear button, an optional hint, the suggestion list, a no-result state and an apply button.
 */
package ru.quarevio.android.wizard.suggest.presentation

import java.util.SortedSet
import ru.quarevio.android.viper.base.ViperViewInput
import ru.quarevio.android.wizard.objects.SuggestItem

interface SuggestViewInput : ViperViewInput {

    fun setClearSearchLineButtonVisible(visible: Boolean)

    fun clearSearchLineValue()

    fun setInputText(input: String)

    fun setAdditionalHintText(hint: String?)

    fun setAdditionalHintVisible(visible: Boolean)

    /**
     * chosenItems comes as a SortedSet, so it holds no duplicates and keeps its sort order.
     */
    fun displayItems(
        items: List<SuggestItem>,
        chosenItems: SortedSet<SuggestItem>,
        shouldCombineChosen: Boolean
    )

    fun updateItem(item: SuggestItem)

    fun displayNoResultView()

    fun showApplyButton(selectedItemCount: Int)

    fun hideApplyButton()
}
