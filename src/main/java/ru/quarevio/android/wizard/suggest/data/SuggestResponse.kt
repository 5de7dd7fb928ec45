/*
 * Holds suggested and preselected SuggestItem maps, each item mapped to an optional string.
 */
package ru.quarevio.android.wizard.suggest.data

import ru.quarevio.android.wizard.objects.SuggestItem

data class SuggestResponse(
    val suggestItems: Map<SuggestItem, String?>,
    val preselectedItems: Map<SuggestItem, String?>
)
