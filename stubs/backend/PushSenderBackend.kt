/*
 * The push sender of the stand-in back end: GET …/event/delivered/{hsh} records that the push
 * with that hash was delivered.
 */
package backend

import java.util.concurrent.CopyOnWriteArrayList

object PushSenderBackend {

    val delivered = CopyOnWriteArrayList<String>()

    fun register(server: StubServer) {
        server.route(Regex(".*/event/delivered/([^/]+)")) { call ->
            delivered += call.path.substringAfterLast('/')
            Reply(200, "{}")
        }
    }
}
