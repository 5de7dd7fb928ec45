package ru.quarevio.android.wizard.slide.base

/**
 * Модуль вывода слайда: управляет надписью кнопки next
 */
interface SlideModuleOutput {

    fun onNextButtonLabelRequested(labelId: Int)

    /**
     * Undoes a label set through onNextButtonLabelRequested.
     */
    fun onNextButtonLabelCancelled()

}
