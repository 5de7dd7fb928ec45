/*
 * Common type for tag list entries, each reporting its TaggedSearchViewType.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.data

interface SearchTagListItem {
    val itemType: TaggedSearchViewType
}
