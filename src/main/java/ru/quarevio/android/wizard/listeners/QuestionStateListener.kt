package ru.quarevio.android.wizard.listeners

import org.joda.time.DateTime
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.SuggestItem

/**
 * Коллбэки, которые возвращают состояние [Question].
 */
interface QuestionStateListener {
    /**
     * Срабатывает при начале ввода текста в ответе типа `free entry`.
     *
     * @param [question] [Question], на котором вызвано событие.
     */
    fun onInputTypingBegun(question: Question)

    /**
     * Срабатывает при успешной валидации данных из ответа типа `free entry`.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [text] Строка, содержащая `freeEntry`-ответ пользователя.
     */
    fun onTextEditFieldCompleted(question: Question, text: String)

    /**
     * Срабатывает при получении и успешной валидации данных из ответа типа `file chooser`. Данный коллбэк возвращает [Question], на котором
     * был вызван слушатель, но не возвращает путей к файлам.
     *
     * @param [question] [Question], на котором вызвано событие.
     */
    fun onFileChosen(question: Question)

    /**
     * Срабатывает при проверке валидации [Question], на котором находится ответ типа `date chooser`.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [date] Строка, представленная в формате даты.
     */
    fun onDateSelected(question: Question, date: String)

    /**
     * Срабатывает при отмене выбора ответа пользователем.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [answer] [Answer], выбор которого отменен.
     */
    fun onAnswerDeselected(question: Question, answer: Answer)

    /**
     * Срабатывает при выборе ответа пользователем.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [answer] Выбранный [Answer].
     */
    fun onAnswerSelected(question: Question, answer: Answer)

    /**
     * Срабатывает при проставлении даты серверного времени.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [date] Выбранная дата.
     */
    fun onDateSelected(question: Question, date: DateTime)

    /**
     * Срабатывает при отмене выбора даты серверного времени.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [date] Дата, выбор которой отменен.
     */
    fun onDateDeselected(question: Question, date: DateTime)

    /**
     * Срабатывает при успешной валидации данных из ответа типа `suggest`.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [items] Выбранные элементы саджеста.
     */
    fun onSuggestItemsSelected(question: Question, items: List<SuggestItem>)

    /**
     * Срабатывает при появлении координат нового местоположения.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [address] Строка с адресом нового местоположения.
     */
    fun onGeoSelectedByLocation(question: Question, address: String)

    /**
     * Срабатывает при ошибке определения адреса местоположения.
     *
     * @param [question] [Question], на котором вызвано событие.
     *
     * @param [throwable] Объект [Throwable], содержащий в себе ошибку.
     */
    fun onGeoSelectedByLocationError(question: Question, throwable: Throwable)

    /**
     * Срабатывает при получении разрешения пользователем (user permission) на получение данных о геопозиции (местоположении).
     * В этом коллбэке передается только [Question], на котором был вызван слушатель.
     *
     * @param [question] [Question], на котором вызвано событие.
     */
    fun onLocationPermissionGranted(question: Question)

    /**
     * Срабатывает при запросе пользователем данных о его геопозиции (местоположении).
     * В этом коллбэке передается только [Question], на котором был вызван слушатель.
     *
     * @param [question] [Question], на котором вызвано событие.
     */
    fun onLocationPermissionRequested(question: Question)

    /**
     * Срабатывает на успешную валидацию данных, на которых инициируется событие.
     *
     * @param [question] [Question], на котором вызвано событие.
     */
    fun onQuestionCompleted(question: Question)

    /**
     * The only callback here that carries no Question. isScrolling is true while the map is being
     * scrolled and false once scrolling stops.
     */
    fun onMapScrollChanged(isScrolling: Boolean)
}
