/*
 * Declares file-private Long constants for progress animation timing and a delay, plus a key
 * string for the current fragment tag.
 */
package ru.quarevio.android.wizard.core.presentation.view

private const val PROGRESS_ANIM_TIME_LONG = 300L
private const val PROGRESS_ANIM_TIME = 80L
private const val ANIMATION_DELAY = 200L
private const val KEY_CURRENT_FRAGMENT_TAG = "ex_current_fragment_tag"
