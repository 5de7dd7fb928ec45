/*
 * Lists the three suggest modes, which SuggestContext parcels by constant name.
 */
package ru.quarevio.android.wizard.suggest.data

enum class SuggestMode { MULTI_CHOICE, SINGLE_CHOICE, AUTOCOMPLETE_CHOICE }
