/*
 * Binds a selectable time-slot row: it shows the slot's range, styles the text by selection state
 * and passes taps to the listener given at construction. Each bind also marks the range view
 * selected or not, so selector-based backgrounds can follow the item.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import ru.quarevio.android.utils.setDebouncedOnClickListener
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.timetable.module.data.TimeSlotListItem
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem

class TimeSlotHolder(itemView: View, private val listener: TimeSlotListener) :
    TimeTableHolder(itemView) {

    @BindView(R.id.rangeValueView)
    lateinit var rangeValueView: TextView

    override fun bind(item: TimeTableListItem) {
        if (item !is TimeSlotListItem) return

        val throughView = itemView
        val context = throughView.context

        rangeValueView.text = item.range
        rangeValueView.isSelected = item.isSelected

        // Selected slots get white bold text and unselected ones placeholder-coloured normal text;
        // the pair splits into a colour resource id and a typeface style.
        val (selectedColor: Int, mode: Int) =
            if (item.isSelected) {
                Pair(R.color.wizard_white, Typeface.BOLD)
            } else {
                Pair(R.color.wizard_placeholder, Typeface.NORMAL)
            }

        val color = ContextCompat.getColor(context, selectedColor)
        rangeValueView.setTextColor(color)
        // Builds the typeface from the view's current one so only the style changes.
        rangeValueView.setTypeface(Typeface.create(rangeValueView.typeface, mode), mode)

        // Set again on every bind so that a recycled row reports the item it now shows rather than
        // an earlier one.
        itemView.setDebouncedOnClickListener {
            listener.onTimeSlotClicked(item)
        }
    }

    interface TimeSlotListener {
        fun onTimeSlotClicked(timeSlotListItem: TimeSlotListItem)
    }
}
