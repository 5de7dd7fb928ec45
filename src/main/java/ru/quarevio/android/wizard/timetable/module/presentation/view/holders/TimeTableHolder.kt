/*
 * Base for the timetable row holders; it injects the annotated views at construction so subclasses
 * can use them in bind.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem

abstract class TimeTableHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // Runs before any bind call, so the subclasses' lateinit view fields are set by then.
        ButterKnife.bind(this, itemView)
    }

    abstract fun bind(item: TimeTableListItem)
}
