package ru.quarevio.android.wizard.listeners

import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext

/**
 * **Описание:**
 *
 *      Слушатель нажатий по элементам списка дат из опросника
 *
 */
interface OnTimeTableQuestionClickListener {
    /**
     * **Описание:**
     *
     *      Вызывается при нажатии на элемент с датой
     *
     * @param [context] Контекст вызова
     */
    fun onTimeTableItemClick(context: TimeTableContext)
}
