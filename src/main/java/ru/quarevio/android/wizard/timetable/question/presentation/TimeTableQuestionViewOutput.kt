package ru.quarevio.android.wizard.timetable.question.presentation

import ru.quarevio.android.wizard.objects.SelectedAnswer

/**
 * restoreAnswers reads TIME_SLOTS extras in the same '|'-separated position format that getAnswers
 * produces.
 */
interface TimeTableQuestionViewOutput {

    /**
     * Вью логика инициализирована
     */
    fun onViewInitialized()

    /**
     * Восстанавливает сохраненные ответы
     */
    fun restoreAnswers(answers: List<SelectedAnswer>)

    /**
     * Возвращает список выбранных интервалов в формате ответа [SelectedAnswer]
     * @return Пустой список если ничего не выбрано
     */
    fun getAnswers(): List<SelectedAnswer>

    /**
     * Устанавливает список [chosenItems] в качестве результата для ответа с [answerId]
     */
    fun setData(answerId: String, chosenItems: List<Int>)
}
