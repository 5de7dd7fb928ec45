/*
 * Collects a date question through three text fields for day, month and year, or through a picker
 * dialog opened from the calendar icon. Each day or month watcher is given the next field.
 * dateTypingBegunWatcher is attached to all three fields and is bypassed whenever code sets the
 * text, either through setTextSilentlyForWatcher or by being removed for a moment. validate parses
 * the fields with DATE_ONLY and checks them against the MIN_DATE and MAX_DATE settings, showing a
 * snackbar when a bound is broken. getFormattedDate builds the stored answer from format, and
 * setDate splits such a string back into the fields.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.quarevio.android.view.CustomEditText
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.listeners.InputTypingBegunTextWatcher
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.utils.DateDayTextWatcher
import ru.quarevio.android.wizard.objects.utils.DateMonthTextWatcher
import ru.quarevio.android.wizard.objects.utils.DateYearTextWatcher
import ru.quarevio.android.wizard.objects.utils.WizardDateFormat
import ru.quarevio.android.wizard.util.setTextSilentlyForWatcher

private const val DATE_DIVIDERS = "[-.]"
private const val FORMAT_DEFAULT = "YYY-MM-DD"

private const val YEAR_REGEX = "[Yy]+"
private const val MONTH_REGEX = "[Mm]+"
private const val DAY_REGEX = "[Dd]+"

class WizardDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseWizardView(context, attrs, defStyle) {

    override val layoutId = R.layout.view_wizard_date
    override val titleViewId = R.id.tv_title
    override val settingsContainerId = R.id.container_hints

    /**
     * Both getFormattedDate and setDate read this pattern. A run of Y marks the year, M the month
     * and D the day, so changing the pattern changes both the saved text and how restored text is
     * split.
     */
    private val format = "YYY-MM-DD"

    /**
     * Parsed once, on first access, from the MIN_DATE setting. It is null when the setting is
     * missing, and a malformed value makes parseDateTime throw.
     */
    private val minDate: DateTime? by lazy {
        question.customization.getFirstSettingOfType(Setting.Type.MIN_DATE)?.let {
            WizardDateFormat.CALENDAR_DATE.formatter.parseDateTime(it.value)
        }
    }
    /**
     * Kept only when it is strictly after minDate, or when there is no minDate. Otherwise it is
     * null, which means no upper bound.
     */
    private val maxDate: DateTime? by lazy {
        question.customization.getFirstSettingOfType(Setting.Type.MAX_DATE)?.let {
            val parsed = WizardDateFormat.CALENDAR_DATE.formatter.parseDateTime(it.value)
            val canSet = minDate?.let { parsed?.isAfter(it) } ?: true
            parsed?.takeIf { canSet }
        }
    }

    @BindView(R.id.edit_day)
    lateinit var dayEdit: CustomEditText

    @BindView(R.id.edit_month)
    lateinit var monthEdit: CustomEditText

    @BindView(R.id.edit_year)
    lateinit var yearEdit: CustomEditText

    @BindView(R.id.iv_calendar)
    lateinit var calendar: ImageView

    /**
     * Read fresh on each access. Single-digit day and month are zero-padded and the parts are
     * joined with dots, so "5", "3" and "2021" become "05.03.2021" before DATE_ONLY parses them.
     * Any text that fails to parse gives null.
     */
    private val currentSetDate: DateTime?
        get() {
            val day = completeWithZero(dayEdit.text.toString())
            val month = completeWithZero(monthEdit.text.toString())
            val year = "$day.$month.${yearEdit.text}"
            return try {
                WizardDateFormat.DATE_ONLY.formatter.parseDateTime(year)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

    /**
     * Only requires all three fields to be non-empty. Whether they form a real date is checked by
     * isValid and validate.
     */
    override val isFieldCompleted: Boolean
        get() = dayEdit.length() > 0 && monthEdit.length() > 0 && yearEdit.length() > 0

    private var dateSelectedListener: ((String) -> Unit)? = null
    /**
     * This one instance is shared by all three fields, so removing it or bypassing it must be done
     * on every field.
     */
    private var dateTypingBegunWatcher = InputTypingBegunTextWatcher()

    fun setDateSelectedListener(listener: (String) -> Unit) {
        dateSelectedListener = listener
    }

    fun setDateTypingBegunListener(listener: () -> Unit) {
        dateTypingBegunWatcher.setInputTypingBegunListener(listener)
    }

    fun isValid(): Boolean {
        // An optional question with all three fields empty is valid. Otherwise the base
        // isCompleted check must pass and the fields must parse. The min and max bounds are not
        // checked here.
        if (!question.requirement.isRequired && dayEdit.length() + monthEdit.length() + yearEdit.length() == 0)
            return true
        return if (!isCompleted())
            false
        else currentSetDate != null
    }

    override fun initView() {
        // The ids come from hashing questionId plus a suffix, so each field's saved state is keyed
        // per question and per field.
        dayEdit.id = "${questionId}_day".hashCode()
        monthEdit.id = "${questionId}_month".hashCode()
        yearEdit.id = "${questionId}_year".hashCode()

        // Each date watcher is given the field that follows it.
        dayEdit.addTextChangedListener(DateDayTextWatcher(dayEdit, monthEdit))
        dayEdit.addTextChangedListener(dateTypingBegunWatcher)
        monthEdit.addTextChangedListener(DateMonthTextWatcher(monthEdit, yearEdit))
        monthEdit.addTextChangedListener(dateTypingBegunWatcher)
        // Backspace in an empty field moves focus to the previous field
        monthEdit.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && monthEdit.length() == 0) {
                dayEdit.requestFocus()
            }
            // Returning false lets the field still process the key, so Delete keeps working
            // normally.
            false
        }
        yearEdit.addTextChangedListener(DateYearTextWatcher(yearEdit))
        yearEdit.addTextChangedListener(dateTypingBegunWatcher)
        yearEdit.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && yearEdit.length() == 0) {
                monthEdit.requestFocus()
            }
            false
        }
        // Only the first default answer is used.
        question.defaultAnswers.takeIf { it.isNotEmpty() }?.let {
            setDate(it.first())
        }
        calendar.setOnClickListener {
            onCalendarClick()
        }
    }

    override fun getResponse(): UserResponse {
        // Empty fields stay empty in the result. Day "", month "3" and year "2021" give
        // "2021-03-".
        val day = dayEdit.text?.toString() ?: ""
        val month = monthEdit.text?.toString() ?: ""
        val year = yearEdit.text?.toString() ?: ""
        val response = getFormattedDate(day, month, year)
        return UserResponse(questionId, listOf(SelectedAnswer(text = response)))
    }

    override fun restoreData(response: UserResponse?) {
        // Only the first saved answer is used. A null or empty list leaves the fields as they are.
        response?.answers?.takeIf { it.isNotEmpty() }?.let { setDate(it.first()) }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>?) {
        // The watcher is detached while super restores the field texts, so that restored text does
        // not count as typing. It is re-attached afterwards.
        dayEdit.removeTextChangedListener(dateTypingBegunWatcher)
        monthEdit.removeTextChangedListener(dateTypingBegunWatcher)
        yearEdit.removeTextChangedListener(dateTypingBegunWatcher)
        super.dispatchRestoreInstanceState(container)
        dayEdit.addTextChangedListener(dateTypingBegunWatcher)
        monthEdit.addTextChangedListener(dateTypingBegunWatcher)
        yearEdit.addTextChangedListener(dateTypingBegunWatcher)
    }

    /**
     * The bounds are checked only if the base validation passes, because && short-circuits.
     */
    override fun validate() = super.validate() && checkDateBoundaries()

    private fun checkDateBoundaries(): Boolean {
        // A date that cannot be parsed fails the check without showing a message.
        val currentSetDate = currentSetDate ?: return false
        // The minimum is inclusive: a date equal to minDate passes and an earlier one fails. The
        // first bound that fails shows its message and returns.
        minDate?.takeIf { it.isAfter(currentSetDate) }?.let {
            val errorMessage = context.getString(
                R.string.min_date_error,
                it.toString(WizardDateFormat.DATE_ONLY.formatter)
            )
            displaySnackbar(errorMessage)
            return false
        }
        // The maximum is inclusive in the same way: only a date after maxDate fails.
        maxDate?.takeIf { it.isBefore(currentSetDate) }?.let {
            val errorMessage = context.getString(
                R.string.max_date_error,
                it.toString(WizardDateFormat.DATE_ONLY.formatter)
            )
            displaySnackbar(errorMessage)
            return false
        }
        return true
    }

    private fun onCalendarClick() {
        // The picker opens on tomorrow, computed as now plus one day in milliseconds.
        val tomorrow = Calendar.getInstance()
        tomorrow.timeInMillis += TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
        val dialog = DatePickerDialog.newInstance(
            { _, year, month, dayOfMonth ->
                val adjustedMonth = month + 1
                dayEdit.setTextSilentlyForWatcher(
                    completeWithZero(dayOfMonth.toString()),
                    dateTypingBegunWatcher
                )
                monthEdit.setTextSilentlyForWatcher(
                    completeWithZero(adjustedMonth.toString()),
                    dateTypingBegunWatcher
                )
                yearEdit.setTextSilentlyForWatcher(year.toString(), dateTypingBegunWatcher)
                // getFormattedDate zero-pads day and month, so the listener gets the same form
                // that getResponse would produce.
                getFormattedDate(
                    dayOfMonth.toString(), adjustedMonth.toString(), year.toString()
                ).let { dateSelectedListener?.invoke(it) }
            },
            tomorrow.get(Calendar.YEAR),
            tomorrow.get(Calendar.MONTH),
            tomorrow.get(Calendar.DAY_OF_MONTH)
        )
        // The picker's lower bound is minDate itself, matching checkDateBoundaries, which accepts
        // minDate itself and rejects only earlier dates.
        minDate?.let { dialog.minDate = it.toCalendar(Locale.getDefault()) }
        maxDate?.let { dialog.maxDate = it.toCalendar(Locale.getDefault()) }
        // The dialog is shown only when the context is an AppCompatActivity. Otherwise the click
        // does nothing.
        if (context is AppCompatActivity) {
            dialog.show((context as AppCompatActivity).supportFragmentManager, "SOME TAG")
        }
    }

    private fun getFormattedDate(day: String, month: String, year: String): String {
        return format
            .replace("[Yy]+".toRegex(), year)
            .replace("[Mm]+".toRegex(), completeWithZero(month))
            .replace("[Dd]+".toRegex(), completeWithZero(day))
    }

    private fun completeWithZero(value: String): String {
        // Only a length of one is padded: "5" becomes "05", while "12" and an empty string are
        // unchanged.
        return if (value.length == 1) "0$value" else value
    }

    // Splits the stored date and the format by separators and fills the field matching each format part
    private fun setDate(dateAnswer: SelectedAnswer) {
        // A null answer text leaves the fields unchanged.
        val date = dateAnswer.text ?: return
        // Tokens are paired by position, and extra tokens on either side are ignored. With the
        // pattern "YYY-MM-DD", the text "2021-03-05" fills year "2021", month "03" and day "05".
        // dropLastWhile removes empty tokens left by a trailing separator.
        val formattedTokens = format.split("[-.]".toRegex()).dropLastWhile { it.isEmpty() }
        val dateTokens = date.split("[-.]".toRegex()).dropLastWhile { it.isEmpty() }
        for (k in 0 until Math.min(formattedTokens.size, dateTokens.size)) {
            when {
                formattedTokens[k].matches("[Yy]+".toRegex()) ->
                    yearEdit.setTextSilentlyForWatcher(dateTokens[k], dateTypingBegunWatcher)
                formattedTokens[k].matches("[Mm]+".toRegex()) ->
                    monthEdit.setTextSilentlyForWatcher(dateTokens[k], dateTypingBegunWatcher)
                formattedTokens[k].matches("[Dd]+".toRegex()) ->
                    dayEdit.setTextSilentlyForWatcher(dateTokens[k], dateTypingBegunWatcher)
            }
        }
        monthEdit.clearFocus()
    }
}
