/*
 * Hosts the time table screen as a single fragment: it takes its setup from the launching intent
 * and returns the user's choice as an activity result. Callers build the intent with
 * getCallingIntent, the fragment reports through finishWithResult, and the caller reads the RES_
 * extras.
 */
package ru.quarevio.android.wizard.timetable.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.quarevio.android.viper.base.BaseViperActivity
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableRouter
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableFragment

private const val ARG_TIME_TABLE_CONTEXT = "time_table_context"

class TimeTableActivity : BaseViperActivity(), TimeTableRouter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard_time_table)

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            // The extra must be present, as getCallingIntent puts it; otherwise the non-null
            // assertion throws.
            val timeTableContext = intent.getParcelableExtra<TimeTableContext>(ARG_TIME_TABLE_CONTEXT)!!
            setFragment(TimeTableFragment.newInstance(timeTableContext))
        }
    }

    override fun getFragmentContainerId(): Int = R.id.root_container

    override fun finishWithResult(questionId: String, answerId: String, chosenItems: List<Int>) {
        val resultIntent = Intent().apply {
            putExtra(RES_QUESTION_ID, questionId)
            putExtra(RES_ANSWER_ID, answerId)
            // The list is copied into an ArrayList because the integer array list extra requires
            // that type.
            putIntegerArrayListExtra(RES_CHOSEN_ITEMS, ArrayList(chosenItems))
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        internal const val RES_QUESTION_ID = "question_id"
        internal const val RES_ANSWER_ID = "answer_id"
        internal const val RES_CHOSEN_ITEMS = "chosenItems"

        fun getCallingIntent(context: Context, timeTableContext: TimeTableContext): Intent =
            Intent(context, TimeTableActivity::class.java).apply {
                putExtra(ARG_TIME_TABLE_CONTEXT, timeTableContext)
            }
    }
}
