/*
 * Hosts the suggest screen. A caller builds a launch intent carrying a SuggestContext and the
 * already chosen items, and on creation the activity unpacks them into a SuggestFragment. For map
 * suggests it first asks the wizard component for a map callback and throws if none is set. As the
 * router, it sends the question id and the final chosen items back as an OK result and closes.
 */
package ru.quarevio.android.wizard.suggest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.quarevio.android.viper.base.BaseViperActivity
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.presentation.SuggestRouter
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestFragment

private const val EX_SUGGEST_CONTEXT = "ex_suggest_context"
private const val EX_PRE_CHOSEN_ITEMS = "ex_pre_chosen_items"

class SuggestActivity : BaseViperActivity(), SuggestRouter {

    companion object {
        const val RES_QUESTION_ID = "question_id"
        const val RES_CHOSEN_ITEMS = "chosenItems"
        /**
         * Builds the launch intent. The items are copied into an ArrayList, which onCreate reads
         * back with getParcelableArrayListExtra.
         */
        fun getCallingIntent(
            context: Context,
            suggestContext: SuggestContext,
            preChosenItems: List<SuggestItem>
        ): Intent {
            return Intent(context, SuggestActivity::class.java).apply {
                putExtra(EX_SUGGEST_CONTEXT, suggestContext)
                putExtra(EX_PRE_CHOSEN_ITEMS, ArrayList(preChosenItems))
            }
        }
    }

    override fun getToolbarResId(): Int = R.layout.toolbar_wizard_suggest

    override fun getFragmentContainerId(): Int = R.id.root_container

    override fun onCreate(savedInstanceState: Bundle?) {
        val suggestContext: SuggestContext = intent.getParcelableExtra(EX_SUGGEST_CONTEXT)!!
        // This runs before super.onCreate, so the map callback gets this activity and the bounding
        // box ahead of the base activity's setup. A missing wizard component or callback throws
        // IllegalStateException.
        if (suggestContext.isMapSuggest) {
            val callback = WizardInitializer.wizardComponent?.provideMapSuggestCallback()
                ?: throw IllegalStateException("You must set MapSuggestCallback for using map suggest")
            callback.init(this, suggestContext.boundingBox)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard_suggest)
        // After recreation the existing fragment is restored from saved state, so a new fragment
        // is created only on first launch.
        if (savedInstanceState == null) {
            val preChosenItems: ArrayList<SuggestItem> = intent.getParcelableArrayListExtra(EX_PRE_CHOSEN_ITEMS)!!
            setFragment(SuggestFragment.newInstance(
                suggestContext,
                preChosenItems.toList()
            ))
        }
    }

    /**
     * The RES_ constants are public so the caller can read both extras from the returned intent.
     */
    override fun finishWithResult(questionId: String, chosenItems: List<SuggestItem>) {
        val resultIntent = Intent().apply {
            putExtra(SuggestActivity.RES_QUESTION_ID, questionId)
            putExtra(SuggestActivity.RES_CHOSEN_ITEMS, ArrayList(chosenItems))
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
