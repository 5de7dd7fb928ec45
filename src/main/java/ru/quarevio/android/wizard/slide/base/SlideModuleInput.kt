package ru.quarevio.android.wizard.slide.base

import java.util.LinkedHashMap

import ru.quarevio.android.wizard.objects.PreSubmittableView
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.UserResponse

/**
 * Модуль ввода слайда
 */
interface SlideModuleInput {

    /**
     * Собранные ответы со слайда
     */
    val slideResponses: LinkedHashMap<String, UserResponse>

    /**
     * Слайд реализует свою механику для возврата ответов с слайда при нажатии на кнопку дальше
     */
    val hasCustomNextClickHandling: Boolean

    /**
     * Вызывается при нажатии пользователем на кнопку next
     */
    fun onNextClick() {}

    /**
     * Заполнен ли слайд
     */
    val isSlideCompleted: Boolean

    /**
     * May return null, so callers must handle a question with no view.
     */
    fun getPreSubmittableByQuestion(question: Question) : PreSubmittableView?

}
