package ru.quarevio.android.wizard.listeners

import org.joda.time.DateTime
import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard
import ru.quarevio.android.wizard.objects.WizardParameters

/**
 * Коллбэки, которые возвращают состояние [Wizard], [Slide], [Question] и [ru.quarevio.android.wizard.objects.UserResponse].
 */

interface WizardStateListener {
    /**
     * Срабатывает на запуск визарда.
     *
     */
    fun onWizardStarted() = Unit
    /**
     * Срабатывает при первом запуске визарда.
     *
     * @param [wizardParameters] [WizardParameters], с которыми был запущен визард.
     */
    fun onWizardStartedFirstTime(wizardParameters: WizardParameters) = Unit
    /**
     * Срабатывает после успешной отправки выбранных пользователем ответов.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [lastSlide] Последний [Slide] [Wizard].
     *
     * @param [responses] [LinkedHashMap], содержащий в себе все [ru.quarevio.android.wizard.objects.UserResponse].
     *
     * @param [actions] Лист с [Action] - действиями, которые необходимо совершить при завершении [Wizard].
     *
     * @see [Action]
     */
    fun onWizardSubmitted(wizard: Wizard, lastSlide: Slide, responses: LinkedHashMap<String, UserResponse>, actions: List<Action>) = Unit
    /**
     * Срабатывает после успешного перехода на следующий [Slide].
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [previousSlide] Предыдущий [Slide] [Wizard], может отсутствовать.
     *
     * @param [achievedSlide] [Slide], на который был совершен переход.
     *
     * @param [actions] Лист с [Action] - действиями, которые необходимо совершить для перехода на следующий [Slide].
     *
     * @see [Action]
     */
    fun onNextSlideAchieved(wizard: Wizard, previousSlide: Slide?, achievedSlide: Slide, actions: List<Action>) = Unit
    /**
     * Срабатывает после успешного перехода на предыдущий [Slide].
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [leftSlide] [Slide], с которого был совершен переход.
     *
     * @param [achievedSlide] [Slide], на который был совершен переход.
     */
    fun onPrevSlideAchieved(wizard: Wizard, leftSlide: Slide, achievedSlide: Slide) = Unit
    /**
     * Срабатывает после успешной инициализации первого или следующего [Slide].
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [currentSlide] [Slide], на котором осуществлена инициализация.
     *
     * @param [progress] Процент прогресса выполнения [Wizard] в зависимости от заполнения [currentSlide].
     *
     * @param [responses] [LinkedHashMap], содержащий в себе все [ru.quarevio.android.wizard.objects.UserResponse].
     *
     * @param [completedSlideCount] Число выполненных в [Wizard] слайдов.
     *
     * @param [areSomeAnswersGiven] Был ли получен хоть один ответ за прохождение на всех слайдах.
     */
    fun onSlideChanged(wizard: Wizard, currentSlide: Slide, progress: Int?, responses: LinkedHashMap<String, UserResponse>, completedSlideCount: Int, areSomeAnswersGiven: Boolean) = Unit
    /**
     * Срабатывает после успешной загрузки данных [Wizard] с сервера.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     */
    fun onWizardLoaded(wizard: Wizard) = Unit
    /**
     * Срабатывает после отмены [Wizard] пользователем.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных, может отсутствовать.
     *
     * @param [firstSlide] Первый [Slide] [Wizard], может отсутствовать.
     */
    fun onWizardCancelled(wizard: Wizard?, firstSlide: Slide?) = Unit
    /**
     * Срабатывает при получении контекста визарда с сервера.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [lastSlide] Текущий [Slide] [Wizard], на котором был совершен переход `op_back`.
     *
     * @param [contextJSONObject] Сериализованный в Json [WizardParameters], включающий в себя состояние текущего [Wizard].
     */
    fun onWizardContextReceived(wizard: Wizard, lastSlide: Slide, contextJSONObject: String) = Unit
    /**
     * Срабатывает при ошибке при получении следующего [Slide] после валидации ответов пользователя с сервера.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     */
    fun onSlideError(wizard: Wizard, slide: Slide) = Unit
    /**
     * Срабатывает при ошибке валидации [Slide] в момент перехода.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [type] Полученный тип ошибки.
     */
    fun onSlideValidationFailed(wizard: Wizard, slide: Slide, type: String) = Unit

    /**
     * Срабатывает при получении координат нового местоположения.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [address] Строка с адресом нового местоположения.
     */
    fun onGeoSelectedByLocation(wizard: Wizard, slide: Slide, question: Question, address: String) = Unit
    /**
     * Срабатывает при запросе пользователем данных о его геопозиции (местоположении).
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     */
    fun onLocationPermissionRequested(wizard: Wizard, slide: Slide, question: Question) = Unit

    /**
     * Срабатывает при получении разрешения пользователем (user permission) на получение данных о геопозиции (местоположении).
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     */
    fun onLocationPermissionGranted(wizard: Wizard, slide: Slide, question: Question) = Unit

    /**
     * Срабатывает при ошибке определения адреса местоположения.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [throwable] Объект [Throwable], содержащий в себе ошибку.
     */
    fun onGeoSelectedByLocationError(wizard: Wizard, slide: Slide, question: Question, throwable: Throwable) = Unit

    /**
     * Срабатывает при отмене выбора ответа пользователем.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [answer] [Answer], который подвергся de-selection.
     */
    fun onAnswerDeselected(wizard: Wizard, slide: Slide, question: Question, answer: Answer) = Unit

    /**
     * Срабатывает при выборе ответа пользователем.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [answer] [Answer], который подвергся selection.
     */
    fun onAnswerSelected(wizard: Wizard, slide: Slide, question: Question, answer: Answer) = Unit

    /**
     * Срабатывает при проставлении даты серверного времени.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [date] Выбранная дата.
     */
    fun onDateSelected(wizard: Wizard, slide: Slide, question: Question, date: DateTime) = Unit

    /**
     * Срабатывает при отмене выбора даты серверного времени.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [date] Дата, выбор которой отменен.
     */
    fun onDateDeselected(wizard: Wizard, slide: Slide, question: Question, date: DateTime) = Unit

    /**
     * Срабатывает при выборе даты.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [date] Строка, представленная в формате даты.
     */
    fun onDateSelected(wizard: Wizard, slide: Slide, question: Question, date: String) = Unit

    /**
     * Срабатывает при получении и успешной валидации данных из ответа типа `file chooser`. Данный коллбэк возвращает [Question], на котором
     * был вызван слушатель, но не возвращает путей к файлам.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     */
    fun onFileChosen(wizard: Wizard, slide: Slide, question: Question) = Unit

    /**
     * Срабатывает при заполнении поля с типом ответа `textEditField`.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [text] Строка, содержащая `free entry`-ответ пользователя.
     */
    fun onTextEditFieldCompleted(wizard: Wizard, slide: Slide, question: Question, text: String) = Unit

    /**
     * Срабатывает при начале ввода текста в ответе типа `free entry`.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     */
    fun onInputTypingBegun(wizard: Wizard, slide: Slide, question: Question) = Unit

    /**
     * Срабатывает при успешной валидации данных из ответа типа `suggest`.
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [items] Выбранные элементы саджеста.
     */
    fun onSuggestItemsSelected(wizard: Wizard, slide: Slide, question: Question, items: List<SuggestItem>) = Unit

    /**
     * Срабатывает после нажатия кнопки "Далее" на предсабмитном (`preSubmittable`) [Question].
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [responses] [LinkedHashMap], содержащий в себе все [ru.quarevio.android.wizard.objects.UserResponse].
     */
    fun onPreSubmittableQuestionCompleted(wizard: Wizard, slide: Slide, question: Question, responses: LinkedHashMap<String, UserResponse>) = Unit

    /**
     * Срабатывает при успешной валидации после нажатия на кнопку "Далее" на предсабмитном (`preSubmittable`) [Question].
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [responses] [LinkedHashMap], содержащий в себе все [ru.quarevio.android.wizard.objects.UserResponse].
     */
    fun onPreSubmittableQuestionValidationSuccess(wizard: Wizard, slide: Slide, question: Question, responses: LinkedHashMap<String, UserResponse>) = Unit

    /**
     * Срабатывает при ошибке валидации после нажатия на кнопку "Далее" на предсабмитном (`preSubmittable`) [Question].
     *
     * @param [wizard] [Wizard] c полученными с сервера данных.
     *
     * @param [slide] Текущий [Slide], с которого был совершен переход.
     *
     * @param [question] [Question], на котором был получен ответ.
     *
     * @param [error] [SlideSubmitError] со списком входящих errors ([SlideSubmitError]).
     */
    fun onPreSubmittableValidationError(wizard: Wizard, slide: Slide, question: Question, error: SlideSubmitError) = Unit
}
