/*
 * Shows a timetable title item's title in its text view, which is injected by the base class.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders

import android.view.View
import android.widget.TextView

import butterknife.BindView

import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem
import ru.quarevio.android.wizard.timetable.module.data.TimeTableTitleItem

class TitleHolder(itemView: View) : TimeTableHolder(itemView) {

    @BindView(R.id.titleView)
    lateinit var titleView: TextView

    override fun bind(item: TimeTableListItem) {
        // Other item types return with no change, so the previous title stays visible.
        if (item !is TimeTableTitleItem) return
        titleView.text = item.title
    }
}
