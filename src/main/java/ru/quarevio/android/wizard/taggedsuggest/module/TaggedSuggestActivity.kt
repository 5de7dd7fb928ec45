/*
 * Hosts one TaggedSuggestFragment and serves as its router. getCallingIntent packs a
 * SuggestContext and the pre-chosen items into the start intent, and onCreate unpacks them and
 * installs the fragment. The fragment answers through finishWithResult, which returns the chosen
 * items and tags with RESULT_OK, or through proceedBackPressed for default back navigation.
 */
package ru.quarevio.android.wizard.taggedsuggest.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.quarevio.android.common.BaseFragment
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestRouter
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.TaggedSuggestFragment

/**
 * These start-intent keys are private, so getCallingIntent is the way to build a valid intent.
 */
private const val EX_SUGGEST_CONTEXT = "ex_suggest_context"
private const val EX_PRE_CHOSEN_ITEMS = "ex_pre_chosen_items"

class TaggedSuggestActivity : AppCompatActivity(),
    TaggedSuggestRouter {

    companion object {
        const val RES_QUESTION_ID = "question_id"
        const val RES_CHOSEN_ITEMS = "chosenItems"
        const val RES_CURRENT_TAGS = "currentTags"

        fun getCallingIntent(context: Context, suggestContext: SuggestContext, preChosenItems: List<SuggestItem>): Intent {
            val intent = Intent(context, TaggedSuggestActivity::class.java).apply {
                putExtra(EX_SUGGEST_CONTEXT, suggestContext)
                putExtra(EX_PRE_CHOSEN_ITEMS, ArrayList(preChosenItems))
            }
            return intent
        }
    }


    /**
     * Calls super directly because the overridden onBackPressed would hand the press back to the
     * fragment again.
     */
    override fun proceedBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard_suggest)
        supportActionBar?.hide()

        // After recreation the fragment manager restores the fragment itself, so the fragment is
        // installed only on a first start.
        if (savedInstanceState == null) {
            // Both extras are required, and !! throws when either one is missing.
            val suggestContext: SuggestContext = intent.getParcelableExtra(EX_SUGGEST_CONTEXT)!!
            val preChosenItems: List<SuggestItem> = intent.getParcelableArrayListExtra(EX_PRE_CHOSEN_ITEMS)!!

            // Set fragments
            setFragment(TaggedSuggestFragment.newInstance(suggestContext, preChosenItems.toList()) as BaseFragment)
        }
    }

    private fun setFragment(fragment: BaseFragment) {
        val fragmentByTag =
            supportFragmentManager.findFragmentByTag(fragment.fragmentTag)
        // Skips the replace when a fragment with the same tag is already attached, which avoids
        // adding a duplicate.
        if (fragmentByTag == null) {
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId, fragment as Fragment, fragment.fragmentTag)
                .commit()
        }
    }

    private val fragmentContainerId: Int
        get() = R.id.root_container

    override fun finishWithResult(questionId: String, chosenItems: List<SuggestItem>, currentTags: List<SuggestItem>) {
        val data = Intent()
        data.putExtra(RES_QUESTION_ID, questionId)
        data.putExtra(RES_CHOSEN_ITEMS, ArrayList(chosenItems))
        data.putExtra(RES_CURRENT_TAGS, ArrayList(currentTags))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Delegates back presses to the fragment when it is found by tag, and otherwise the default
     * back behaviour runs.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(TaggedSuggestFragment.TAG) as? TaggedSuggestFragment)?.onBackPressed() ?: super.onBackPressed()
    }
}
