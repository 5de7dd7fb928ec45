/*
 * Row holder that puts a time-range item's text into its custom text view, which the base class
 * injects when the holder is built.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders

import android.view.View

import butterknife.BindView

import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.timetable.module.data.TimeRangeListItem
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem

class TimeRangeHolder(itemView: View) : TimeTableHolder(itemView) {

    @BindView(R.id.rangeView)
    lateinit var rangeView: CustomTextView

    override fun bind(item: TimeTableListItem) {
        // Items of any other type are ignored, so the row keeps whatever text it showed before.
        if (item !is TimeRangeListItem) return
        rangeView.text = item.text
    }
}
