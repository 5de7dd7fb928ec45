/*
 * Stand-in for the back end's suggestWizard query (the suggest and tagged suggest questions). The
 * lists come from backend/wizard_suggest.json, keyed by question id: the items whose label holds
 * the term, without the excluded ids; with isTagsQuery the items related to the given id, or the
 * list's tags when no id is given. The list's preselected items come with the first load, when
 * the term is empty and nothing is chosen yet.
 */
package backend

import org.json.JSONArray
import org.json.JSONObject

class WizardSuggestBackend private constructor(private val wizards: WizardBackend) {

    private val lists: JSONObject = javaClass.getResourceAsStream("/backend/wizard_suggest.json")!!
        .use { JSONObject(it.readBytes().toString(Charsets.UTF_8)) }.getJSONObject("questions")

    fun suggestWizard(call: GraphQlCall): JSONObject {
        val variables = call.variables
        val sessionId = variables.getString("wizardSessionId")
        if (wizards.sessions[sessionId] == null) throw GraphQlError("Unknown wizard session $sessionId")
        val questionId = variables.optString("questionId")
        val list = lists.optJSONObject(questionId) ?: throw GraphQlError("No suggest list for $questionId")
        val items = list.getJSONArray("items").objects()
        val byValue = items.associateBy { it.getString("value") }
        val excluded = variables.optJSONArray("excludeIds")?.strings().orEmpty().toSet()
        val term = variables.optString("term").trim()
        val found = if (variables.optBoolean("isTagsQuery")) {
            val lastId = variables.optString("id").takeIf { it.isNotEmpty() }
            val keys = lastId?.let { byValue[it]?.optJSONArray("related") } ?: list.optJSONArray("tags") ?: JSONArray()
            keys.strings().mapNotNull { byValue[it] }
        } else {
            items.filter { it.getString("label").contains(term, ignoreCase = true) }
        }
        val answer = JSONObject().put("edges", edges(found.filter { it.getString("value") !in excluded }))
        if (!variables.optBoolean("isTagsQuery") && term.isEmpty() && excluded.isEmpty()) {
            list.optJSONArray("preselected")?.let { preselected ->
                answer.put("preselected", JSONObject().put("edges", edges(preselected.strings().mapNotNull { byValue[it] })))
            }
        }
        return JSONObject().put("suggestWizard", answer)
    }

    private fun edges(items: List<JSONObject>) = JSONArray().apply {
        items.forEach { item ->
            put(JSONObject().put("node", JSONObject().put("value", item.getString("value"))
                .put("label", item.getString("label")).put("icon", item.opt("icon") ?: JSONObject.NULL)))
        }
    }

    companion object {
        fun register(server: StubServer) {
            server.operation("suggestWizard", WizardSuggestBackend(WizardBackend.of(server))::suggestWizard)
        }
    }
}
