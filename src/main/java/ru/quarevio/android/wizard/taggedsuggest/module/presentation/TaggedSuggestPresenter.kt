/*
 * Runs a tag-based suggestion screen. The view reports typing, clicks and button presses. The
 * presenter keeps the selected items in order and remembers the last query. It asks the interactor
 * for suggestions and tags, and the interactor answers through the onSuggestItemsLoaded,
 * onTagsLoaded and failure callbacks. onStart subscribes to these results and onStop unsubscribes.
 * In multi-choice mode, each selection change refreshes the input row, the apply button and the
 * tags. In any other mode, the first clicked suggestion or tag finishes the screen at once.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation

import android.os.Bundle
import javax.inject.Inject
import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.utils.setAll
import ru.quarevio.android.viper.base.BaseViperPresenter
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.WizardMapPoint
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.data.SuggestMode
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorOutput
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchInputListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem

private const val KEY_SELECTED_ITEMS = "selected_items"
private const val KEY_CURRENT_TAGS = "current_tags"

@SuggestLevel
internal class TaggedSuggestPresenter @Inject constructor(
        view: TaggedSuggestViewInput,
        router: TaggedSuggestRouter,
        private val interactor: SuggestInteractorInput,
        private val suggestContext: SuggestContext,
        private val preChosenItems: List<SuggestItem>,
        private val exceptionLogger: WizardExceptionLogger?,
        private val resourceProvider: ResourceProvider

) : BaseViperPresenter<TaggedSuggestViewInput, TaggedSuggestRouter>(view, router), TaggedSuggestViewOutput, SuggestInteractorOutput {

    private val searchResult: MutableList<SuggestItem> = mutableListOf()
    /**
     * The query last sent for loading. onSuggestItemsLoaded uses it to drop responses for older
     * terms.
     */
    private var currentQuery: String = ""
    /**
     * Chosen items in selection order. An item's index here is passed to the view as its tag
     * position when it is deselected.
     */
    private val selectedItems: MutableList<SuggestItem> = mutableListOf()
    /**
     * Tags from the latest onTagsLoaded. They are returned with every finish result.
     */
    private val currentTags : MutableList<SuggestItem> = mutableListOf()
    /**
     * Remove-button state: true means the next press only hides the trailing space.
     */
    private var shouldRemoveSpace: Boolean = true


    override fun onStart() {
        interactor.subscribeOnLoadResults(suggestContext.wizardSessionId,
                suggestContext.questionId, suggestContext.isMapSuggest)

        // Redraws from selectedItems, which onRestoreInstanceState or onViewCreatedFirstTime may
        // already have filled.
        displaySearchItems(selectedItems, getSearchItem())
        requestTags()

    }

    override fun onStop() {
        view.hideKeyboard()
        interactor.unsubscribeFromLoadResults()
    }

    /**
     * Reloads suggestions without a query, passing only the selected ids. onSuggestItemsLoaded or
     * the failure callback turns the progress indicator off again.
     */
    override fun onUpdate() {
        view.showProgress(true)
        interactor.loadSuggestItems(selectedItemIds = selectedItems.map { it.value })
    }

    /**
     * A missing list in the bundle leaves the current contents unchanged.
     */
    override fun onRestoreInstanceState(bundle: Bundle) {
        bundle.getParcelableArrayList<SuggestItem>(KEY_SELECTED_ITEMS)?.let {
            selectedItems.setAll(it)
        }
        bundle.getParcelableArrayList<SuggestItem>(KEY_CURRENT_TAGS)?.let {
            currentTags.setAll(it)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelableArrayList(KEY_SELECTED_ITEMS, ArrayList(selectedItems))
        bundle.putParcelableArrayList(KEY_CURRENT_TAGS, ArrayList(currentTags))
    }

    /**
     * Seeds the selection with preChosenItems, which updateApplyButton also uses as the unchanged
     * baseline.
     */
    override fun onViewCreatedFirstTime() {
        super.onViewCreatedFirstTime()

        selectedItems.addAll(preChosenItems)
        displaySearchItems(preChosenItems, getSearchItem())

        requestTags()
    }

    override fun onSuggestItemClicked(item: SuggestItem) {
        val tag = SuggestTagListItem(item.value, item.title)
        if (suggestContext.mode != SuggestMode.MULTI_CHOICE) {
            router.finishWithResult(suggestContext.questionId, listOf(item), currentTags)
            return
        }

        // Toggles the item: a selected item is found by value and removed at that index, and an
        // unselected one is appended.
        if (item.isSelected) {
            val position = selectedItems.indexOfFirst { item.value == it.value }
            view.deselectTag(position)
            selectedItems.removeAt(position)
        } else {

            selectedItems.add(item)
            view.displaySelectedSuggestItem(tag)
        }
        // Runs before the flag flips, so selecting an item clears the search text and deselecting
        // keeps it.
        updateInputState(null, !item.isSelected)
        item.isSelected = !item.isSelected
        view.updateSuggestItem(item)
    }

    override fun onDeleteSelectedTagClicked(suggestTagListItem: SuggestTagListItem) {
        // Matches by value. A chip with no matching selected item is ignored.
        selectedItems.firstOrNull {
            it.value == suggestTagListItem.value
        }?.let {
            deselectTag(it)
        }
    }

    override fun onSearchValueChanged(searchValue: String) {
        val trimmed = searchValue.trim()
        currentQuery = trimmed
        // Whitespace-only input, such as "  ", becomes empty and clears the list without a
        // request.
        if (trimmed.isEmpty()) {
            view.clearSuggestItems()
        } else {
            interactor.loadSuggestItems(query = trimmed)
        }
    }

    override fun onApplyButtonClicked() {
        // Returns a copy of the selection, so later changes to selectedItems do not reach the
        // result.
        router.finishWithResult(suggestContext.questionId, selectedItems.toList(), currentTags)
    }

    override fun onSearchButtonClicked(searchValue: String) {
        currentQuery = searchValue
        interactor.loadSuggestItems(query = searchValue)
        view.showProgress(true)
        view.hideKeyboard()
    }

    override fun onSuggestItemsScrolled() {
        view.hideKeyboard()
    }

    override fun onRemoveButtonClicked() {
        if (selectedItems.size <= 0) {
            return
        }

        // The first press hides the trailing space, the next one removes the last tag
        if (shouldRemoveSpace) {
            shouldRemoveSpace = false
            view.setLastSpaceVisible(false)
        } else {
            // After a tag is removed, the space shows again, so the next press starts the two-step
            // cycle over.
            deselectTag(selectedItems.last())
            shouldRemoveSpace = true
            view.setLastSpaceVisible(true)
        }
    }

    /**
     * Reads the index before removing the item, so the view gets the tag's position in its current
     * state. Then it refreshes the input, the button and the tags for the new last item.
     */
    private fun deselectTag(tag: SuggestItem) {
        val tagPos = selectedItems.indexOf(tag)
        tag.isSelected = false
        view.updateSuggestItem(tag)
        view.deselectTag(tagPos)

        selectedItems.remove(tag)
        updateInputState()
    }

    /**
     * Refreshes in a fixed order: search input, then apply button, then tags anchored on item or
     * on the last selected item.
     */
    private fun updateInputState(item: SuggestItem? = null, clearSearchText: Boolean = false) {
        updateSearchInput(clearSearchText)
        updateApplyButton()
        requestTags(item)
    }

    override fun onTagItemClicked(item: SuggestItem) {
        val tag = SuggestTagListItem(item.value, item.title)
        if (suggestContext.mode != SuggestMode.MULTI_CHOICE) {
            router.finishWithResult(suggestContext.questionId, listOf(item), currentTags)
            return
        }

        // Appends without checking for an existing entry. The clicked tag becomes the anchor for
        // the next tag request.
        selectedItems.add(item)
        view.displaySelectedSuggestItem(tag)
        updateInputState(item)
    }

    private fun updateApplyButton() {
        //Если результаты не изменились
        if (preChosenItems.toSet() == selectedItems.toSet()) {
            view.hideApplyButton()
        } else {
            view.showApplyButton(selectedItems.size)
        }
    }


    override fun onPointLoaded(item: SuggestItem, point: WizardMapPoint?) {
    }

    override fun onSuggestItemsLoaded(items: List<SuggestItem>, preselectedItems: List<SuggestItem>, term: String) {
        //Ответ на поиск не для последнего запроса
        if (term != currentQuery) {
            return
        }

        searchResult.setAll(items)

        view.runIfAdded {
            // A non-empty preselected list from the response replaces the whole selection and
            // redraws the chips.
            if (preselectedItems.isNotEmpty()) {
                selectedItems.clear()
                selectedItems.addAll(preselectedItems)
                displaySearchItems(preselectedItems, getSearchItem())
            }

            // Marks every selected item and the result with the same value as selected, so the
            // list shows current choices even across different instances.
            selectedItems.forEach { selected ->
                selected.isSelected = true
                items.firstOrNull { it.value == selected.value }?.isSelected = true
            }

            if (items.isEmpty()) {
                // Uses the context's text if one is set, and the generic no-results string
                // otherwise.
                val text = suggestContext.emptyStateErrorText ?: resourceProvider.getString(R.string.no_suggest_results_for_tags)
                view.displayNoResultView(text)
            } else {
                view.displaySuggestItems(items, selectedItems, false)
            }
            view.showProgress(false)
        }
    }

    override fun onSuggestItemsLoadingFailed(e: Throwable) {
        // Logs only when a logger was injected. It always hides the progress indicator if the view
        // is added.
        exceptionLogger?.logException(e)
        view.runIfAdded { showProgress(false) }
    }

    override fun onTagsLoaded(items: List<SuggestItem>) {
        // Stored even when the view is not added, so a later finish still returns the latest tags.
        currentTags.setAll(items)
        view.runIfAdded { displayTagItems(items) }
    }

    override fun onTagsLoadingFailed(e: Throwable) {
        exceptionLogger?.logException(e)
    }

    private fun updateSearchInput(clearSearchText: Boolean = false) {
        val searchItem = getSearchItem(clearSearchText)
        view.runIfAdded { updateSearchItem(searchItem) }
    }

    private fun getSearchItem(clearSearchText: Boolean = false): SearchInputListItem {
        // The placeholder shows only while nothing is selected. It uses the context placeholder
        // unless that is blank, and the generic search string otherwise.
        val placeholder = if (selectedItems.isEmpty()) {
            val contextPlaceholder = suggestContext.placeholder
            if (contextPlaceholder.isNotBlank()) {
                contextPlaceholder
            } else {
                resourceProvider.getString(R.string.search)
            }
        } else null

        return SearchInputListItem(placeholder, clearSearchText)
    }

    private fun requestTags(clickedItem: SuggestItem? = null) {
        // The anchor is the clicked item, else the last selected item, else null when nothing is
        // selected.
        val item = clickedItem ?: selectedItems.lastOrNull()

        interactor.loadTags(lastSelectedItemId = item?.value, selectedItemIds = selectedItems.map { it.value })
    }

    private fun displaySearchItems(list: List<SuggestItem>, searchItem: SearchInputListItem) {
        // Chips follow the list's order, and the search input is always the last element.
        val selectedTagItems = mutableListOf<SearchTagListItem>().apply {
            addAll(list.map { SuggestTagListItem(it.value, it.title, isSelected = true) })
            add(searchItem)
        }

        view.runIfAdded { displaySearchItems(selectedTagItems) }
    }

    override fun onBackPressed() {
        // Back press returns the current selection, the same as the apply button.
        onApplyButtonClicked()
    }

}
