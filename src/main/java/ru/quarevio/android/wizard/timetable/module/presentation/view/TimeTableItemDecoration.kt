package ru.quarevio.android.wizard.timetable.module.presentation.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem

/**
 * Spacing of the time table list: each row gets the bottom offset of its type (title, range or
 * slot). Missing from the first commit; written from TimeTableFragment, its only caller.
 */
internal class TimeTableItemDecoration(
    private val titleOffset: Int,
    private val rangeOffset: Int,
    private val slotOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = when (TimeTableListItem.Type.fromViewType(adapter.getItemViewType(position))) {
            TimeTableListItem.Type.TITLE -> titleOffset
            TimeTableListItem.Type.TIME_RANGE -> rangeOffset
            TimeTableListItem.Type.TIME_SLOT -> slotOffset
        }
    }
}
