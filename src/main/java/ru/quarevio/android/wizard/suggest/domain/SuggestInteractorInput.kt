/*
 * Entry points for loading suggestions, tags and map points; subscribeOnLoadResults must precede
 * load calls, and the defaults request an empty term with nothing excluded.
 */
package ru.quarevio.android.wizard.suggest.domain

import ru.quarevio.android.wizard.objects.SuggestItem

interface SuggestInteractorInput {

    fun subscribeOnLoadResults(wizardSessionId: String,
                               questionId: String,
                               isMapSuggest: Boolean)

    fun unsubscribeFromLoadResults()

    /**
     * A null selectedItemIds is sent as an empty exclusion list.
     */
    fun loadSuggestItems(query: String = "",
                         lastSelectedItemId: String? = null,
                         selectedItemIds: List<String>? = null)

    fun loadTags(term: String = "",
                 lastSelectedItemId: String? = null,
                 selectedItemIds: List<String>? = null)

    fun loadPoint(suggestItem: SuggestItem)

}
