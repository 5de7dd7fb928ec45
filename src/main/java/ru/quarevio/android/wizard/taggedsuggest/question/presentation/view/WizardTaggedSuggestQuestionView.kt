package ru.quarevio.android.wizard.taggedsuggest.question.presentation.view

/**
 * String value that marks multi-choice mode.
 */
private const val MULTICHOICE_MODE = "multiple"
