/*
 * Stand-in for the wizard side of the back end. nextSlide walks the wizard definitions of
 * backend/wizards.json one session at a time (restart, restart_clean, resume, submit, presubmit,
 * back, close), checks the required answers and the patterns of the current slide and answers
 * their errors; submitWizard records a finished session; clientLogger keeps the analytics rows;
 * the photo validation upload stores the file and answers from what it stored.
 */
package backend

import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

private const val PHOTO_VALIDATION_QUERY = "a8f5a3abb973176d697c760025937a89"

/**
 * Definition keys read by the server only; they are not sent to the app.
 */
private val SERVER_ONLY_KEYS = listOf("pattern", "patternMessage", "presubmitInfo", "phoneFrom")

class WizardBackend private constructor(private val server: StubServer) {

    class Session(val id: String, val wizardId: String, val wizard: JSONObject) {
        var index = 0
        val history = ArrayDeque<Int>()
        val answers = LinkedHashMap<String, JSONArray>()
        var finished = false
        var closed = false
        val slides: JSONArray get() = wizard.getJSONArray("slides")
    }

    /**
     * The SMS gateway of the sms questions: their codes and the presubmit check of a code.
     */
    val sms = WizardSmsBackend()

    val sessions = ConcurrentHashMap<String, Session>()
    val submissions = CopyOnWriteArrayList<JSONObject>()
    val analytics = CopyOnWriteArrayList<JSONObject>()
    val uploads: File = Files.createTempDirectory("wizard-uploads").toFile()

    /**
     * Images the photo validation accepted. The app keeps a photoEditor answer to itself (local
     * only), so such a question counts as answered by an image accepted during its session.
     */
    val accepted = CopyOnWriteArrayList<File>()
    private val acceptedBefore = ConcurrentHashMap<String, Int>()

    private val wizards: JSONObject = javaClass.getResourceAsStream("/backend/wizards.json")!!
        .use { JSONObject(it.readBytes().toString(Charsets.UTF_8)) }.getJSONObject("wizards")

    private fun install() {
        server.operation("nextSlide", ::nextSlide)
        server.operation("submitWizard", ::submitWizard)
        server.operation("clientLogger") { call ->
            val rows = JSONArray(call.variables.optString("params", "[]"))
            for (i in 0 until rows.length()) analytics += rows.getJSONObject(i)
            JSONObject().put("clientLogger", JSONObject().put("success", true))
        }
        server.operation(PHOTO_VALIDATION_QUERY, ::uploadPhoto)
    }

    private fun nextSlide(call: GraphQlCall): JSONObject {
        val ident = call.variables.getJSONObject("ident")
        val context = call.variables.getJSONObject("context")
        val action = call.variables.getString("action")
        val sessionId = context.optString("sessionId").takeIf { it.isNotEmpty() }
        val known = sessionId?.let { sessions[it] }
        val session = when (action) {
            "restart_clean" -> newSession(ident)
            "restart" -> known?.apply { index = 0; history.clear(); finished = false } ?: newSession(ident)
            else -> known ?: throw GraphQlError("Unknown wizard session $sessionId")
        }
        if (session.closed) throw GraphQlError("Wizard session ${session.id} is closed")
        val errors = JSONArray()
        when (action) {
            "submit" -> {
                val slide = currentSlide(session, context)
                store(session, context.optJSONArray("answersv2"))
                errors.putAll(check(session, slide, onlyAnswered = false))
                if (errors.length() == 0) advance(session, context.optBoolean("serverWizardSubmit"), ident)
            }
            "presubmit" -> {
                val slide = currentSlide(session, context)
                val answered = context.optJSONArray("answersv2") ?: JSONArray()
                store(session, answered)
                errors.putAll(check(session, slide, onlyAnswered = true, presubmitted = answered))
            }
            "back" -> session.history.removeLastOrNull()?.let { session.index = it; session.finished = false }
            "close" -> session.closed = true
        }
        val nextSlide = JSONObject()
            .put("title", session.wizard.optString("title"))
            .put("sessionId", session.id)
            .put("settings", session.wizard.optJSONArray("settings") ?: JSONArray())
            .put("errors", errors)
        // A failed submit answers its errors only; presubmit keeps the app on its slide.
        if (action != "close" && action != "presubmit" && errors.length() == 0 && !session.finished) {
            nextSlide.put("position", session.index + 1)
                .put("progress", (session.index + 1).toDouble() / session.slides.length())
                .put("slide", slideForApp(session, session.slides.getJSONObject(session.index)))
        }
        if (call.query.contains("actions {") && session.finished) {
            nextSlide.put("actions", actions(session))
        }
        return JSONObject().put("nextSlide", nextSlide)
    }

    private fun newSession(ident: JSONObject): Session {
        val wizardId = ident.getString("id")
        val wizard = wizards.optJSONObject(wizardId) ?: throw GraphQlError("Unknown wizard $wizardId")
        return Session(UUID.randomUUID().toString(), wizardId, wizard).also {
            acceptedBefore[it.id] = accepted.size
            sessions[it.id] = it
        }
    }

    /**
     * The slide the app answers: the current one, or one it went back to, which becomes current.
     */
    private fun currentSlide(session: Session, context: JSONObject): JSONObject {
        val slideId = context.optString("currentSlideId")
        val index = (0 until session.slides.length()).firstOrNull { session.slides.getJSONObject(it).getString("_id") == slideId }
        if (index == null || (index != session.index && index !in session.history) || (session.finished && index == session.index)) {
            throw GraphQlError("Slide $slideId is not a slide of session ${session.id} to answer")
        }
        while (session.history.isNotEmpty() && session.history.last() >= index) session.history.removeLast()
        session.index = index
        return session.slides.getJSONObject(index)
    }

    private fun store(session: Session, answersv2: JSONArray?) {
        answersv2 ?: return
        for (i in 0 until answersv2.length()) {
            val response = answersv2.getJSONObject(i)
            session.answers[response.getString("questionId")] = response.optJSONArray("answers") ?: JSONArray()
        }
    }

    private fun advance(session: Session, serverSubmit: Boolean, ident: JSONObject) {
        if (session.index + 1 < session.slides.length()) {
            session.history.addLast(session.index)
            session.index++
        } else {
            session.finished = true
            if (serverSubmit) record(session, ident, JSONObject())
        }
    }

    /**
     * Required answers missing, free entries left empty and texts not matching their pattern on
     * [slide]; with [onlyAnswered] just the questions in [presubmitted], plus their presubmit
     * rules.
     */
    private fun check(
        session: Session, slide: JSONObject, onlyAnswered: Boolean, presubmitted: JSONArray = JSONArray()
    ): JSONArray {
        val errors = JSONArray()
        val ids = presubmitted.objects().map { it.getString("questionId") }
        val questions = slide.optJSONArray("questions") ?: JSONArray()
        for (i in 0 until questions.length()) {
            val question = questions.getJSONObject(i)
            val id = question.getString("_id")
            val answers = session.answers[id] ?: JSONArray()
            val given = answers.objects()
                .filter { it.optString("id").isNotEmpty() || it.optString("text").isNotBlank() }
            // A presubmit checks the answers given, not the questions still to be answered.
            if (onlyAnswered && (id !in ids || given.isEmpty())) continue
            val uploaded = question.getString("type") == "photoEditor" && accepted.size > acceptedBefore.getValue(session.id)
            val failure = when {
                question.optBoolean("required") && given.isEmpty() && !uploaded -> "required" to checkMessage(question, "required")
                freeEntryLeftEmpty(question, given) -> "requiredFreeInput" to checkMessage(question, "requiredFreeInput")
                question.has("pattern") && given.any { !Regex(question.getString("pattern")).matches(it.optString("text")) } ->
                    "pattern" to question.optString("patternMessage", "Неверный формат")
                else -> null
            }
            failure?.let { (type, message) -> errors.put(error(type, id, "error", message)) }
            if (failure == null && onlyAnswered) {
                if (question.getString("type") == "sms") errors.putAll(sms.check(session, question, answers))
                question.optString("presubmitInfo").takeIf { it.isNotEmpty() }
                    ?.let { errors.put(error("info", id, "info", it)) }
            }
        }
        return errors
    }

    private fun freeEntryLeftEmpty(question: JSONObject, given: List<JSONObject>): Boolean {
        val options = question.optJSONArray("answers") ?: return false
        if (!question.optBoolean("freeEntry") || options.length() == 0) return false
        val freeEntryId = options.getJSONObject(options.length() - 1).getString("_id")
        return given.any { it.optString("id") == freeEntryId && it.optString("text").isBlank() }
    }

    private fun checkMessage(question: JSONObject, type: String): String {
        val checks = question.optJSONArray("checks") ?: JSONArray()
        return checks.objects()
            .firstOrNull { it.optString("type") == type }?.optString("message") ?: "Ответьте на вопрос"
    }

    /**
     * The slide as the app gets it: without the server's own keys, with the answers the session
     * holds as prefilled answers, and an sms question's code sent to the phone it shows.
     */
    private fun slideForApp(session: Session, slide: JSONObject): JSONObject {
        val copy = JSONObject(slide.toString())
        val questions = copy.optJSONArray("questions") ?: JSONArray()
        for (i in 0 until questions.length()) {
            val question = questions.getJSONObject(i)
            if (question.getString("type") == "sms") sms.prepare(session, question)
            SERVER_ONLY_KEYS.forEach { question.remove(it) }
            session.answers[question.getString("_id")]?.let { question.put("prefilled", it) }
        }
        return copy
    }

    /**
     * The actions of a finished session: an auth data action, with a token the back end issues,
     * for a wizard that registers the user.
     */
    private fun actions(session: Session): JSONArray {
        val actions = JSONArray()
        if (session.wizard.optBoolean("issuesToken")) {
            val token = server.tokens.issue()
            actions.put(JSONObject().put("type", "W2SA_AuthData").put("model", session.wizardId)
                .put("bearer", token).put("jwt", token))
        }
        return actions
    }

    private fun submitWizard(call: GraphQlCall): JSONObject {
        val input = call.variables.getJSONObject("input")
        val ident = input.getJSONObject("ident")
        val session = sessions[input.getString("wizardSession")]
        // A session that did not reach its end, or a wizard that takes no submissions, is refused:
        // the answer has no submitWizard.
        if (session == null || !session.finished || session.wizardId != ident.getString("id") ||
            !session.wizard.optBoolean("acceptsSubmissions", true)) {
            return JSONObject()
        }
        record(session, ident, input.opt("context"))
        return JSONObject().put("submitWizard", JSONObject().put("questionErrors", JSONArray()).put("actions", JSONArray()))
    }

    private fun record(session: Session, ident: JSONObject, context: Any?) {
        val answers = JSONObject()
        session.answers.forEach { (id, value) -> answers.put(id, value) }
        submissions += JSONObject().put("wizardSession", session.id).put("ident", ident)
            .put("context", context).put("answers", answers)
        println("[server] wizard ${session.wizardId} submitted: $answers extra=${ident.optJSONArray("extra")}")
    }

    /**
     * Stores the uploaded file; only an image that decodes counts as uploaded.
     */
    private fun uploadPhoto(call: GraphQlCall): JSONObject {
        val uploaded = JSONArray()
        call.files.filterKeys { it != "operations" && it != "map" }.values.forEach { bytes ->
            val file = File(uploads, "upload-${uploads.list()!!.size + 1}.jpg").apply { writeBytes(bytes) }
            if (ImageIO.read(file) != null) {
                accepted += file
                uploaded.put(JSONObject().put("name", file.name).put("size", file.length()))
            }
        }
        return JSONObject().put("uploadPrepFiles", JSONObject().put("uploaded", uploaded))
    }

    private fun JSONArray.putAll(other: JSONArray) {
        for (i in 0 until other.length()) put(other.get(i))
    }

    companion object {
        private val instances = WeakHashMap<StubServer, WizardBackend>()

        fun register(server: StubServer) {
            synchronized(instances) { instances[server] = WizardBackend(server).apply { install() } }
        }

        fun of(server: StubServer): WizardBackend = synchronized(instances) { instances.getValue(server) }

        internal fun error(type: String, questionId: String, level: String, message: String) =
            JSONObject().put("type", type).put("questionId", questionId).put("level", level).put("message", message)
    }
}
