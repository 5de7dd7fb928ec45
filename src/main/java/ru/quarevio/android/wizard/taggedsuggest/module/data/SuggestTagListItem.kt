/*
 * Tag list entry with a value and a label, typed TAG by default, where only isSelected can change.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.data

class SuggestTagListItem(
    val value: String,
    val label: String,
    val clickable: Boolean = false,
    var isSelected: Boolean = false,
    override val itemType: TaggedSearchViewType = TaggedSearchViewType.TAG
) : SearchTagListItem
