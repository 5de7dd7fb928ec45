/*
 * Builds the GraphQL request for wizard suggestions and parses its reply. The constructor turns
 * its arguments into a query text with six declared variables and a params object keyed by the
 * same names, so both fields are ready once construction ends. The nested parser reads the reply's
 * data.suggestWizard object and turns its edges, and the optional preselected edges, into maps
 * from item to icon, which the caller gets as a SuggestResponse.
 */
package ru.quarevio.android.wizard.suggest.domain

import org.json.JSONArray
import org.json.JSONObject
import ru.quarevio.android.utils.getNonNullString
import ru.quarevio.android.utils.optNullableString
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestResponse

private const val KEY_DATA = "data"
private const val KEY_SUGGEST_WIZARD = "suggestWizard"
private const val KEY_EDGES = "edges"
private const val KEY_NODE = "node"
private const val KEY_VALUE = "value"
private const val KEY_ID = "id"
private const val KEY_LABEL = "label"
private const val KEY_ICON = "icon"
private const val KEY_PRESELECTED = "preselected"
private const val KEY_TERM = "term"
private const val KEY_EXCLUDE_IDS = "excludeIds"
private const val KEY_WIZARD_SESSION_ID = "wizardSessionId"
private const val KEY_QUESTION_ID = "questionId"
private const val KEY_IS_TAGS_QUERY = "isTagsQuery"

class SuggestCommand(
        wizardSessionId: String,
        questionId: String,
        term: String,
        lastSelectedItemId: String?,
        prefilledIds: List<String>?,
        isTagsQuery: Boolean
) {
    /**
     * Every $name variable declared in this text must match a key put into params, or the server
     * sees it as unset.
     */
    val query: String
    val params: JSONObject

    init {
        // Each literal such as "$$KEY_TERM" yields a dollar sign followed by the key, e.g.
        // "$term", the GraphQL variable name; the six names are destructured in list order, which
        // needs the component6 extension below.
        val (
                termParamName,
                wizardSessionIdParamName,
                isTagsQueryParamName,
                lastItemIdParamName,
                excludeIdsParamName,
                questionIdParamName
        ) = listOf(
                "$$KEY_TERM",
                "$$KEY_WIZARD_SESSION_ID",
                "$$KEY_IS_TAGS_QUERY",
                "$$KEY_ID",
                "$$KEY_EXCLUDE_IDS",
                "$$KEY_QUESTION_ID"
        )

        query = """
            query $KEY_SUGGEST_WIZARD($termParamName: String, $wizardSessionIdParamName: String!, $isTagsQueryParamName: Boolean, $lastItemIdParamName: ID, $excludeIdsParamName: [ID], $questionIdParamName: String) {
              $KEY_SUGGEST_WIZARD(term: $termParamName, wizardSessionId: $wizardSessionIdParamName, isTagsQuery: $isTagsQueryParamName, id: $lastItemIdParamName, excludeIds: $excludeIdsParamName, questionId: $questionIdParamName) {
                $KEY_EDGES {
                  $KEY_NODE {
                    $KEY_VALUE
                    $KEY_LABEL
                    $KEY_ICON
                  }
                }
                $KEY_PRESELECTED {
                  $KEY_EDGES {
                    $KEY_NODE {
                      $KEY_VALUE
                      $KEY_LABEL
                      $KEY_ICON
                      comment
                    }
                  }
                }
              }
            }
            """.trimIndent()

        params = JSONObject().apply {
            put(KEY_TERM, term)
            put(KEY_WIZARD_SESSION_ID, wizardSessionId)
            put(KEY_QUESTION_ID, questionId)
            // A null prefilledIds gives an empty excludeIds array rather than a missing key.
            val arr = JSONArray()
            prefilledIds?.forEach {
                arr.put(it)
            }
            put(KEY_IS_TAGS_QUERY, isTagsQuery)
            put(KEY_EXCLUDE_IDS, arr)
            // JSONObject.put leaves the key out when the value is null, so without a last selected
            // item the id variable is not sent at all.
            put(KEY_ID, lastSelectedItemId)
        }
    }

    // The standard library only declares list destructuring up to component5
    private operator fun List<String>.component6(): String = get(5)

    class SuggestItemsParser {
        fun parse(res: JSONObject): SuggestResponse {
            // getJSONObject throws JSONException when data or suggestWizard is absent, so such a
            // reply fails the parse instead of giving empty lists.
            val root = res.getJSONObject(KEY_DATA).getJSONObject(KEY_SUGGEST_WIZARD)
            val suggestItems = root.parseItems()
            // Preselected is optional: when it is absent the result holds an empty map, but when
            // present it must carry edges.
            val preselectedItems = root.optJSONObject(KEY_PRESELECTED)?.parseItems().orEmpty()
            return SuggestResponse(
                    suggestItems = suggestItems,
                    preselectedItems = preselectedItems
            )
        }

        // Returns the item paired with its possibly null icon, or null so the edge is dropped when
        // it has no node or no label.
        private fun parseItem(item: JSONObject?): Pair<SuggestItem, String?>? =
                item
                        ?.optJSONObject(KEY_NODE)
                        ?.let { node ->
                            val value = node.getNonNullString(KEY_VALUE)
                            val label = node.optNullableString(KEY_LABEL)
                            if (label != null) {
                                SuggestItem(value, label) to node.optNullableString(KEY_ICON)
                            } else {
                                null
                            }
                        }

        private fun JSONObject.parseItems(): Map<SuggestItem, String?> {
            // getJSONArray throws when edges is missing, which fails the whole parse.
            val edges = getJSONArray(KEY_EDGES)
            // Example: three edges where the second has no label give a two-entry map; items that
            // compare equal keep only the last edge's icon.
            return (0 until edges.length())
                    .mapNotNull {
                        edges.optJSONObject(it)
                                ?.let(::parseItem)
                    }
                    .toMap()
        }
    }
}
