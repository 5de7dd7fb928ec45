/*
 * Drives a suggestion picker screen: it asks the interactor for items, keeps the user's picks in a
 * title-sorted set, and hands them back through the router. Loading starts when the view is first
 * created. The interactor subscription is dropped in onStop and restored in onStart, and a result
 * is used only if its term equals the latest query. The mode decides what a tap does: autocomplete
 * fills the input, single choice closes at once, and multi choice toggles items. A single map pick
 * waits for its coordinates before the result is sent.
 */
package ru.quarevio.android.wizard.suggest.presentation

import android.os.Bundle
import javax.inject.Inject
import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.viper.base.BaseViperPresenter
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.Extra
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.WizardMapPoint
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.data.SuggestMode
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorOutput

private const val KEY_SELECTED_ITEMS = "selected_items"

@SuggestLevel
class SuggestPresenter @Inject constructor(
        view: SuggestViewInput,
        router: SuggestRouter,
        private val interactor: SuggestInteractorInput,
        private val suggestContext: SuggestContext,
        private val preChosenItems: List<SuggestItem>,
        private val exceptionLogger: WizardExceptionLogger?
) : BaseViperPresenter<SuggestViewInput, SuggestRouter>(view, router),
        SuggestViewOutput, SuggestInteractorOutput {

    private val mode = suggestContext.mode

    private var currentQuery = ""
    /**
     * Items are ordered by title only, so two items with equal titles count as one entry: a second
     * add is dropped, and remove matches by title.
     */
    private val selectedItems = sortedSetOf<SuggestItem>(Comparator { st1, st2 ->
        st1.title.compareTo(st2.title)
    }).apply {
        addAll(preChosenItems)
    }
    /**
     * Lets onStart skip subscribing again right after onViewCreatedFirstTime has already
     * subscribed.
     */
    private var subscribedOnSearchResults = false

    override fun onViewCreatedFirstTime() {
        super.onViewCreatedFirstTime()
        view.showProgress(true)
        interactor.subscribeOnLoadResults(suggestContext.wizardSessionId, suggestContext.questionId,
                suggestContext.isMapSuggest)
        subscribedOnSearchResults = true
        // Passes the values of the current picks so the interactor can report them back as
        // preselected items.
        interactor.loadSuggestItems(selectedItemIds = selectedItems.map { it.value })
        if (mode == SuggestMode.AUTOCOMPLETE_CHOICE) {
            val innerPreChosenItem = preChosenItems.firstOrNull()
            // A pre-chosen item with a non-empty value wins; otherwise the input prefix is used,
            // and if both are null the input is left untouched.
            val valueToFill = when {
                !innerPreChosenItem?.value.isNullOrEmpty() -> innerPreChosenItem?.value
                else -> suggestContext.inputPrefix
            }
            valueToFill?.let {
                view.setInputText(it)
                view.setClearSearchLineButtonVisible(true)
            }

            suggestContext.inputPrefixPlaceholder?.let {
                // The hint shows only when the filled text equals the prefix after trimming, e.g.
                // "ab " and "ab" both trim to "ab".
                if (shouldShowAdditionalHint(valueToFill)) {
                    view.setAdditionalHintText(it)
                    view.setAdditionalHintVisible(true)
                }
            }
        }
    }

    private fun shouldShowAdditionalHint(valueToFill: String?) =
            valueToFill?.trim() == suggestContext.inputPrefix?.trim()

    override fun onStart() {
        if (!subscribedOnSearchResults) {
            interactor.subscribeOnLoadResults(suggestContext.wizardSessionId, suggestContext.questionId,
                    suggestContext.isMapSuggest)
        }
    }

    override fun onStop() {
        interactor.unsubscribeFromLoadResults()
        subscribedOnSearchResults = false
    }

    override fun onUpdate() {
        view.showProgress(true)
        interactor.loadSuggestItems(selectedItemIds = selectedItems.map { it.value })
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        // The set is replaced only when the bundle holds the list, and the restored items go back
        // into the same title-sorted set.
        bundle.getParcelableArrayList<SuggestItem>(KEY_SELECTED_ITEMS)?.let {
            selectedItems.clear()
            selectedItems.addAll(it)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelableArrayList(KEY_SELECTED_ITEMS, ArrayList(selectedItems))
    }

    override fun onSuggestItemClicked(item: SuggestItem) {
        when (mode) {
            SuggestMode.AUTOCOMPLETE_CHOICE -> {
                view.setInputText(item.value)
                selectedItems.clear()
                selectedItems.add(item)
                // Passing false hides the count, so showApplyButton receives 0 instead of the set
                // size.
                updateApplyButton(false)
            }
            SuggestMode.SINGLE_CHOICE -> close(listOf(item))
            SuggestMode.MULTI_CHOICE -> {
                view.hideKeyboard()

                // The item's own isSelected flag decides the toggle. It is flipped after the set
                // changes, so the flag and the set stay in step.
                if (item.isSelected) {
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                }

                item.isSelected = !item.isSelected
                view.updateItem(item)

                updateApplyButton()
            }
        }
    }

    private fun updateApplyButton(withSelectedItemCount: Boolean = true) {
        if (selectedItems.isEmpty()) {
            view.runIfAdded { hideApplyButton() }
        } else {
            // With one pick in multi choice the button gets 1; autocomplete passes false and so
            // always gets 0.
            val countOfItems = if (withSelectedItemCount) selectedItems.size else 0
            view.runIfAdded { showApplyButton(countOfItems) }
        }
    }

    override fun onSearchValueChanged(searchValue: String) {
        // Text equal to the bare prefix starts no search and leaves currentQuery and the clear
        // button unchanged.
        if (searchValue == suggestContext.inputPrefix) {
            return
        }
        currentQuery = searchValue
        if (mode == SuggestMode.AUTOCOMPLETE_CHOICE) {
            view.setAdditionalHintVisible(shouldShowAdditionalHint(searchValue))
        }
        interactor.loadSuggestItems(query = searchValue)
        view.setClearSearchLineButtonVisible(searchValue.isNotEmpty())
    }

    override fun onApplyButtonClicked() {
        close(selectedItems.toList())
    }

    override fun onSearchButtonClicked(searchValue: String) {
        currentQuery = searchValue
        interactor.loadSuggestItems(query = searchValue)
        view.showProgress(true)
        view.hideKeyboard()
    }

    override fun onClearSearchClicked() {
        view.clearSearchLineValue()
    }

    override fun onSuggestItemsScrolled() {
        view.hideKeyboard()
    }

    override fun onSuggestItemsLoaded(items: List<SuggestItem>, preselectedItems: List<SuggestItem>, term: String) {
        // Drops stale responses: if the user typed "ab" then "abc", the result for "ab" no longer
        // matches currentQuery and is ignored.
        if (currentQuery != term) {
            return
        }

        // A non-empty preselected list from the interactor replaces the local picks; an empty one
        // keeps them.
        if (preselectedItems.isNotEmpty()) {
            selectedItems.clear()
            selectedItems.addAll(preselectedItems)
        }

        if (mode != SuggestMode.AUTOCOMPLETE_CHOICE) {
            // Marks both the pick and any loaded item with the same value as selected, so rows
            // render checked even when the loaded objects are different instances.
            selectedItems.forEach { selectedValue ->
                selectedValue.isSelected = true
                items.firstOrNull { it.value == selectedValue.value }?.isSelected = true
            }
        }
        if (mode == SuggestMode.AUTOCOMPLETE_CHOICE) {
            selectedItems.clear()
            // In autocomplete, only an item whose value equals the query exactly counts as the
            // pick. With no exact match the set stays empty and the apply button hides.
            val selected = items.firstOrNull { it.value == currentQuery }
            selected?.let {
                selectedItems.add(it)
            }
            updateApplyButton(false)
        }

        view.runIfAdded {
            if (items.isEmpty()) {
                displayNoResultView()
            } else {
                // The last flag is true only in multi choice with an empty term.
                displayItems(items, selectedItems, mode == SuggestMode.MULTI_CHOICE && term.isEmpty())
            }
            showProgress(false)
        }
    }

    override fun onSuggestItemsLoadingFailed(e: Throwable) {
        exceptionLogger?.logException(e)
        view.runIfAdded { showProgress(false) }
    }

    override fun onTagsLoaded(items: List<SuggestItem>) {
    }

    override fun onTagsLoadingFailed(e: Throwable) {
        exceptionLogger?.logException(e)
    }

    override fun onBackPressed() {
        if (mode == SuggestMode.AUTOCOMPLETE_CHOICE) {
            // With no current pick, the pre-chosen items are returned unchanged, so backing out
            // keeps the earlier answer.
            val chosenItems = if (selectedItems.isEmpty()) {
                preChosenItems
            } else {
                selectedItems.toList()
            }
            close(chosenItems)
        } else {
            super.onBackPressed()
        }
    }


    private fun close(chosenItems: List<SuggestItem>) {
        fun finish() {
            router.finishWithResult(suggestContext.questionId, chosenItems)
        }

        view.runIfAdded { hideKeyboard() }
        // Non-map suggestions, and map results with zero or several items, finish at once. Only a
        // single map item goes through loadPoint and finishes in onPointLoaded.
        if (!suggestContext.isMapSuggest) {
            finish()
            return
        }

        // A single map item needs its coordinates before the result is returned
        val singleChosenItem = chosenItems.singleOrNull()
        if (singleChosenItem != null) {
            view.runIfAdded { showProgress(true) }
            interactor.loadPoint(singleChosenItem)
        } else {
            finish()
        }
    }

    override fun onPointLoaded(item: SuggestItem, point: WizardMapPoint?) {
        view.runIfAdded { showProgress(false) }

        // A null point still finishes, returning the item without coordinates; otherwise they are
        // stored as strings in the item's extras.
        point?.let {
            item.extra.put(Extra.Param.Type.LATITUDE, it.latitude.toString())
            item.extra.put(Extra.Param.Type.LONGITUDE, it.longitude.toString())
        }
        router.finishWithResult(suggestContext.questionId, listOf(item))
    }
}
