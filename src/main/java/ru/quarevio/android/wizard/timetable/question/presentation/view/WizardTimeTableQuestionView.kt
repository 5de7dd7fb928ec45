/*
 * Presents a wizard question as a list of time slots and turns the chosen slots into a user
 * response. initView builds the Dagger component from this view, the question and the click
 * listener, injects viewOutput and the adapter, sets up the RecyclerView and then signals
 * viewOutput, which sends rows back through showData. Completion checks and getResponse both read
 * the answers held by viewOutput.
 */
package ru.quarevio.android.wizard.timetable.question.presentation.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import javax.inject.Inject

import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotItem
import ru.quarevio.android.wizard.timetable.question.inject.DaggerTimeTableQuestionComponent
import ru.quarevio.android.wizard.timetable.question.inject.TimeTableQuestionModule
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewInput
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewOutput
import ru.quarevio.android.wizard.views.BaseWizardView

class WizardTimeTableQuestionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseWizardView(context, attrs, defStyleAttr), TimeTableQuestionViewInput {
  override val layoutId = R.layout.view_wizard_time_table
  override val titleViewId: Int = R.id.tv_title
  override val settingsContainerId: Int = R.id.container_hints

  /**
   * The module receives this listener only when initView runs, so it must be set before then to
   * have any effect.
   */
  private var timeTableQuestionClickListener: OnTimeTableQuestionClickListener? = null
  
  @BindView(R.id.checkboxContainer)
  lateinit var checkboxContainer: RecyclerView
  
  @Inject
  lateinit var viewOutput: TimeTableQuestionViewOutput
  @Inject
  lateinit var timesAdapter: TimeTableRecyclerAdapter
  
  /**
   * Reads the injected viewOutput, so it may be queried only after initView; before that, the
   * lateinit access throws.
   */
  override val isFieldCompleted: Boolean
    get() {
      val answers = viewOutput.getAnswers()
      return answers.isNotEmpty()
    }

  fun setOnTimeTableQuestionClickListener(listener: OnTimeTableQuestionClickListener) {
    this.timeTableQuestionClickListener = listener
  }

  fun setSelectedItems(
    answerId: String, chosenItems: MutableList<Int>
  ) {
    viewOutput.setData(answerId, chosenItems)
  }

  override fun restoreData(response: UserResponse?) {
    // Saved answers take priority only when they are non-empty. A null response, null answers or
    // an empty list all fall back to the question's default answers.
    val defaultAnswers = response?.answers?.takeIf { it.isNotEmpty() } ?: question.defaultAnswers
    viewOutput.restoreAnswers(defaultAnswers)
  }

  override fun initView() {
    DaggerTimeTableQuestionComponent.builder()
      .wizardComponent(WizardInitializer.wizardComponent)
      .timeTableQuestionModule(
        TimeTableQuestionModule(
          viewInput = this,
          question = question,
          listener = timeTableQuestionClickListener
        )
      )
      .build()
      .inject(this)

    with(checkboxContainer) {
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      adapter = timesAdapter
      // Disabling nested scrolling lets the list scroll together with its enclosing container.
      isNestedScrollingEnabled = false
      // The divider decoration is added only if the drawable resolves.
      ContextCompat.getDrawable(context, R.drawable.bg_time_table_divider)?.let {
        addItemDecoration(TimeTableDecoration(it))
      }
    }
    // This comes last so that rows viewOutput pushes back through showData reach a list that
    // already has its adapter.
    viewOutput.onViewInitialized()
  }

  override fun getResponse(): UserResponse {
    // The answers are read fresh from viewOutput at the moment the response is built.
    return UserResponse(questionId, viewOutput.getAnswers())
  }

  override fun showData(data: List<TimeSlotItem>) {
    timesAdapter.setData(data)
  }
}
