/*
 * Lets the user pick one or more dates on a CalendarView and returns them as text answers.
 * initView registers a callback that keeps selectedDays in step with taps on the calendar. It then
 * seeds the set from the default answers through handleSelectedDays, which parses each answer with
 * CALENDAR_DATE and pushes a fresh CalendarViewModel. extractViewModel reads the MIN_DATE,
 * MAX_DATE and SELECTION_MODE settings, trims the selection to that range and sets
 * isSingleSelectionMode, which the callback then reads. getResponse prints each day back with the
 * same formatter, so its output can be fed back into restoreData.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import butterknife.BindView

import org.joda.time.DateTime

import ru.quarevio.android.viper.views.calendar.CalendarModuleOutput
import ru.quarevio.android.viper.views.calendar.CalendarView
import ru.quarevio.android.viper.views.calendar.CalendarViewModel
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.utils.WizardDateFormat.CALENDAR_DATE

class WizardCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWizardView(context, attrs, defStyleAttr) {

    @LayoutRes
    override val layoutId: Int = R.layout.view_wizard_calendar

    @IdRes
    override val titleViewId: Int = R.id.tv_title

    @IdRes
    override val settingsContainerId: Int = R.id.container_hints

    @BindView(R.id.calendarView)
    lateinit var calendarView: CalendarView
    /**
     * Written only by extractViewModel. onDateSelected reads it to decide whether a new pick
     * replaces the earlier ones.
     */
    private var isSingleSelectionMode = false

    /**
     * The same set instance is passed into every CalendarViewModel. Because it is a set, selecting
     * an equal DateTime twice stores it once.
     */
    private val selectedDays = mutableSetOf<DateTime>()

    /**
     * At least one selected day counts as complete. There is no upper limit on how many days may
     * be chosen.
     */
    override val isFieldCompleted: Boolean
        get() = selectedDays.isNotEmpty()

    /**
     * Invoked after selectedDays has been updated, with true for a selection and false for a
     * deselection.
     */
    private var selectionChangedListener: ((DateTime, Boolean) -> Unit)? = null

    fun setSelectionChangedListener(listener: (DateTime, Boolean) -> Unit) {
        this.selectionChangedListener = listener
    }

    override fun initView() {
        calendarView.setModuleOutput(object : CalendarModuleOutput {
            override fun onDateDeselected(date: DateTime) {
                selectedDays.remove(date)
                selectionChangedListener?.invoke(date, false)
            }

            override fun onDateSelected(date: DateTime) {
                // In single mode the set is cleared before adding, so picking day 5 and then day 9
                // leaves only day 9.
                if (isSingleSelectionMode) {
                    selectedDays.clear()
                }
                selectedDays.add(date)
                selectionChangedListener?.invoke(date, true)
            }
        })

        // Runs after the callback is attached, so the view model built from the defaults is the
        // calendar's starting state.
        handleSelectedDays(question.defaultAnswers)
    }

    /**
     * An empty selection gives a response with an empty answer list. Answers follow the set's
     * iteration order, which for mutableSetOf is insertion order.
     */
    override fun getResponse(): UserResponse {
        val selectedAnswers = ArrayList<SelectedAnswer>()

        selectedDays.map { CALENDAR_DATE.formatter.print(it) }
            .forEach { selectedAnswers += SelectedAnswer(text = it) }

        return UserResponse(questionId, selectedAnswers)
    }

    override fun restoreData(response: UserResponse?) {
        // A null response leaves the current selection untouched. Otherwise the saved answers
        // replace the selection.
        if (response != null) handleSelectedDays(response.answers)
    }

    /**
     * Обработка выбранных заранее ячеек в календаре (через настройки view или при изменении дефолтного значения)
     *
     * @param selectedAnswers - выбранные ячейки
     */
    private fun handleSelectedDays(selectedAnswers: List<SelectedAnswer>) {
        // Clearing first makes restored answers replace the selection rather than merge with it.
        // Text that does not match CALENDAR_DATE makes Joda's parseDateTime throw, and the
        // exception propagates.
        selectedDays.clear()
        for (answer in selectedAnswers) {
            val date = CALENDAR_DATE.formatter.parseDateTime(answer.text)
            selectedDays += date
        }

        // The view model is rebuilt after every seed or restore, so the range filtering in
        // extractViewModel also applies to restored days.
        calendarView.setViewModel(extractViewModel())
    }

    private fun extractViewModel(): CalendarViewModel {
        val minDateSetting = question.customization.getFirstSettingOfType(Setting.Type.MIN_DATE)
        val maxDateSetting = question.customization.getFirstSettingOfType(Setting.Type.MAX_DATE)
        val selectionModeSetting = question.customization.getFirstSettingOfType(Setting.Type.SELECTION_MODE)

        // With no minimum setting, the start of today is the lower bound, so earlier days are
        // filtered out below.
        val minDate = minDateSetting?.value?.let { CALENDAR_DATE.formatter.parseDateTime(it) } ?: DateTime.now().withTimeAtStartOfDay()
        // The maximum is kept only when it is strictly after minDate. A maximum equal to or before
        // the minimum becomes null, which means no upper bound.
        val maxDate = maxDateSetting?.value?.let { CALENDAR_DATE.formatter.parseDateTime(it) }
            ?.takeIf { it.isAfter(minDate) }
        // The setting is matched against enum names ignoring case. A missing or unknown value
        // falls back to SINGLE.
        val selectionMode = selectionModeSetting?.value?.let { strMode -> CalendarViewModel.SelectionMode.values().firstOrNull { it.name.equals(strMode, true) } }
            ?: CalendarViewModel.SelectionMode.SINGLE

        isSingleSelectionMode = selectionMode == CalendarViewModel.SelectionMode.SINGLE

        // Both ends are inclusive. With the default minimum, a restored day before the start of
        // today is dropped. The set is refilled in place instead of being reassigned, so it stays
        // the same instance.
        val selection = selectedDays
            .filter { it >= minDate && (maxDate == null || it <= maxDate) }
        selectedDays.clear()
        selectedDays.addAll(selection)

        return CalendarViewModel(minDate, maxDate, selectedDays, selectionMode)
    }
}
