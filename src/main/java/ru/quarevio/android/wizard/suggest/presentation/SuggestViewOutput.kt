/*
 * Declares the callbacks the suggest screen's view sends to its presenter for item clicks, list
 * scrolling, search typing, clearing, search submission and the apply button.
 */
package ru.quarevio.android.wizard.suggest.presentation

import ru.quarevio.android.viper.base.ViperViewOutput
import ru.quarevio.android.wizard.objects.SuggestItem

interface SuggestViewOutput : ViperViewOutput {

    fun onSuggestItemClicked(item: SuggestItem)

    fun onSuggestItemsScrolled()

    fun onApplyButtonClicked()

    fun onSearchValueChanged(searchValue: String)

    fun onClearSearchClicked()

    fun onSearchButtonClicked(searchValue: String)

}
