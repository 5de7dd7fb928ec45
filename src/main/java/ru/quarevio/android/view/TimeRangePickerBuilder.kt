/*
 * Builds a modal dialog with two wheel pickers for choosing a from and to time, each listing
 * half-hour slots of one day as "HH:mm" strings. Fluent setters store the listener and initial
 * values, and build() reads them, so they must be called first. build() inflates the layout, fills
 * both wheels from the same lazily built list, preselects the initial values if present, and
 * records each wheel's scroll state. Confirm reports the two chosen strings only while both wheels
 * are idle; cancel always dismisses and reports a close.
 */
package ru.quarevio.android.view

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.aigestudio.wheelpicker.WheelPicker
import java.text.SimpleDateFormat
import java.util.Calendar

private const val TIME_PATTERN = "HH:mm"

class TimeRangePickerBuilder private constructor(
    private val context: Context
) {

    companion object {

        @JvmStatic
        fun from(context: Context): TimeRangePickerBuilder {
            return TimeRangePickerBuilder(context)
        }
    }

    private var onClickListener: OnRangePickerClickListener? = null
    /**
     * Last scroll state reported by each wheel; 0 means idle, and starting at 0 lets confirm work
     * before any scrolling.
     */
    private var pickerFromValueState = 0
    private var pickerToValueState = 0
    private var fromStartValue: String? = null
    private var toStartValue: String? = null

    /**
     * Starts at today's midnight and adds 30 minutes until the day of month changes: after 23:30
     * the next step reaches the next day's 00:00 and ends the loop, so the list runs 00:00, 00:30
     * … 23:30.
     */
    private val values: List<String> by lazy {
        val list = ArrayList<String>()
        val simpleDateFormat = SimpleDateFormat(TIME_PATTERN)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0

        val currentDate = calendar[Calendar.DAY_OF_MONTH]
        while (calendar[Calendar.DAY_OF_MONTH] == currentDate) {
            calendar.time.let(simpleDateFormat::format).let(list::add)
            calendar.add(Calendar.MINUTE, 30)
        }
        list
    }

    fun setOnRangePickerClickListener(listener: OnRangePickerClickListener): TimeRangePickerBuilder {
        onClickListener = listener
        return this
    }

    fun setFromInitialValue(value: String): TimeRangePickerBuilder {
        fromStartValue = value
        return this
    }

    fun setToInitialValue(value: String): TimeRangePickerBuilder {
        toStartValue = value
        return this
    }

    fun build(): AlertDialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.view_range_picker_dialog, null)

        val pickerFromValue = dialogView.findViewById<WheelPicker>(R.id.range_picker_time_from_value).also {
            initWheelPicker(it, fromStartValue) { newState -> pickerFromValueState = newState }
        }
        val pickerToValue = dialogView.findViewById<WheelPicker>(R.id.range_picker_time_to_value).also {
            initWheelPicker(it, toStartValue) { newState -> pickerToValueState = newState }
        }

        // Not cancelable, so the dialog closes only through the two buttons.
        val builder = AlertDialog.Builder(context, R.style.ViewAlertDialog)
            .setView(dialogView)
            .setCancelable(false)

        val dialog = builder.create()

        dialogView.findViewById<CustomTextView>(R.id.range_picker_confirm_button).setOnClickListener {
            // Submit only when both wheels have stopped scrolling
            if (pickerFromValueState == 0 && pickerToValueState == 0) {
                // The dialog is dismissed before the listener runs; indices come from the wheels'
                // current positions in the same values list.
                dialog.dismiss()
                onClickListener?.onSubmitClick(
                    values[pickerFromValue.currentItemPosition],
                    values[pickerToValue.currentItemPosition]
                )
            }
        }

        dialogView.findViewById<CustomTextView>(R.id.range_picker_cancel_button).setOnClickListener {
            dialog.dismiss()
            onClickListener?.onCloseClick()
        }

        return dialog
    }

    private fun initWheelPicker(
        picker: WheelPicker,
        startValue: String?,
        onWheelScrollStateChanged: (Int) -> Unit
    ) {
        picker.setData(values)

        // An initial value not in the list, such as "10:15", gives index -1 and leaves the wheel
        // at its default position.
        startValue?.let(values::indexOf)?.let {
            if (it >= 0) {
                picker.setSelectedItemPosition(it, false)
            }
        }

        picker.setOnWheelChangeListener(
            object : WheelPicker.OnWheelChangeListener {
                override fun onWheelScrolled(offset: Int) = Unit
                override fun onWheelSelected(position: Int) = Unit
                // Only scroll state changes are forwarded, updating the matching state field that
                // gates confirm.
                override fun onWheelScrollStateChanged(state: Int) = onWheelScrollStateChanged(state)
            }
        )
    }

    interface OnRangePickerClickListener {

        fun onSubmitClick(from: String, to: String)

        fun onCloseClick()
    }
}
