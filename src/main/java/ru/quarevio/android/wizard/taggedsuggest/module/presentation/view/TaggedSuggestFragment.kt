package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view

/**
 * Bundle keys for this fragment's arguments.
 */
private const val ARG_SUGGEST_CONTEXT = "arg_suggest_context"
private const val ARG_PRE_CHOSEN_ITEMS = "arg_pre_chosen_items"

/**
 * Animation duration in milliseconds.
 */
private const val BUTTON_ANIMATION_DURATION = 150L
