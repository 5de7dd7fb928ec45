/*
 * Shows the time-table screen as the view of a presenter-driven module. inject finds a
 * TimeTableRouter in the parent fragment or activity, reads the TimeTableContext from the
 * arguments, and builds the Dagger component, which supplies the adapter and the view output.
 * onViewCreated wires up the list and the submit button. After that the presenter pushes rows
 * through showData and toggles the button through showSubmitButton. Instances must come from
 * newInstance so that the context argument exists.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import javax.inject.Inject
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.viper.base.BaseViperActivity
import ru.quarevio.android.viper.base.BaseViperFragment
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem
import ru.quarevio.android.wizard.timetable.module.inject.DaggerTimeTableComponent
import ru.quarevio.android.wizard.timetable.module.inject.TimeTableModule
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableRouter
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewInput
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewOutput

/**
 * The same Bundle key is written in newInstance and read in inject, so both must keep using this
 * constant.
 */
private const val ARG_TIME_TABLE_CONTEXT = "time_table_context"

internal class TimeTableFragment : BaseViperFragment<TimeTableViewOutput>(), TimeTableViewInput {

    @BindView(R.id.content_rv)
    lateinit var contentRecyclerView: RecyclerView
    @BindView(R.id.btn_submit)
    lateinit var submitButton: CustomTextView

    @Inject
    lateinit var timeTableAdapter: TimeTableAdapter

    /**
     * Reads timeTableAdapter, so injection must already have run by the time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(contentRecyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = timeTableAdapter
            // Three separate offsets, read as pixels from dimension resources, are passed in the
            // order title, range, slot.
            addItemDecoration(
                TimeTableItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.wizard_time_table_title_offset),
                    resources.getDimensionPixelSize(R.dimen.wizard_time_table_range_offset),
                    resources.getDimensionPixelSize(R.dimen.wizard_time_table_slot_offset)
                )
            )
        }
        submitButton.setOnClickListener {
            mViewOutput.onSubmitButtonClick()
        }
    }

    @LayoutRes
    override fun getLayoutId() = R.layout.fragment_timetable

    override fun getFragmentTag() = TAG

    override fun setTitle(title: String) {
        (lifecycleActivity as? BaseViperActivity)?.setTitle(title)
    }

    override fun inject(args: Bundle?) {
        // The parent fragment is checked before the activity, so a router fragment wins when both
        // implement the interface. If neither does, this throws.
        val router = (parentFragment as? TimeTableRouter) ?: (lifecycleActivity as? TimeTableRouter)
        ?: throw IllegalStateException("Parent container should be an instance of TimeTableRouter")
        // arguments!! throws when the fragment was not built through newInstance, and the cast
        // fails if the stored parcelable is not a TimeTableContext.
        val context = arguments!!.getParcelable<Parcelable>(ARG_TIME_TABLE_CONTEXT) as TimeTableContext
        DaggerTimeTableComponent.builder()
            .wizardComponent(WizardInitializer.wizardComponent)
            .timeTableModule(
                TimeTableModule(
                    this,
                    router,
                    context
                )
            )
            .build()
            .inject(this)
    }


    /**
     * Each call hands over the full list. The adapter diffs it against the rows it currently
     * shows.
     */
    override fun showData(data: List<TimeTableListItem>) = timeTableAdapter.setData(data)

    override fun showSubmitButton(visibility: Boolean) = submitButton.setVisibility(visibility)

    companion object {

        // The class name serves as the fragment tag, and getTAG exposes it to callers.
        private val TAG = TimeTableFragment::class.java.name

        fun newInstance(timeTableContext: TimeTableContext) =
            TimeTableFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TIME_TABLE_CONTEXT, timeTableContext)
                }
            }

        fun getTAG() = TAG
    }
}
