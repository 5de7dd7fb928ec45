/*
 * Declares no members; TaggedSuggestQuestionModule receives and provides an instance of it.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation

internal interface TaggedSuggestQuestionRouter {
}
