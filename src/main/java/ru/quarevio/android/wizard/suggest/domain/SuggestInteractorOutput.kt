/*
 * Callbacks that receive suggestion, tag and map point results or their failures; a null point
 * means none could be loaded.
 */
package ru.quarevio.android.wizard.suggest.domain

import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.WizardMapPoint

interface SuggestInteractorOutput {

    /**
     * preselectedItems is empty for map suggestions.
     */
    fun onSuggestItemsLoaded(items: List<SuggestItem>,
                             preselectedItems: List<SuggestItem>,
                             term: String)

    fun onSuggestItemsLoadingFailed(e: Throwable)

    fun onPointLoaded(item: SuggestItem,
                      point: WizardMapPoint?)

    fun onTagsLoaded(items: List<SuggestItem>)

    fun onTagsLoadingFailed(e: Throwable)

}
