/*
 * Shows time slots as a list of checkbox rows and passes row taps to a listener. setData diffs the
 * stored list against the new one, dispatches the updates to the adapter, then copies the new
 * values into the stored list. Each holder fills its views through ButterKnife when created. On
 * bind it picks the icon and the action of the text area from whether the slot already has
 * selected answers.
 */
package ru.quarevio.android.wizard.timetable.question.presentation.view

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import ru.quarevio.android.utils.inflate
import ru.quarevio.android.utils.setAll
import ru.quarevio.android.view.CustomCheckBox
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotItem

class TimeTableRecyclerAdapter(
  private val listener: OnTimeTableClickListener
) : RecyclerView.Adapter<TimeTableRecyclerAdapter.DayOfWeekHolder>() {
    
  private val items = ArrayList<TimeSlotItem>()
  
  
  fun setData(values: List<TimeSlotItem>) {
    // The diff must be computed before setAll, because the callback holds this same items list as
    // its old list and would otherwise compare the new values with themselves.
    val result = DiffUtil.calculateDiff(TimeTableDiffCallback(items, values))
    result.dispatchUpdatesTo(this)
    items.setAll(values)
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayOfWeekHolder {
    return DayOfWeekHolder(
      parent.inflate(R.layout.item_wizard_checkbox_range),
      listener
    )
  }
  
  override fun getItemCount(): Int {
    return items.size
  }
  
  override fun onBindViewHolder(holder: DayOfWeekHolder, position: Int) {
    holder.bind(items[position])
  }

  class DayOfWeekHolder(
    view: View,
    private val listener: OnTimeTableClickListener
  ) : RecyclerView.ViewHolder(view) {
    
    @BindView(R.id.checkbox_range_title)
    lateinit var titleView: CustomTextView
    @BindView(R.id.checkbox_text_click_listener)
    lateinit var clickListenerView: View
    @BindView(R.id.checkbox_range_value)
    lateinit var rangeView: CustomTextView
    @BindView(R.id.checkbox_range_title_value)
    lateinit var checkboxView: CustomCheckBox
    @BindView(R.id.checkbox_image)
    lateinit var checkboxImageView: AppCompatImageView

    /**
     * The annotated lateinit fields must be filled here, before bind reads any of them.
     */
    init {
      ButterKnife.bind(this, view)
    }

    fun bind(item: TimeSlotItem) {
      checkboxView.isChecked = item.isSelected
      titleView.text = item.label
      
      // For example, a slot with empty selectedAnswers shows the right arrow and no range text,
      // while one with answers shows that text and a pencil.
      val imageId =
        if (item.selectedAnswers.isEmpty()) R.drawable.ic_arrow_right_light
        else R.drawable.ic_pencil
      rangeView.text  = item.selectedAnswers
      checkboxImageView.setImageResource(imageId)
      
      // Listeners are replaced on every bind, so a recycled row reports the item it currently
      // shows.
      itemView.setOnClickListener {
        listener.onItemClicked(item)
      }
      // With no answers yet, the text area acts like the row and calls onItemClicked; once answers
      // exist, it calls onEditTimesClicked.
      clickListenerView.setOnClickListener {
        if (item.selectedAnswers.isEmpty()) {
          listener.onItemClicked(item)
        } else {
          listener.onEditTimesClicked(item)
        }
      }
    }
  }
  interface OnTimeTableClickListener {
    fun onItemClicked(item: TimeSlotItem)
    fun onEditTimesClicked(item: TimeSlotItem)
  }
}
