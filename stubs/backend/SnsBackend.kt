/*
 * The liveness and document part (com.ixrevan.sns) of the stand-in back end, under /sns/. Flows and
 * applicants come from backend/sns.json on the class path (its flows hold no ZoOm licence: there is
 * none to give); "me" is the applicant whose access token the request carries (X-Access-Token).
 * - GET flows/{flow}/config: the flow's liveness licence, face-map key and whether the document reader is off.
 * - GET applicants/{id|me}: the applicant and its doc sets.
 * - POST applicants/me/info/idDoc (multipart: metadata JSON, content image): kept in [documents]; the first
 *   image of a two-sided type is its FRONT_SIDE, the next its BACK_SIDE.
 * - POST applicants/{id}/liveness?docType= and applicantActions/{id}/faceAuth (a face map request): GREEN when
 *   it holds a face map, a session id and an audit trail, else RED with what is missing.
 * - POST logs: kept in [logs].
 */
package backend

import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

object SnsBackend {

    private val data = JSONObject(javaClass.getResourceAsStream("/backend/sns.json")!!.reader().use { it.readText() })
    private val applicants = data.getJSONArray("applicants").objects()
    private val twoSided = data.getJSONArray("twoSidedTypes").strings()

    /**
     * Uploaded images by applicant id, then by "idDocType side".
     */
    val documents = ConcurrentHashMap<String, MutableMap<String, ByteArray>>()

    val logs = CopyOnWriteArrayList<String>()

    fun register(server: StubServer) {
        server.route(Regex("/sns/.*")) { call -> answer(call) }
    }

    private fun answer(call: Call): Reply {
        val path = call.path.removePrefix("/sns/").split("/")
        val post = call.method == "POST"
        val applicant = applicants.firstOrNull { it.getString("accessToken") == call.headers["x-access-token"] }
        val id = applicant?.getString("id")
        return when {
            !post && path.size == 3 && path[0] == "flows" && path[2] == "config" ->
                data.getJSONObject("flows").optJSONObject(path[1])?.let { Reply(200, it.toString()) } ?: error(404, "No flow ${path[1]}")
            post && path == listOf("logs") -> {
                logs += String(call.body)
                Reply(200, "{}")
            }
            applicant == null -> error(401, "Unknown access token")
            path[0] == "applicants" && path[1] != "me" && path[1] != id -> error(403, "Not this token's applicant")
            !post && path.size == 2 && path[0] == "applicants" ->
                Reply(200, JSONObject(applicant.toString()).apply { remove("accessToken") }.toString())
            post && path.drop(2) == listOf("info", "idDoc") -> upload(call, applicant)
            post && path.size == 3 && path[0] == "applicants" && path[2] == "liveness" -> {
                val missing = missingOf(call)
                // A RED answer with a face map can still be reviewed later, so the applicant may go on.
                Reply(200, JSONObject().put("answerType", verdict(missing)).put("allowContinuing", missing.isNotEmpty() && "NO_FACE_MAP" !in missing).toString())
            }
            post && path.size == 3 && path[0] == "applicantActions" && path[2] == "faceAuth" -> {
                val missing = missingOf(call)
                val review = JSONObject().put("answer", verdict(missing)).put("rejectLabels", JSONArray(missing))
                Reply(200, JSONObject().put("id", path[1]).put("applicantId", id).put("createdAt", Instant.now().toString())
                    .put("type", "faceAuth").put("review", review).toString())
            }
            else -> error(404, "No route ${call.method} ${call.path}")
        }
    }

    private fun upload(call: Call, applicant: JSONObject): Reply {
        val parts = Multipart.parse(call.headers["content-type"].orEmpty(), call.body)
        val metadata = JSONObject(String(parts["metadata"] ?: return error(400, "No metadata")))
        val image = parts["content"] ?: return error(400, "No content")
        val png = image.size > 4 && image[0] == 0x89.toByte() && String(image, 1, 3) == "PNG"
        val jpeg = image.size > 3 && image[0] == 0xFF.toByte() && image[1] == 0xD8.toByte()
        if (!png && !jpeg) return error(400, "The content is not a PNG or JPEG image")
        val type = metadata.getString("idDocType")
        val stored = documents.getOrPut(applicant.getString("id")) { ConcurrentHashMap() }
        val side = when {
            type !in twoSided -> null
            "$type FRONT_SIDE" !in stored -> "FRONT_SIDE"
            else -> "BACK_SIDE"
        }
        stored[listOfNotNull(type, side).joinToString(" ")] = image
        return Reply(200, JSONObject().put("idDocType", type).put("country", metadata.optString("country", applicant.getString("country")))
            .put("idDocSubType", side).toString())
    }

    /**
     * What a face map request lacks for a GREEN answer.
     */
    private fun missingOf(call: Call): List<String> {
        val request = JSONObject(String(call.body))
        val faceMap = request.optString("faceMap")
        return listOfNotNull(
            "NO_FACE_MAP".takeIf { faceMap.isEmpty() || runCatching { Base64.getDecoder().decode(faceMap) }.isFailure },
            "NO_SESSION".takeIf { request.optString("sessionId").isEmpty() },
            "NO_AUDIT_TRAIL".takeIf { (request.optJSONArray("lowQualityAuditTrail")?.length() ?: 0) == 0 }
        )
    }

    private fun verdict(missing: List<String>) = if (missing.isEmpty()) "GREEN" else "RED"

    private fun error(code: Int, description: String) = Reply(code, JSONObject().put("description", description).toString())
}
