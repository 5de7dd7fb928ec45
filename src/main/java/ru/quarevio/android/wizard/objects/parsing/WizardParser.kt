/*
 * Turns a server JSON response into a Wizard model. parse reads data.nextSlide and builds the
 * Wizard, then descends into at most one slide, its questions and their answers. At each level it
 * reads that object's settings array into its Customization. Alongside the model it collects a map
 * from prefilled answer ids to icon values, gathered from prefilled extras and merged upward
 * question by question. Actions go through the optional parser given to the constructor, and error
 * entries become SlideSubmitError objects. A separate static helper reads a map bounding box from
 * its own JSON string.
 */
package ru.quarevio.android.wizard.objects.parsing

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.quarevio.android.utils.getNonNullString
import ru.quarevio.android.utils.optNullableString
import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Customization
import ru.quarevio.android.wizard.objects.Extra
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.Wizard
import ru.quarevio.android.wizard.objects.WizardMapBoundingBox
import ru.quarevio.android.wizard.objects.WizardMapPoint

/**
 * _id names the identifier of slides, questions and answers; the plain id key is read only inside
 * prefilled entries.
 */
private const val KEY_ID_WITH_UNDERSCORE = "_id"
private const val KEY_ID_NO_UNDERSCORE = "id"

private const val KEY_DATA = "data"

private const val KEY_SLIDE = "slide"
private const val KEY_QUESTIONS = "questions"
private const val KEY_ANSWERS = "answers"

private const val KEY_TITLE = "title"
private const val KEY_TYPE = "type"

private const val KEY_PREFILLED = "prefilled"
private const val KEY_TEXT = "text"
private const val KEY_EXTRA = "extra"
private const val KEY_KEY = "key"
private const val KEY_VALUE = "value"
private const val KEY_ACTIONS = "actions"

private const val KEY_CHECKS = "checks"
private const val KEY_REQUIRED = "required"
private const val KEY_FREE_ENTRY = "freeEntry"
private const val KEY_CONTEXT = "context"
private const val KEY_ERRORS = "errors"

private const val KEY_QUESTION_ID = "questionId"
private const val KEY_MESSAGE = "message"
private const val KEY_LEVEL = "level"

private const val KEY_NEXT_SLIDE = "nextSlide"
private const val KEY_PROGRESS = "progress"
private const val KEY_SESSION_ID = "sessionId"
private const val KEY_LABEL = "label"

private const val KEY_LOWER_CORNER = "lowerCorner"
private const val KEY_UPPER_CORNER = "upperCorner"

private const val KEY_SETTINGS = "settings"

/**
 * You can pass a custom actions parser through the constructor.
 * This parser is needed for parsing [Action]s contained in the root object
 * */
class WizardParser(private val actionsParser: ((JSONArray) -> List<Action>)?) {

    companion object {

        @JvmStatic
        fun parseMapBoundingBox(value: String): WizardMapBoundingBox? {
            try {
                val root = JSONObject(value)
                val lowerCorner = root.getJSONArray(KEY_LOWER_CORNER)
                val first = WizardMapPoint(lowerCorner.getDouble(0), lowerCorner.getDouble(1))

                val upperCorner = root.getJSONArray(KEY_UPPER_CORNER)
                val second = WizardMapPoint(upperCorner.getDouble(0), upperCorner.getDouble(1))

                return WizardMapBoundingBox(first, second)
            } catch (e: JSONException) {
            }
            return null
        }
    }

    /**
     * data and data.nextSlide are required, because getJSONObject throws JSONException when either
     * is missing; slide, errors, actions and context are optional. The returned map holds
     * prefilled answer ids mapped to icon values from the parsed slide.
     */
    fun parse(root: JSONObject): Pair<Wizard, Map<String, String>> {
        val data = root.getJSONObject(KEY_DATA)
        val nextSlide = data.getJSONObject(KEY_NEXT_SLIDE)

        val slide = nextSlide.optJSONObject(KEY_SLIDE)
        val errors = nextSlide.optJSONArray(KEY_ERRORS)

        val title = nextSlide.optNullableString(KEY_TITLE)

        val sessionId = nextSlide.getNonNullString(KEY_SESSION_ID)

        // Actions stay empty when the array is missing or empty, or when no actionsParser was
        // given.
        val actions = nextSlide
            .optJSONArray(KEY_ACTIONS)
            ?.takeIf { array -> array.length() > 0 }
            ?.let { array -> actionsParser?.invoke(array) }
            ?: emptyList()

        // The context object is kept only as its serialized string, and is null when absent.
        val context = nextSlide.optJSONObject(KEY_CONTEXT)?.toString()

        val wizard = Wizard(title, sessionId, actions = actions, contextJSONObjectString = context)

        val defaultAnswers = mutableMapOf<String, String>()
        if (slide != null) {
            // progress arrives as a fraction and becomes a whole percent: 0.42 gives 42 and 0.999
            // truncates to 99. An absent value falls back to -1.0 and, like any negative value,
            // yields null.
            val progress: Int? = nextSlide.optDouble(KEY_PROGRESS, -1.0)
                .takeIf { it >= 0 }
                ?.let { it * 100 }
                ?.toInt()
            val (_slide, _defaultAnswers) = parseSlide(slide, progress)
            wizard.slides.add(_slide)
            defaultAnswers.putAll(_defaultAnswers)
        }
        // Each errors element must be an object, otherwise getJSONObject throws and the whole
        // parse fails.
        errors?.let {
            for (index in 0 until errors.length()) {
                val error = errors.getJSONObject(index)
                wizard.errors.add(parseError(error))
            }
        }
        // Wizard-level settings come from nextSlide itself, after the slide and errors are filled.
        parseCustomization(wizard.customization, nextSlide)

        return wizard to defaultAnswers
    }

    //*********************************************************************************************
    //* * * * * * * * * * * * * * * Parse MCV-converters * * * * * * * * * * * * * * * * * * * * *
    //*********************************************************************************************

    fun parseSlide(slideJson: JSONObject, progress: Int?): Pair<Slide, Map<String, String>> {
        val id = slideJson.getNonNullString(KEY_ID_WITH_UNDERSCORE)
        val title = slideJson.optNullableString(KEY_TITLE)
        val questions = slideJson.optJSONArray(KEY_QUESTIONS)
        val _slide = Slide(id, title, progress)
        val defaultAnswers = mutableMapOf<String, String>()

        questions?.let {
            for (index in 0 until questions.length()) {
                val question = questions.getJSONObject(index)
                // Questions whose type is not recognized come back as null and are dropped without
                // affecting the rest. When two questions report the same prefilled id, the later
                // one's value wins in the merged map.
                parseQuestion(question)?.let { (_question, _defaultAnswers) ->
                    _slide.addQuestion(_question)
                    defaultAnswers.putAll(_defaultAnswers)
                }
            }
        }
        // Slide settings are read from the slide object after its questions are added.
        parseCustomization(_slide.customization, slideJson)
        return _slide to defaultAnswers
    }

    /**
     * Наполнение [Customization] методом [Customization.addSetting]
     * */
    fun parseCustomization(customization: Customization, rootJson: JSONObject) {
        val settings = rootJson.optJSONArray(KEY_SETTINGS)
        settings?.let {
            for (i in 0 until settings.length()) {
                val setting = settings.getJSONObject(i)
                val key = setting.getNonNullString(KEY_KEY)
                // A setting without a value is stored as an empty string.
                val value = setting.optNullableString(KEY_VALUE) ?: ""
                customization.addSetting(key, value)
            }
        }
    }

    //*********************************************************************************************
    //* * * * * * * * * * * * * * * *  Parse methods  * * * * * * * * * * * * * * * * * * * * * * *
    //*********************************************************************************************

    private fun parseQuestion(questionJson: JSONObject): Pair<Question, Map<String, String>>? {
        val id: String = questionJson.getNonNullString(KEY_ID_WITH_UNDERSCORE)
        val title: String? = questionJson.optNullableString(KEY_TITLE)
        val type: String = questionJson.getNonNullString(KEY_TYPE)
        val prefilledArray: JSONArray? = questionJson.optJSONArray(KEY_PREFILLED)
        val answersArray: JSONArray? = questionJson.optJSONArray(KEY_ANSWERS)
        val isFreeEntry: Boolean = questionJson.optBoolean(KEY_FREE_ENTRY)
        val isRequired: Boolean = questionJson.optBoolean(KEY_REQUIRED)
        val checksArray: JSONArray? = questionJson.optJSONArray(KEY_CHECKS)

        // Checks become a map keyed by check type, so a repeated type keeps the message of its
        // last entry. A missing type reaches getByApiVal as the empty string that optString
        // returns.
        val checks: Map<Requirement.CheckType, String> = checksArray
            ?.let {
                (0 until checksArray.length()).map { i: Int ->
                    val checkJson: JSONObject = checksArray.getJSONObject(i)
                    val checkType: Requirement.CheckType = Requirement.CheckType.getByApiVal(checkJson.optString("type"))
                    val message: String = checkJson.optNullableString("message", "")!!
                    checkType to message
                }.toMap()
            }
            ?: emptyMap()

        val requirement = Requirement(isRequired, checks.toMutableMap())
        // The type is resolved only after the fields and checks above are read; an unknown type
        // makes the caller skip this question instead of failing.
        val questionType = Question.Type
            .fromValue(type) ?: return null // Не удалось определить тип вопроса, значит пропускаем его
        val question = Question(id, questionType, title ?: "", isFreeEntry, requirement)
        // Collects prefilled id to icon value pairs; it becomes the map returned with the
        // question.
        val prefilledState = mutableMapOf<String, String>()

        prefilledArray?.let {
            question.setDefaultAnswers((0 until prefilledArray.length()).map { index ->
                val prefilledJson: JSONObject = prefilledArray.getJSONObject(index)
                val id: String? = prefilledJson.optNullableString(KEY_ID_NO_UNDERSCORE)
                val text: String? = prefilledJson.optNullableString(KEY_TEXT)
                val extra: Extra = prefilledJson.optJSONArray(KEY_EXTRA)
                    ?.let { extraArray: JSONArray ->
                        val params: MutableSet<Extra.Param> = (0 until extraArray.length())
                            .map { i ->
                                val extraJson = extraArray.getJSONObject(i)
                                // getString makes the key mandatory: a missing key throws
                                // JSONException. A missing value becomes an empty string.
                                val key = extraJson.getString(KEY_KEY)
                                val value = extraJson.optNullableString(KEY_VALUE) ?: ""
                                val keyType = Extra.Param.Type.getByApiVal(key)
                                // An icon param is recorded in prefilledState when the entry has
                                // an id. The filter below then drops it from the Extra, together
                                // with unknown keys. So an entry with id a1 and an icon param with
                                // value v yields prefilledState[a1] = v and a SelectedAnswer whose
                                // Extra lacks that param.
                                if (keyType == Extra.Param.Type.ICON && id != null) {
                                    prefilledState[id] = value
                                }
                                Extra.Param(keyType, value)
                            }
                            .filter { it.key != Extra.Param.Type.UNKNOWN && it.key != Extra.Param.Type.ICON }
                            .toMutableSet()
                        Extra(params)
                    }
                    ?: Extra()
                SelectedAnswer(id, text, extra)
            })

        }
        answersArray?.let {
            (0 until answersArray.length()).forEach { i: Int ->
                val answerJson: JSONObject = answersArray.getJSONObject(i)
                val answer: Answer = parseAnswer(answerJson)
                // With freeEntry set, only the last answer in the array is marked free entry; for
                // example, three answers mark index 2. An empty answers array marks none.
                if (isFreeEntry && i == answersArray.length() - 1) {
                    answer.isFreeEntry = true
                }
                question.addAnswer(answer)
            }
        }
        // Question settings are applied after all answers are added.
        parseCustomization(question.customization, questionJson)

        return question to prefilledState
    }

    private fun parseAnswer(answerJson: JSONObject): Answer {
        val id: String = answerJson.getNonNullString(KEY_ID_WITH_UNDERSCORE)
        val label: String = answerJson.getNonNullString(KEY_LABEL)
        val answer = Answer(id, label)

        parseCustomization(answer.customization, answerJson)
        return answer
    }

    private fun parseError(errorJson: JSONObject): SlideSubmitError {
        val type = errorJson.getNonNullString(KEY_TYPE)
        val questionId = errorJson.optNullableString(KEY_QUESTION_ID)
        // level is optional; when present it is mapped through
        // SlideSubmitError.Level.fromApiValue.
        val level = errorJson.optNullableString(KEY_LEVEL)
            ?.let { SlideSubmitError.Level.fromApiValue(it) }
        val message = errorJson.optNullableString(KEY_MESSAGE)

        return SlideSubmitError(type, questionId, level, message)
    }
}
