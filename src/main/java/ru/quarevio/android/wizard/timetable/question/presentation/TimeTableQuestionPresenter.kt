/*
 * Keeps the chosen time slots for each answer of a time table question and turns them into list
 * rows and saved answers. Selections live in chosenAnswers, keyed by the answer's index in
 * question.answers; restoreAnswers, onItemClicked and setData change them and then push a freshly
 * built list to the view. Choosing slots is handed out through the optional listener with a
 * TimeTableContext, and the result comes back through setData. getAnswers writes each entry's slot
 * positions joined by "|" into a TIME_SLOTS extra, the same format restorePreselected parses.
 */
package ru.quarevio.android.wizard.timetable.question.presentation

import javax.inject.Inject
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Extra
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotCustomization
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotItem
import ru.quarevio.android.wizard.timetable.question.presentation.view.TimeTableRecyclerAdapter
import ru.quarevio.android.wizard.util.TimeSlotsGenerator

@SuggestLevel
class TimeTableQuestionPresenter @Inject constructor(
    private val view: TimeTableQuestionViewInput,
    private val question: Question,
    private val listener: OnTimeTableQuestionClickListener?,
    private val timeSlotsGenerator: TimeSlotsGenerator,
    private val timeSlotCustomization: TimeSlotCustomization
) : TimeTableQuestionViewOutput, TimeTableRecyclerAdapter.OnTimeTableClickListener {

    /** Хранятся позиция ответа в вопросе и позиции выбранных интервалов [intervals] */
    private val chosenAnswers: MutableMap<Int, List<Int>> = mutableMapOf()

    /** Заранее сгенерированные интервалы от [startInterval] до [endInterval] с шагом [timeStep] */
    private val intervals by lazy {
        // Built once, on first access, from the customization bounds and step; every row's slot
        // text is formatted against this same list.
        with(timeSlotCustomization) {
            timeSlotsGenerator.createIntervals(startInterval, endInterval, timeStep)
        }
    }

    override fun onViewInitialized() {
        view.showData(viewItems)
    }

    override fun restoreAnswers(answers: List<SelectedAnswer>) {
        restorePreselected(answers)
    }

    private fun restorePreselected(answers: List<SelectedAnswer>) {
        answers.forEach {
            // Answers with a null id, or an id not found in question.answers, are skipped.
            it.id?.let { answerId ->
                val elementPositionById: Int = getElementPositionById(answerId)
                if (elementPositionById < 0) return@let
                val positions: List<Int> =
                    when (val slots = it.extra[Extra.Param.Type.TIME_SLOTS]) {
                        null, "" -> emptyList()
                        else -> slots.split("|").map { position -> position.toInt() }
                    }
                chosenAnswers[elementPositionById] = positions
                view.showData(viewItems)
            }
        }
    }

    override fun getAnswers(): List<SelectedAnswer> {
        // Only answers with an entry in chosenAnswers are returned, in the map's insertion order;
        // text stays empty and the slots go into the extra, so positions [2, 5] give "2|5".
        return chosenAnswers.map { (questionPosition, positions) ->
            val id = getAnswerByPosition(questionPosition).id
            val slots = positions.joinToString(separator = "|")
            val extras = Extra(
                mutableSetOf(
                    Extra.Param(
                        key = Extra.Param.Type.TIME_SLOTS,
                        value = slots
                    )
                )
            )
            SelectedAnswer(
                id = id,
                text = "",
                extra = extras
            )
        }
    }

    /** Обработка нажатия либо на свободный ответ, либо на заполненный */
    override fun onItemClicked(item: TimeSlotItem) {
        val elementPositionById: Int = getElementPositionById(item.id)

        // Tapping an answer that has an entry clears all of its slots.
        if (chosenAnswers.containsKey(elementPositionById)) {
            //удаляем отмеченные интервалы
            chosenAnswers.remove(elementPositionById)
            view.showData(viewItems)
        } else {
            // For an answer without an entry, takes the largest selected index at or below its
            // position, or the smallest selected index when all lie above it. With keys {1, 4}:
            // tapping 3 picks 1, tapping 6 picks 4, tapping 0 picks 1.
            val key: Int? = chosenAnswers.keys.sorted().let { sortedKeys ->
                if (sortedKeys.isNotEmpty()) {
                    var prev = sortedKeys[0]
                    for (index in sortedKeys) {
                        if (index > elementPositionById) {
                            break
                        } else {
                            prev = index
                        }
                    }
                    prev
                } else {
                    null
                }
            }
            val chosen: List<Int> = chosenAnswers[key] ?: emptyList()
            // With nothing to copy the slot editor opens; otherwise the found answer's slots are
            // copied onto the tapped one.
            if (chosen.isEmpty()) {
                goToSelectTimeSlots(item)
            } else {
                chosenAnswers[elementPositionById] = chosen
                view.showData(viewItems)
            }
        }
    }

    override fun onEditTimesClicked(item: TimeSlotItem) {
        goToSelectTimeSlots(item)
    }

    private fun goToSelectTimeSlots(item: TimeSlotItem) {
        val elementPositionById = getElementPositionById(item.id)
        val chosen = chosenAnswers[elementPositionById] ?: emptyList()

        // With a null listener nothing happens; the current positions are passed so the editor can
        // preselect them.
        listener?.onTimeTableItemClick(
            prepareTimeTableContext(
                answerId = item.id,
                answerTitle = item.label,
                selectedItems = chosen
            )
        )
    }

    override fun setData(answerId: String, chosenItems: List<Int>) {
        val elementPositionById: Int = getElementPositionById(answerId)
        // An empty result removes the entry, so the answer shows as unselected and is left out of
        // getAnswers.
        if (chosenItems.isEmpty()) {
            chosenAnswers.remove(elementPositionById)
        } else {
            chosenAnswers[elementPositionById] = chosenItems
        }
        view.showData(viewItems)
    }

    private val viewItems: List<TimeSlotItem>
        get() {
            // Rebuilt on every read, one row per answer in question order; isSelected is true only
            // when at least one slot is chosen.
            return question.answers.mapIndexed { index, item ->
                val chosen = chosenAnswers[index] ?: emptyList()
                val timeSlots: String =
                    timeSlotsGenerator.createTimeSlots(intervals, chosen, timeSlotCustomization.timeStep)

                TimeSlotItem(
                    id = item.id,
                    label = item.label,
                    isSelected = chosen.isNotEmpty(),
                    selectedAnswers = timeSlots
                )
            }
        }

    private fun prepareTimeTableContext(
        answerId: String,
        answerTitle: String,
        selectedItems: List<Int>
    ): TimeTableContext {
        // The timezone text is the TIME_ZONE setting's value, or null when that setting is absent.
        val timezone: Setting? = question.customization.getFirstSettingOfType(Setting.Type.TIME_ZONE)
        return TimeTableContext(
            questionId = question.id,
            answerId = answerId,
            dayOfWeekLabel = answerTitle,
            startInterval = timeSlotCustomization.startInterval,
            endInterval = timeSlotCustomization.endInterval,
            step = timeSlotCustomization.timeStep,
            preSelectedAnswers = selectedItems,
            timeZoneText = timezone?.value
        )
    }

    /**
     * Returns the first index whose id matches, or -1 when none does.
     */
    private fun getElementPositionById(id: String): Int {
        question.answers.forEachIndexed { index, item ->
            if (item.id == id) {
                return index
            }
        }
        return -1
    }

    private fun getAnswerByPosition(position: Int): Answer {
        return question.answers[position]
    }
}
