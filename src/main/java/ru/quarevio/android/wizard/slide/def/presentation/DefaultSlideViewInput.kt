/*
 * Commands the slide presenter sends to its view. The show methods open a chooser or picker for
 * one question. The update methods write that picker's outcome back into the question view
 * identified by questionId.
 */
package ru.quarevio.android.wizard.slide.def.presentation

import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewInput
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext

/**
 * Протокол взаимодействия презентера слайда на базе [DefaultSlideView]
 * со своей вью.
 */
interface DefaultSlideViewInput : SlideViewInput {

    /**
     * These three show methods differ only in the kind of chooser opened. Each receives the items
     * already chosen.
     */
    fun showSuggestView(suggestContext: SuggestContext, chosenItems: List<SuggestItem>)

    fun showTaggedSuggestView(suggestContext: SuggestContext, chosenItems: List<SuggestItem>)

    fun showMapSuggestView(suggestContext: SuggestContext, chosenItems: List<SuggestItem>)

    /**
     * Обновление своего вопроса в модуле список.
     */
    fun updateSuggestQuestionView(questionId: String, suggestItems: List<SuggestItem>)

    /**
     * The tags are passed separately from the chosen items.
     */
    fun updateTaggedSuggestQuestionView(questionId: String, suggestItems: List<SuggestItem>,
                                        tags: List<SuggestItem>)
    
    fun updateMapView(questionId: String, suggestItems: List<SuggestItem>)

    /**
     * The start and end times are the strings the picker submitted.
     */
    fun updateTimeRangeQuestionView(questionId: String, startTime: String, endTime: String)

    fun updateTimeTableView(questionId: String, answerId: String, chosenItems: List<Int>)

    /**
     * The initial values are the question's current range.
     */
    fun showTimeRangePicker(questionId: String, initialFrom: String, initialTo: String)

    fun showTimeSlotsSelector(timeTableContext: TimeTableContext)

}
