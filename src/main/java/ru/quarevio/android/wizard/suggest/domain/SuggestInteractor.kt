/*
 * Turns search and tag requests from the wizard UI into debounced loads and reports results to a
 * lazily fetched output. Load calls push request data into a subject; subscribeOnLoadResults must
 * be called first, since a PublishSubject delivers nothing emitted before a subscriber exists.
 * Debounced requests, on the main thread, go either to the map suggest callback or through
 * SuggestCommand and the network provider, whose results cache icons and then reach the output.
 */
package ru.quarevio.android.wizard.suggest.domain

import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.objects.IconCache
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestRequestData
import ru.quarevio.android.wizard.views.map.MapSuggestCallback
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Milliseconds a request must stay the latest before it is sent; e.g. calls at 0, 100 and 250 ms
 * send only the third, at about 550 ms.
 */
private const val DEBOUNCE_DELAY = 300L

class SuggestInteractor @Inject constructor(
        private val output: Lazy<SuggestInteractorOutput>,
        private val networkProvider: WizardNetworkProvider,
        private val iconCache: IconCache,
        private val mapSuggestCallback: MapSuggestCallback?
) : SuggestInteractorInput {

    private val searchQuerySubject = PublishSubject.create<SuggestRequestData>()
    private val compositeSubscription = CompositeSubscription()

    /**
     * The session id, question id and map flag are captured for every request until the next
     * clear, so another question needs a clear and a new subscription.
     */
    override fun subscribeOnLoadResults(wizardSessionId: String, questionId: String, isMapSuggest: Boolean) {
        compositeSubscription.add(
                searchQuerySubject
                        .debounce(
                                DEBOUNCE_DELAY,
                                TimeUnit.MILLISECONDS
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { data ->
                            if (isMapSuggest) {
                                executeMapSuggestLoading(data)
                            } else {
                                executeSuggestLoading(wizardSessionId, questionId, data)
                            }
                        }
        )
    }

    override fun unsubscribeFromLoadResults() {
        // clear unsubscribes all current subscriptions but keeps the composite usable, so
        // subscribeOnLoadResults can be called again later.
        compositeSubscription.clear()
    }

    /**
     * Suggest and tag requests share one subject, so a tag request within the debounce window
     * replaces a pending suggest request, and the reverse.
     */
    override fun loadSuggestItems(query: String, lastSelectedItemId: String?, selectedItemIds: List<String>?) {
        searchQuerySubject.onNext(SuggestRequestData(
                term = query,
                lastSelectedItemId = lastSelectedItemId,
                selectedItemIds = selectedItemIds,
                isTags = false
        ))
    }

    override fun loadTags(term: String, lastSelectedItemId: String?, selectedItemIds: List<String>?) {
        searchQuerySubject.onNext(SuggestRequestData(
                term = term,
                lastSelectedItemId = lastSelectedItemId,
                selectedItemIds = selectedItemIds,
                isTags = true
        ))
    }

    private fun executeMapSuggestLoading(requestData: SuggestRequestData) {
        val query = requestData.term

        // Map results come with no preselected items; without a callback the output gets a failure
        // instead of a result.
        mapSuggestCallback?.let { callback ->
            callback.suggest(query, { items ->
                output.get().onSuggestItemsLoaded(items, emptyList(), query)
            }, { e ->
                output.get().onSuggestItemsLoadingFailed(e)
            })
        } ?: output.get().onSuggestItemsLoadingFailed(IllegalStateException("You must set MapSuggestCallback for using it"))
    }

    override fun loadPoint(suggestItem: SuggestItem) {
        // With no uri or no map callback the output gets a null point for the item.
        suggestItem.uri?.let { uri ->
            mapSuggestCallback?.loadPoint(uri) { point ->
                output.get().onPointLoaded(suggestItem, point)
            } ?: output.get().onPointLoaded(suggestItem, null)
        } ?: output.get().onPointLoaded(suggestItem, null)
    }

    private fun executeSuggestLoading(wizardSessionId: String, questionId: String, requestData: SuggestRequestData) {
        // A new command and parser are built per request, so nothing is shared between loads.
        val command = SuggestCommand(
                wizardSessionId = wizardSessionId,
                questionId = questionId,
                term = requestData.term,
                lastSelectedItemId = requestData.lastSelectedItemId,
                prefilledIds = requestData.selectedItemIds,
                isTagsQuery = requestData.isTags
        )

        networkProvider.executeRequest(
                query = command.query,
                params = command.params,
                parser = SuggestCommand.SuggestItemsParser()::parse,
                onDone = { result ->
                    saveToIconCache(result.suggestItems)
                    saveToIconCache(result.preselectedItems)
                    if (requestData.isTags) {
                        // Tag requests report only the suggest edges; their preselected items are
                        // cached but not passed on.
                        output.get().onTagsLoaded(result.suggestItems.keys.toList())
                    } else {
                        // The request term is handed back with both lists, since debouncing
                        // decides which of several typed terms these results belong to.
                        output.get().onSuggestItemsLoaded(result.suggestItems.keys.toList(), result.preselectedItems.keys.toList(), requestData.term)
                    }
                },
                onFailed = { e ->
                    val error = e
                    if (requestData.isTags) {
                        output.get().onTagsLoadingFailed(error)
                    } else {
                        output.get().onSuggestItemsLoadingFailed(error)
                    }
                }
        )
    }

    /**
     * Items with a null icon are skipped; an existing cache entry for the same value is
     * overwritten.
     */
    private fun saveToIconCache(items: Map<SuggestItem, String?>) {
        items.forEach { (item, icon) ->
            icon?.let { iconCache[item.value] = it }
        }
    }

}
