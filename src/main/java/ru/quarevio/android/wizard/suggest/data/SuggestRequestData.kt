/*
 * Groups a term, the last and all selected item ids, and a tags flag.
 */
package ru.quarevio.android.wizard.suggest.data

data class SuggestRequestData(
    val term: String,
    val lastSelectedItemId: String?,
    val selectedItemIds: List<String>?,
    val isTags: Boolean,
)
