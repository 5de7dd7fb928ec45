/*
 * Callbacks the view raises when a chooser or picker closes. The presenter handles each by calling
 * the matching update method on the view. Cancelling the time-range picker triggers no update.
 */
package ru.quarevio.android.wizard.slide.def.presentation

import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewOutput

/**
 * Протокол взаимодействия вью слайда на базе [DefaultSlideView]
 * с его презентером.
 */
interface DefaultSlideViewOutput : SlideViewOutput {

    fun onSuggestResult(questionId: String, items: List<SuggestItem>)

    fun onTaggedSuggestResult(questionId: String, items: List<SuggestItem>, currentTags: List<SuggestItem>)

    fun onMapSuggestResult(questionId: String, items: List<SuggestItem>)

    /**
     * The result is passed on unchanged to updateTimeTableView.
     */
    fun onTimeSlotsSelectorResult(questionId: String, answerId: String, selectedAnswers: List<Int>)

    fun onTimeRangePickerSubmitClicked(questionId: String, from: String, to: String)

    fun onTimeRangePickerCancelClicked()

}
