/*
 * Shows one default wizard slide and acts as its view. It builds a Dagger component that injects
 * this fragment, then hands user actions and results to the presenter held in mViewOutput.
 * Suggest-style questions and the time slot selector open in separate activities, each started
 * with its own request code. onActivityResult reads the extras each activity returns and passes
 * them to the matching presenter callback. The presenter pushes new answers back through the
 * update methods, which find the question view in rootContainer by questionId and set its data.
 */
package ru.quarevio.android.wizard.slide.def.presentation.view

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import java.util.HashMap

import ru.quarevio.android.view.TimeRangePickerBuilder
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment
import ru.quarevio.android.wizard.slide.def.inject.DaggerDefaultSlideComponent
import ru.quarevio.android.wizard.slide.def.inject.DefaultSlideModule
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewInput
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewOutput
import ru.quarevio.android.wizard.suggest.SuggestActivity
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.taggedsuggest.module.TaggedSuggestActivity
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.view.WizardTaggedSuggestQuestionView
import ru.quarevio.android.wizard.timetable.module.TimeTableActivity
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.timetable.question.presentation.view.WizardTimeTableQuestionView
import ru.quarevio.android.wizard.views.BaseWizardView
import ru.quarevio.android.wizard.views.WizardSuggestView
import ru.quarevio.android.wizard.views.WizardTimeRangeView
import ru.quarevio.android.wizard.views.map.presentation.view.WizardMapView

class DefaultSlideFragment : BaseSlideFragment<DefaultSlideViewOutput>(), DefaultSlideViewInput {

    companion object {
        /**
         * Puts slide, saved responses and global info into the fragment arguments through
         * getArguments instead of constructor parameters, because Android rebuilds fragments from
         * their arguments when it recreates them.
         */
        fun newInstance(
            slide: Slide, savedResponses: HashMap<String, UserResponse>,
            wizardGlobalInfo: WizardGlobalInfo
        ): DefaultSlideFragment {
            val wizardSlideFragment = DefaultSlideFragment()
            wizardSlideFragment.arguments = getArguments(slide, savedResponses, wizardGlobalInfo)
            return wizardSlideFragment
        }
    }

    override val titleViewId: Int = R.id.tv_title

    override fun getLayoutId(): Int = R.layout.fragment_wizard_slide_default

    override fun inject(
        slide: Slide, savedResponses: HashMap<String, UserResponse>,
        wizardGlobalInfo: WizardGlobalInfo, wizardComponent: WizardFragmentComponent
    ) {
        // The module takes the fragment through its view interface, so the presenter sees only
        // DefaultSlideViewInput.
        val view: DefaultSlideViewInput = this
        // The hosting parent fragment must implement SlideRouter. A different parent throws
        // ClassCastException here, and a missing one throws because null cannot be cast to a
        // non-null type.
        val slideRouter = parentFragment as SlideRouter

        val defaultSlideComponent = DaggerDefaultSlideComponent.builder()
            .wizardFragmentComponent(wizardComponent)
            .defaultSlideModule(
                DefaultSlideModule(
                    view, slideRouter, slide, savedResponses, wizardGlobalInfo
                )
            )
            .build()
        defaultSlideComponent.inject(this)
    }

    override fun showSuggestView(suggestContext: SuggestContext, chosenItems: List<SuggestItem>) {
        // context!! throws if the fragment is not attached, so the presenter should call this only
        // while the slide is shown.
        val intent = SuggestActivity.getCallingIntent(context!!, suggestContext, chosenItems)
        startActivityForResult(intent, REQUEST_SUGGEST)
    }

    override fun showTaggedSuggestView(
        suggestContext: SuggestContext, chosenItems: List<SuggestItem>
    ) {
        val intent = TaggedSuggestActivity.getCallingIntent(context!!, suggestContext, chosenItems)
        startActivityForResult(intent, REQUEST_TAGGED_SUGGEST)
    }

    /**
     * Opens the same SuggestActivity as showSuggestView, but REQUEST_MAP_SUGGEST makes its result
     * go to onMapSuggestResult instead of onSuggestResult.
     */
    override fun showMapSuggestView(suggestContext: SuggestContext, chosenItems: List<SuggestItem>) {
        val intent = SuggestActivity.getCallingIntent(context!!, suggestContext, chosenItems)
        startActivityForResult(intent, REQUEST_MAP_SUGGEST)
    }

    override fun updateSuggestQuestionView(questionId: String, suggestItems: List<SuggestItem>) {
        val group = rootContainer as ViewGroup
        // Checks only the direct children of rootContainer, so a question view nested deeper is
        // not found. The first child whose questionId matches wins. If nothing matches, or the
        // match is not a WizardSuggestView, the safe cast gives null and the call does nothing.
        // For example, a WizardTimeRangeView with the same id is silently skipped.
        val suggestView = (0 until group.childCount)
            .mapNotNull { index ->
                val child = group.getChildAt(index)
                if (child is BaseWizardView && child.questionId == questionId) child else null
            }
            .firstOrNull() as? WizardSuggestView
        suggestView?.setData(suggestItems)
    }

    override fun updateTaggedSuggestQuestionView(
        questionId: String, suggestItems: List<SuggestItem>, tags: List<SuggestItem>
    ) {
        // Uses the same direct-child lookup as updateSuggestQuestionView. The view receives both
        // the chosen items and the current tags.
        val group = rootContainer as ViewGroup
        val suggestView = (0 until group.childCount)
            .mapNotNull { index ->
                val child = group.getChildAt(index)
                if (child is BaseWizardView && child.questionId == questionId) child else null
            }
            .firstOrNull() as? WizardTaggedSuggestQuestionView
        suggestView?.setData(suggestItems, tags)
    }

    override fun updateMapView(questionId: String, suggestItems: List<SuggestItem>) {
        // Uses the same lookup, but only a WizardMapView match is updated.
        val group = rootContainer as ViewGroup
        val suggestView = (0 until group.childCount)
            .mapNotNull { index ->
                val child = group.getChildAt(index)
                if (child is BaseWizardView && child.questionId == questionId) child else null
            }
            .firstOrNull() as? WizardMapView
        suggestView?.setData(suggestItems)
    }

    override fun showTimeRangePicker(questionId: String, initialFrom: String, initialTo: String) {
        // Unlike the activity launchers, a detached fragment simply shows no picker here instead
        // of crashing.
        context?.let {
            TimeRangePickerBuilder.from(it)
                .setFromInitialValue(initialFrom)
                .setToInitialValue(initialTo)
                .setOnRangePickerClickListener(object : TimeRangePickerBuilder.OnRangePickerClickListener {
                    override fun onCloseClick() {
                        // Closing the picker notifies the presenter without any values, so the
                        // stored answer stays as it was.
                        mViewOutput.onTimeRangePickerCancelClicked()
                    }

                    override fun onSubmitClick(from: String, to: String) {
                        // questionId is captured from the enclosing call, so the submitted range
                        // goes to the question that opened the picker.
                        mViewOutput.onTimeRangePickerSubmitClicked(questionId, from, to)
                    }
                })
                .build()
                .show()
        }
    }

    override fun updateTimeRangeQuestionView(questionId: String, startTime: String, endTime: String) {
        val group = rootContainer as ViewGroup
        // Uses the same lookup. A non-matching view type leaves the stored times unchanged on
        // screen.
        val view = (0 until group.childCount)
            .mapNotNull { index ->
                val child = group.getChildAt(index)
                if (child is BaseWizardView && child.questionId == questionId) child else null
            }
            .firstOrNull() as? WizardTimeRangeView
        view?.setData(startTime, endTime)
    }

    override fun updateTimeTableView(
        questionId: String, answerId: String, chosenItems: List<Int>
    ) {
        val group = rootContainer as ViewGroup
        val view = (0 until group.childCount)
            .mapNotNull { index ->
                val child = group.getChildAt(index)
                if (child is BaseWizardView && child.questionId == questionId) child else null
            }
            .firstOrNull() as? WizardTimeTableQuestionView
        // Passes a mutable copy, so the view never holds the presenter's list.
        view?.setSelectedItems(answerId, chosenItems.toMutableList())
    }

    override fun showTimeSlotsSelector(timeTableContext: TimeTableContext) {
        val intent = TimeTableActivity.getCallingIntent(context!!, timeTableContext)
        startActivityForResult(intent, REQUEST_TIME_SLOTS_SELECTOR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only handles results that carry data and were not cancelled. A cancelled suggest screen
        // therefore reaches only super, and the presenter keeps its previous answer.
        if (isAdded && data != null && resultCode != Activity.RESULT_CANCELED) {
            // The time slot result carries an answer id and Int ids instead of parcelable
            // SuggestItems, so it is read separately from the suggest results.
            if (requestCode == REQUEST_TIME_SLOTS_SELECTOR) {
                val questionId = data.getStringExtra("question_id")
                val answerId = data.getStringExtra("answer_id")
                val chosenItems = data.getIntegerArrayListExtra("chosenItems")
                mViewOutput.onTimeSlotsSelectorResult(questionId, answerId, chosenItems)
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                // Both suggest branches use the same extra keys. Any request code other than the
                // four defined below throws instead of being passed to super, once data is present
                // and the result is not cancelled.
                val chosenItemsKey: String
                val questionIdKey: String
                when (requestCode) {
                    REQUEST_SUGGEST, REQUEST_MAP_SUGGEST -> {
                        questionIdKey = "question_id"
                        chosenItemsKey = "chosenItems"
                    }
                    REQUEST_TAGGED_SUGGEST -> {
                        questionIdKey = "question_id"
                        chosenItemsKey = "chosenItems"
                    }
                    else -> {
                        throw IllegalStateException("Unknown request code $requestCode")
                    }
                }
                val questionId = data.getStringExtra(questionIdKey)
                // getParcelableArrayListExtra returns null when the key is absent, so the
                // presenter callbacks can receive a null list.
                val chosenItems =
                    data.getParcelableArrayListExtra<SuggestItem>(chosenItemsKey)

                when (requestCode) {
                    REQUEST_SUGGEST -> {
                        mViewOutput.onSuggestResult(questionId, chosenItems)
                    }
                    REQUEST_TAGGED_SUGGEST -> {
                        // Only the tagged suggest screen returns currentTags, so it is read only
                        // in this branch.
                        val currentTags =
                            data.getParcelableArrayListExtra<SuggestItem>("currentTags")
                        mViewOutput.onTaggedSuggestResult(
                            questionId, chosenItems, currentTags
                        )
                    }
                    REQUEST_MAP_SUGGEST -> {
                        mViewOutput.onMapSuggestResult(questionId, chosenItems)
                    }
                }
            }
        } else {
            // Results that were cancelled or carry no data go straight to the base class without
            // touching the presenter.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}

/**
 * These four codes tie each result in onActivityResult to the activity that produced it. They must
 * stay distinct, because REQUEST_SUGGEST and REQUEST_MAP_SUGGEST open the same activity and only
 * the code tells their results apart.
 */
private const val REQUEST_SUGGEST = 1234

private const val REQUEST_TAGGED_SUGGEST = 1235

private const val REQUEST_MAP_SUGGEST = 1236

private const val REQUEST_TIME_SLOTS_SELECTOR = 1237
