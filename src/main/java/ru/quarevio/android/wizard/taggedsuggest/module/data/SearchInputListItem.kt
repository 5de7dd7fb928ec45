/*
 * List entry for the search input field, typed SEARCH_INPUT by default, with mutable display
 * flags.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.data

class SearchInputListItem(
    var hintText: String? = null,
    var clearText: Boolean = false,
    var needFocus: Boolean = true,
    var focusable: Boolean = true,
    var spaceVisible: Boolean = true,
    override val itemType: TaggedSearchViewType = TaggedSearchViewType.SEARCH_INPUT
) : SearchTagListItem
