/*
 * A wizard field that shows a start–end time range in an edit text and leaves picking to an
 * external OnTimeRangeClickListener. The times are kept as "HH:mm" strings in startTime and
 * endTime; default answers and restored responses split a "start|end" answer into them, and
 * getResponse joins them back the same way. setData stores a pair, computes the duration (rolling
 * past midnight when needed) and renders it either inline or in a separate labelled view,
 * depending on the DURATION_LABEL setting. initView renders any times already stored, since
 * applyAnswers only sets the fields.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import butterknife.BindView
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

/**
 * Parsing format for setData; the two defaults are what the click listener receives while no time
 * is set.
 */
private const val TIME_PATTERN = "HH:mm"
private const val DEFAULT_START_TIME_VALUE = "12:00"
private const val DEFAULT_END_TIME_VALUE = "14:00"

class WizardTimeRangeView(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0) : BaseWizardTextEditView(context, attrs, defStyleAttr) {

    override val layoutId = R.layout.view_wizard_time_range
    override val settingsContainerId = R.id.container_hints
    private var startTime: String? = null
    private var endTime: String? = null
    private var clickListener: OnTimeRangeClickListener? = null

    @BindView(R.id.time_duration)
    lateinit var timeDurationView: CustomTextView

    @BindView(R.id.error)
    lateinit var errorTextView: CustomTextView

    fun setOnTimeRangeClickListener(listener: OnTimeRangeClickListener) {
        this.clickListener = listener
    }

    fun setData(startValue: String, endValue: String) {
        this.startTime = startValue
        this.endTime = endValue
        // Joda's parseDateTime throws IllegalArgumentException for text not matching HH:mm.
        val dateTimeFormater = DateTimeFormat.forPattern(TIME_PATTERN)
        var start = dateTimeFormater.parseDateTime(startValue)
        var end = dateTimeFormater.parseDateTime(endValue)
        // An end before the start means the range goes past midnight
        if (end < start) {
            // Example: 22:00 to 01:30 moves the end to the next day, giving 3 h 30 min instead of
            // a negative interval, which Interval would reject.
            end = end.plusDays(1)
        }
        val interval = Interval(start, end)
        val duration = interval.toDuration()
        val durationInMinutes = duration.standardMinutes
        // Example: 150 minutes gives hours 2 and minutes 30; equal start and end give 0 hours and
        // no minutes suffix.
        val hours = interval.toDuration().standardHours.toInt()
        val minutes = (durationInMinutes - hours * 60).toInt()
        var timeDuration = resources.getQuantityString(R.plurals.interval_hours, hours, hours)
        if (minutes != 0) {
            timeDuration += " ${resources.getString(R.string.time_range_minutes, minutes)}"
        }

        // With a DURATION_LABEL setting, the label plus duration goes to timeDurationView and the
        // edit text gets only the range; without it, the edit text gets the range with the
        // duration inline.
        var timeRangeDataValue = question.customization.getFirstSettingOfType(Setting.Type.DURATION_LABEL)?.let { durationLabel ->
            (durationLabel.value + " " + timeDuration)
                    .also {
                        timeDurationView.visibility = View.VISIBLE
                        timeDurationView.text = it
                    }
            resources.getString(R.string.time_range_value, startValue, endValue)
        } ?: resources.getString(R.string.time_range_value_with_duration, startValue, endValue, timeDuration)

        editText.setText(timeRangeDataValue)
    }

    override fun initView() {
        super.initView()
        // Clicks change nothing here; the displayed range updates only when setData is called.
        editText.setOnClickListener { clickListener?.onItemClicked(questionId, startTime ?: DEFAULT_START_TIME_VALUE, endTime?: DEFAULT_END_TIME_VALUE) }
        if (startTime != null && endTime != null) {
            setData(startTime!!, endTime!!)
        }
    }

    override fun handleDefaultAnswers(defaultAnswers: List<SelectedAnswer>) {
        applyAnswers(defaultAnswers)
    }

    override fun restoreData(response: UserResponse?) {
        // A null or empty answer list leaves the stored times as they are.
        response?.answers
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    applyAnswers(it)
                }
    }

    override fun getResponse(): UserResponse? {
        return if (startTime != null && endTime != null) {
            // Produces the same "start|end" form that applyAnswers splits; null while either time
            // is missing.
            UserResponse(question.id, listOf(SelectedAnswer(text = "$startTime|$endTime")))
        } else {
            null
        }
    }

    override fun getErrorBehavior(): HighlightErrorBehavior {
        return object : HighlightErrorBehavior {
            override val errorText = question.requirement.checks[Requirement.CheckType.REQUIRED] as String?
            override val inputView = timeDurationView
            override val errorView = errorTextView
            override val customization = slideCustomization
            override fun displayErrorIcon(icon: Int) {
                timeDurationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }

            override fun removeErrorIcon() {
                timeDurationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    private fun applyAnswers(answers: List<SelectedAnswer>) {
        // Example: "09:00|17:30" sets both fields; text without a "|" leaves endTime null, so
        // getResponse returns null until setData supplies both.
        answers.firstOrNull()?.let { answer ->
            val data = answer.text?.split("|")
            startTime = data?.firstOrNull()
            endTime = data?.getOrNull(1)
        }
    }

    interface OnTimeRangeClickListener {
        fun onItemClicked(questionId: String, from: String, to: String)
    }
}
