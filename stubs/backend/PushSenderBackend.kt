/*
 * The push sender of the stand-in back end: GET …/event/delivered/{hsh} and …/event/displayed/{hsh}
 * record that the push with that hash was delivered or shown. Codes put in [failures] are answered
 * first, one per request, without recording (e.g. 503 while the sender is unavailable).
 */
package backend

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

object PushSenderBackend {

    /**
     * "delivered <hsh>" or "displayed <hsh>", in order.
     */
    val events = CopyOnWriteArrayList<String>()

    val failures = ConcurrentLinkedQueue<Int>()

    fun register(server: StubServer) {
        server.route(Regex(".*/event/(delivered|displayed)/[^/]+")) { call ->
            failures.poll()?.let { return@route Reply(it, "{}") }
            events += call.path.substringAfter("/event/").replace('/', ' ')
            Reply(200, "{}")
        }
    }
}
