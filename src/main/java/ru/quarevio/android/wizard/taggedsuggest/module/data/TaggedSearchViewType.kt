/*
 * Item kinds of the tag list, each with an integer view type.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.data

enum class TaggedSearchViewType(val viewType: Int) {
    TAG(0), SEARCH_INPUT(1)
}
