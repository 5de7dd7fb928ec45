/*
 * The push sender of the stand-in back end: GET …/event/delivered/{hsh} and …/event/displayed/{hsh}
 * record that the push with that hash was delivered or shown.
 */
package backend

import java.util.concurrent.CopyOnWriteArrayList

object PushSenderBackend {

    /**
     * "delivered <hsh>" or "displayed <hsh>", in order.
     */
    val events = CopyOnWriteArrayList<String>()

    fun register(server: StubServer) {
        server.route(Regex(".*/event/(delivered|displayed)/[^/]+")) { call ->
            events += call.path.substringAfter("/event/").replace('/', ' ')
            Reply(200, "{}")
        }
    }
}
