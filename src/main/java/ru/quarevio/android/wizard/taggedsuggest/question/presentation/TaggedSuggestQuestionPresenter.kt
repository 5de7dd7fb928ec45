/*
 * Runs a tagged suggest question inside the wizard. chosenItems holds the selected suggestions and
 * feeds getAnswers, the header items and every tag request. setData, restoreAnswers, a tag click
 * and a tag deletion each update chosenItems, refresh the view and ask the interactor for tags
 * that match the selection; the result arrives in onTagsLoaded. Clicks on the container, the input
 * or a selected tag hand the suggest context and the current choices to the optional click
 * listener. The subscription to interactor results lasts from onViewInitialized to
 * onViewDestroyed.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation

import javax.inject.Inject
import ru.quarevio.android.utils.setAll
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.WizardMapPoint
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorOutput
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchInputListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem

@SuggestLevel
internal class TaggedSuggestQuestionPresenter @Inject constructor(
    private val view: TaggedSuggestQuestionViewInput,
    private val interactor: SuggestInteractorInput,
    private val suggestContext: SuggestContext,
    private val onSuggestClickListener: OnSuggestClickListener?,
    private val exceptionLogger: WizardExceptionLogger?
) : TaggedSuggestQuestionViewOutput, SuggestInteractorOutput {

    /**
     * Built once from the context placeholder: the single hint input shown when nothing is
     * selected.
     */
    private val emptyStateItems: List<SearchInputListItem> = listOf(
        SearchInputListItem(
            hintText = suggestContext.placeholder
        )
    )

    private val chosenItems = mutableListOf<SuggestItem>()

    override fun onViewInitialized() {
        interactor.subscribeOnLoadResults(
            wizardSessionId = suggestContext.wizardSessionId,
            questionId = suggestContext.questionId,
            isMapSuggest = suggestContext.isMapSuggest
        )
    }

    override fun onViewDestroyed() {
        interactor.unsubscribeFromLoadResults()
    }

    override fun getAnswers(): List<SelectedAnswer> =
        chosenItems.map { SelectedAnswer(it.value, it.title, extra = it.extra) }

    override fun setData(suggestItems: List<SuggestItem>, tags: List<SuggestItem>, placeholder: String) {
        // Replaces the selection; when the list is empty, setData shows its own placeholder
        // argument, not the context one.
        chosenItems.setAll(suggestItems)
        val selectedItems = chosenItems.map { SuggestTagListItem(it.value, it.title, clickable = true) }
        val items = selectedItems.ifEmpty { listOf(SearchInputListItem(hintText = placeholder)) }
        view.setPreSubmitViewVisibility(false)
        view.setItems(items)
        // The tags hint is shown only when nothing is chosen and the context asks for it.
        view.setTagsTitleVisibility(chosenItems.isEmpty() && suggestContext.shouldShowTagsHint)
        view.setTags(tags)
        view.clearSuggestErrorState()
        requestTags()
    }

    override fun onPointLoaded(item: SuggestItem, point: WizardMapPoint?) = Unit

    override fun onTagClicked(tag: SuggestItem) {
        tag.isSelected = true
        // The tag is appended without a duplicate check and then passed to requestTags as the last
        // selected item.
        chosenItems += tag
        val removeableItem = SuggestTagListItem(tag.value, tag.title, clickable = true)
        requestTags(tag)

        with(view) {
            clearSuggestErrorState()
            setPreSubmitViewVisibility(false)
            addSelectedTag(removeableItem)
            setTagsTitleVisibility(false)
        }
    }

    /**
     * A no-op here; this presenter handles only tags.
     */
    override fun onSuggestItemsLoaded(
        items: List<SuggestItem>,
        preselectedItems: List<SuggestItem>,
        term: String
    ) = Unit

    override fun onSuggestClicked() {
        onSuggestContainerClicked()
    }

    override fun onSelectedTagClicked(suggestTagListItem: SuggestTagListItem) {
        onSuggestContainerClicked()
    }

    override fun onInputClick() {
        onSuggestContainerClicked()
    }

    private fun onSuggestContainerClicked() {
        // The mutable chosenItems list itself is passed.
        onSuggestClickListener?.onTaggedSuggestClick(suggestContext, chosenItems)
    }

    override fun onDeleteSelectedTagClicked(suggestTagListItem: SuggestTagListItem) {
        // Matches by value; an unknown tag returns without touching the view.
        val clickedItem = chosenItems.firstOrNull { it.value == suggestTagListItem.value } ?: return
        // Flips isSelected on the stored item before it leaves the list.
        clickedItem.isSelected = !clickedItem.isSelected
        chosenItems.remove(clickedItem)
        view.setPreSubmitViewVisibility(false)
        view.removeSelectedTag(suggestTagListItem)
        view.setTagsTitleVisibility(chosenItems.isEmpty() && suggestContext.shouldShowTagsHint)

        // Removing the last tag brings back the placeholder input.
        if (chosenItems.isEmpty()) {
            view.setItems(emptyStateItems)
        }

        requestTags()
    }

    private fun requestTags(clickedItem: SuggestItem? = null) {
        // With [a, b] chosen and tag c clicked, c is already appended, so lastSelectedItemId is c
        // and selectedItemIds is [a, b, c]; with nothing chosen they are null and empty.
        val item = clickedItem ?: chosenItems.lastOrNull()
        interactor.loadTags(
            lastSelectedItemId = item?.value,
            selectedItemIds = chosenItems.map { it.value },
        )
    }

    override fun onSuggestItemsLoadingFailed(e: Throwable) {
        exceptionLogger?.logException(e)
    }

    override fun onTagsLoaded(items: List<SuggestItem>) {
        view.setTags(items)
    }

    override fun onTagsLoadingFailed(e: Throwable) {
        exceptionLogger?.logException(e)
    }

    override fun restoreAnswers(answers: List<SelectedAnswer>) {
        // An answer needs both an id and a text: of the answers (1, x) and (2, null), only 1 is
        // kept.
        val validAnswers = answers.filter { it.id != null && it.text != null }
        // chosenItems is replaced when at least one answer is valid. Otherwise it is cleared
        // and the placeholder is shown.
        val items = validAnswers.takeIf { it.isNotEmpty() }
            ?.map { SuggestItem(it.id!!, it.text!!, isSelected = true, extra = it.extra) }
            ?.also { chosenItems.setAll(it) }
            ?.map { SuggestTagListItem(it.value, it.title, isSelected = it.isSelected) }
            ?: emptyStateItems.also { chosenItems.clear() }

        // Uses validAnswers, so answers dropped by the filter do not count as a selection.
        view.setTagsTitleVisibility(validAnswers.isEmpty() && suggestContext.shouldShowTagsHint)
        view.setPreSubmitViewVisibility(false)
        view.setItems(items)
        requestTags()
    }

    override fun onPreSubmitSucceed(result: PreSubmitResult) {
        // A null message leaves the view untouched; an empty one hides the pre-submit view but
        // still passes the text.
        result.validationMessage?.let { text ->
            with(view) {
                setPreSubmitViewVisibility(text.isNotEmpty())
                showPreSubmitText(text)
            }
        }
    }
}
