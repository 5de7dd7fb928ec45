/*
 * Writes the user's responses into JSON arrays in two shapes. toJson keeps each answer's id, text
 * and sendable extra params under questionId, while toSimpleJson reduces each answer to a single
 * id-or-text value under fieldId.
 */
package ru.quarevio.android.wizard.objects.parsing

import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject
import ru.quarevio.android.wizard.objects.Extra
import ru.quarevio.android.wizard.objects.UserResponse

private const val KEY_ANSWER = "answer"
private const val KEY_ANSWERS = "answers"

private const val KEY_FIELD_ID = "fieldId"
private const val KEY_QUESTION_ID = "questionId"

private const val KEY_ID = "id"
private const val KEY_TEXT = "text"

private const val KEY_EXTRA = "extra"
private const val KEY_KEY = "key"
private const val KEY_VALUE = "value"

object WizardUserResponsesSerializer {

    @JvmStatic
    fun toJson(responses: List<UserResponse>): JSONArray {
        val root = JSONArray()
        responses.forEach { response ->
            val answersJson = JSONArray()
            response.answers.forEach { answer ->
                val answerJson = JSONObject().apply {
                    // org.json's put removes the key when given null, so an answer without an id
                    // or text omits that field.
                    put(KEY_ID, answer.id)
                    put(KEY_TEXT, answer.text)
                }
                // Unknown and icon params are never sent. The extra key is written only when
                // something remains, so an answer holding only an icon param goes out as id and
                // text alone.
                val params = answer.extra.params.filter { it.key != Extra.Param.Type.UNKNOWN && it.key != Extra.Param.Type.ICON }
                if (params.isNotEmpty()) {
                    val extraJsonArray = JSONArray()
                    params.forEach { param ->
                        extraJsonArray.put(JSONObject().apply {
                            put(KEY_KEY, param.key.apiVal)
                            put(KEY_VALUE, param.value)
                        })
                    }
                    answerJson.put(KEY_EXTRA, extraJsonArray)
                }
                answersJson.put(answerJson)
            }

            root.put(JSONObject().apply {
                put(KEY_ANSWERS, answersJson)
                // The response's fieldId is written under the questionId key here, whereas
                // toSimpleJson uses fieldId.
                put(KEY_QUESTION_ID, response.fieldId)
            })
        }

        return root
    }

    @JvmStatic
    fun toSimpleJson(responses: List<UserResponse>): JSONArray {
        val root = JSONArray()
        responses.forEach { response ->
            val answers = JSONArray()
            response.answers.forEach { answer ->
                answers.put(answer.id ?: answer.text)
            }

            root.put(JSONObject().apply {
                put(KEY_ANSWER, answers)
                put(KEY_FIELD_ID, response.fieldId)
            })
        }

        return root
    }
}
