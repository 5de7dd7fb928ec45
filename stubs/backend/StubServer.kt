/*
 * Stand-in for the back end, which cannot be had: a plain JDK HttpServer on a free port of
 * 127.0.0.1. Requests are dispatched by path (routes) and, on the GraphQL endpoint (any other
 * POST), by operation: the first field of the query, or the id of a "$GQLID{id}" query. It keeps
 * the issued tokens: a request with an unknown or expired token gets 401; the auth-token calls
 * renew or check them. Every request is printed.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * One GraphQL request: its query, variables and uploaded files (multipart part name to bytes).
 */
class GraphQlCall(
    val query: String,
    val variables: JSONObject,
    val files: Map<String, ByteArray>,
)

internal fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

internal fun JSONArray.strings() = (0 until length()).map { getString(it) }

/**
 * An error the back end answers in GraphQL's "errors" list.
 */
class GraphQlError(message: String) : Exception(message)

class Reply(val code: Int, val body: String)

/**
 * One request on a route: method, path, headers (lower-case names), body and the token.
 */
class Call(val method: String, val path: String, val headers: Map<String, String>, val body: ByteArray, val token: String?)

/**
 * Two servers given the same [tokens] are two hosts of one back end.
 */
class StubServer(val tokens: Tokens = Tokens()) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private val operations = ConcurrentHashMap<String, (GraphQlCall) -> JSONObject>()

    private val routes = CopyOnWriteArrayList<Pair<Regex, (Call) -> Reply>>()

    private val inFlight = AtomicInteger()

    /**
     * What the server received, one line per request, in order.
     */
    val log = CopyOnWriteArrayList<String>()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    val busy: Boolean
        get() = inFlight.get() > 0

    init {
        AuthTokenBackend.register(this)
        PushSenderBackend.register(this)
        // The other parts register their operations and routes here, one line each.
        SnsBackend.register(this)
        WizardBackend.register(this)
        WizardSuggestBackend.register(this)
        server.createContext("/") { exchange -> handle(exchange) }
    }

    /**
     * [handler] returns the "data" object of the answer, e.g. {"nextSlide": {...}}.
     */
    fun operation(name: String, handler: (GraphQlCall) -> JSONObject) {
        operations[name] = handler
    }

    /**
     * [path] is matched against the whole request path.
     */
    fun route(path: Regex, handler: (Call) -> Reply) {
        routes += path to handler
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        inFlight.incrementAndGet()
        try {
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val call = Call(exchange.requestMethod, exchange.requestURI.path, headers, exchange.requestBody.readBytes(),
                headers["authorization"]?.removePrefix("JWT ")?.removePrefix("Bearer "))
            val (reply, what) = routes.firstOrNull { it.first.matches(call.path) }?.let { it.second(call) to "" }
                ?: if (call.method == "POST") graphQl(call) else Reply(404, "{}") to ""
            val line = "${call.method} ${call.path}$what token=${call.token ?: "-"} -> ${reply.code} ${reply.body.take(160)}"
            println("[server :${server.address.port}] $line")
            log += line
            val bytes = reply.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            e.printStackTrace()
            exchange.sendResponseHeaders(500, -1)
        } finally {
            exchange.close()
            inFlight.decrementAndGet()
        }
    }

    private fun graphQl(call: Call): Pair<Reply, String> {
        val contentType = call.headers["content-type"].orEmpty()
        val files = if (contentType.startsWith("multipart/")) Multipart.parse(contentType, call.body) else emptyMap()
        val request = files["operations"]?.let { JSONObject(String(it)) } ?: JSONObject(String(call.body))
        val query = request.getString("query")
        val operation = Regex("""\${'$'}GQLID\{(\w+)}""").find(query)?.groupValues?.get(1)
            ?: Regex("""^[^{]*\{\s*(\w+)""").find(query)?.groupValues?.get(1).orEmpty()
        call.token?.let(tokens::check)?.let { return Reply(401, """{"message":"$it token"}""") to " $operation" }
        val handler = operations[operation]
            ?: return Reply(200, errors("Unknown operation $operation")) to " $operation"
        return try {
            val data = handler(GraphQlCall(query, request.optJSONObject("variables") ?: JSONObject(), files))
            Reply(200, JSONObject().put("data", data).toString())
        } catch (e: GraphQlError) {
            Reply(200, errors(e.message.orEmpty()))
        } to " $operation"
    }

    private fun errors(message: String) =
        JSONObject().put("data", JSONObject.NULL).put("errors", JSONArray().put(JSONObject().put("message", message))).toString()
}
