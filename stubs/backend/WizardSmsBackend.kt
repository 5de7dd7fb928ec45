/*
 * Stand-in for the SMS gateway behind the wizard's sms question: one code per wizard session,
 * printed where the SMS would have gone. The question's presubmits are checked here: a pin must be
 * the session's code, "reSendSms" sends a new code, "changePhone" drops it; both keep the app on
 * the slide with a warning. The phone is the answer to the question named by the definition's
 * "phoneFrom", else the question's phone setting.
 */
package backend

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class WizardSmsBackend internal constructor() {

    /**
     * The code each session was sent, by session id.
     */
    val codes = ConcurrentHashMap<String, String>()

    private val random = SecureRandom()

    /**
     * Fills the question sent to the app with the phone the code goes to, and sends the code if
     * the session has none yet.
     */
    fun prepare(session: WizardBackend.Session, question: JSONObject) {
        val phone = phoneOf(session, question)
        val settings = question.optJSONArray("settings") ?: JSONArray().also { question.put("settings", it) }
        for (i in 0 until settings.length()) {
            if (settings.getJSONObject(i).optString("key") == "phone") settings.getJSONObject(i).put("value", phone)
        }
        codeFor(session, phone)
    }

    internal fun check(session: WizardBackend.Session, question: JSONObject, answers: JSONArray): JSONArray {
        val phone = phoneOf(session, question)
        val answer = answers.objects().firstOrNull()?.optString("text").orEmpty()
        val id = question.getString("_id")
        return when (answer) {
            "reSendSms" -> {
                codes[session.id] = send(session, phone)
                JSONArray().put(error(id, "warning", "Новый код отправлен на номер $phone"))
            }
            "changePhone" -> {
                codes.remove(session.id)
                JSONArray().put(error(id, "warning", "Вернитесь назад и укажите другой номер"))
            }
            codeFor(session, phone) -> JSONArray()
            else -> JSONArray().put(error(id, "error", "Неверный код из SMS"))
        }
    }

    private fun codeFor(session: WizardBackend.Session, phone: String) = codes.getOrPut(session.id) { send(session, phone) }

    private fun send(session: WizardBackend.Session, phone: String): String {
        val code = "%04d".format(random.nextInt(10000))
        println("[server] SMS to $phone (wizard session ${session.id}): code $code")
        return code
    }

    private fun phoneOf(session: WizardBackend.Session, question: JSONObject): String {
        val answered = question.optString("phoneFrom").takeIf { it.isNotEmpty() }
            ?.let { session.answers[it]?.optJSONObject(0)?.optString("text") }?.takeIf { it.isNotEmpty() }
        val settings = question.optJSONArray("settings") ?: JSONArray()
        return answered ?: settings.objects().firstOrNull { it.optString("key") == "phone" }?.optString("value").orEmpty()
    }

    private fun error(questionId: String, level: String, message: String) = WizardBackend.error("sms", questionId, level, message)
}
